/*
 * RecyclerView adapter whose rows are inflated through data binding from the layout id given at
 * construction. Each row shows a FileSummary: the title comes from the type's string resource, and
 * the summary is set as the storage binding variable. The holder registers itself as click
 * listener on eight upload and download controls, so clicks go through BaseViewHolder to the
 * adapter's click listeners.
 */
package ru.zalrora.mmbbase.files.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import ru.zalrora.lib.base.adapter.BaseRecyclerAdapter;
import ru.zalrora.lib.base.adapter.BaseViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.mmbbase.BR;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.files.FileSummary;

public class FileAdapter extends BaseRecyclerAdapter<FileSummary, List<FileSummary>, FileAdapter.FileViewHolder> {

    private int layoutId;

    public FileAdapter(Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public FileSummary getItem(int position) {
        // No range check: a position outside the item list throws from the list.
        return getItems().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FileSummary item = getItem(position);
        // A null entry leaves the holder unbound.
        if (item != null) {
            holder.bind(item);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to the parent here, since RecyclerView attaches row views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        FileViewHolder holder = new FileViewHolder(binding, getClickListeners());
        return holder;
    }

    protected class FileViewHolder extends BaseViewHolder<FileSummary> {

        private TextView title;

        private ViewDataBinding binding;

        public FileViewHolder(ViewDataBinding binding, ClickListener<FileSummary> clickListener) {
            super(binding.getRoot(), clickListener);
            this.binding = binding;
            // Every id looked up here must exist in the layout; a missing control view makes
            // setOnClickListener throw NullPointerException.
            this.title = rootView.findViewById(R.id.tvTitle);
            this.rootView.findViewById(R.id.ivUploadCancel).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivUploadPause).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivUploadPausedCancel).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivUploadResume).setOnClickListener(this);

            this.rootView.findViewById(R.id.ivDownloadCancel).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivDownloadPause).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivDownloadPausedCancel).setOnClickListener(this);
            this.rootView.findViewById(R.id.ivDownloadResume).setOnClickListener(this);

        }

        public void bind(FileSummary summary) {
            super.bindItem(summary);
            // The summary's type must be non-null here.
            this.title.setText(summary.getType().stringResId);
            this.binding.setVariable(BR.storage, summary);
            // invalidateAll marks every binding expression dirty, so all of them are re-evaluated
            // against the newly set summary.
            this.binding.invalidateAll();

        }

        @Override
        public FileSummary getItem(int position) {
            // Lets the base holder resolve the item for a click position from the adapter's list.
            return FileAdapter.this.getItem(position);
        }
    }
}
