/*
 * Feeds a RecyclerView from a Realm collection of UserFile, using the file id as a stable item id.
 * Each row is filled through data binding with its file and a flag that is true when any
 * UploadFile row has a localFileId equal to that file id. setUploadFiles swaps the upload query
 * and rebinds every row. Rows can optionally be rotated, and selection is delegated to the base
 * adapter.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mtsamarket2memory.R;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class FileAdapter extends RealmSelectItemAdapter<UserFile, Long, FileAdapter.FileViewHolder> {
  /**
   * May be null; bindItem treats null, invalid or not-yet-loaded results as zero uploads.
   */
  private RealmResults<UploadFile> uploadFiles;
  /**
   * When false, each row's root view is rotated 90 degrees on bind.
   */
  protected boolean rotateItems = true;

  public FileAdapter(Context context, int layoutRes, @Nullable OrderedRealmCollection<UserFile> items, boolean autoUpdate, boolean selectable) {
    super(context, layoutRes, items, autoUpdate, selectable);
    // Stable ids, taken from getItemId, let RecyclerView keep row views across collection changes,
    // so each file id must be unique.
    setHasStableIds(true);
  }

  public FileAdapter(Context context, boolean rotateItems, int layoutRes, @Nullable OrderedRealmCollection<UserFile> items, boolean autoUpdate, boolean selectable) {
    super(context, layoutRes, items, autoUpdate, selectable);
    this.rotateItems = rotateItems;
    setHasStableIds(true);
  }

  @Override
  public Long getIdOf(UserFile item) {
    return item.getId();
  }

  @Override
  public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
    holder.bindItem(getItem(position));
  }

  @NonNull
  @Override
  public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final ViewDataBinding binding =
        DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
    return new FileViewHolder(binding, getSelectionHandlers(),
        getSelectionListeners(),
        getSelectionCallbacks());
  }

  public void setUploadFiles(RealmResults<UploadFile> uploadFiles)
  {
    this.uploadFiles = uploadFiles;
    // Refreshes every row, since any file's upload flag may have changed.
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }

  protected class FileViewHolder extends BindingViewHolder<UserFile, ViewDataBinding> {

    private CheckBox checkBox;

    public FileViewHolder(ViewDataBinding binding, ClickListener<UserFile> itemClickListener, LongClickListener<UserFile> itemLongClickListener, SelectListener<UserFile> itemCheckedListener) {
      super(binding, itemClickListener, itemLongClickListener, itemCheckedListener);
    }

    @Override
    protected void onViewReady(View itemView) {
      super.onViewReady(itemView);
      checkBox = itemView.findViewById(R.id.check);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);

      final View options = itemView.findViewById(R.id.options);
      // The options view is optional in the layout; when present, its clicks go to the same
      // handler as the row.
      if (options != null)
        options.setOnClickListener(this);
    }

    @Override
    public void bindItem(UserFile item) {
      if (!rotateItems) {
        getBinding().getRoot().setRotation(90);
        getBinding().getRoot().requestLayout();
      }


      long count = 0;

      if(uploadFiles != null && uploadFiles.isValid() && uploadFiles.isLoaded())
      {
        // Runs a count query on every bind, restricted to uploads whose localFileId equals this
        // file's id.
        count = uploadFiles.where().equalTo("localFileId", item.getId()).count();
      }
      // data binding variable ids: the file and whether it has upload entries
      getBinding().setVariable(BR.file, item);
      getBinding().setVariable(11, count > 0);
      getBinding().executePendingBindings();
      // Selection state is applied after the bindings have been executed.
      bindSelectable(checkBox, item, FileAdapter.this);
    }

    @Override
    public UserFile getItem(int position) {
      // Delegates to the adapter, so lookups use its current collection.
      return FileAdapter.this.getItem(position);
    }
  }

}
