/*
 * Shows the transfer queue screen as two lists, one driven by a files queue controller and one by
 * a contacts queue controller, both registered in createControllers. Each controller builds a
 * FileAdapter on the same row layout, finds its own RecyclerView and gets a view model from the
 * shared store owner. When its view is created, it hooks row clicks that dispatch by button id to
 * its actions object, passing the item type. Both controllers feed one EmptyStateController kept
 * in listHolder: the files controller creates it and the contacts controller reuses it, so the
 * files controller's placeholder setup must run first.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.queue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.zalrora.contactsbase.main.queue.ContactsQueueContentListController;
import ru.zalrora.contactsbase.main.queue.upload.UploadViewModel;
import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.multi.EmptyStateController;
import ru.zalrora.lib.base.contentlist.multi.MultiControllerFragment;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.mmbbase.files.FileSummary;
import ru.zalrora.mmbbase.files.adapter2.FileAdapter;
import ru.zalrora.mmbbase.files.viewmodel2.TransferViewModel;
import ru.zalrora.mmbbase.main.queue.controller.FilesQueueContentListController;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractRecyclerToolbarBinding;

public class QueueFragment extends MultiControllerFragment {

    /**
     * Shared empty-state holder; it is null until the files controller's createPlaceholderHelper
     * assigns it, and the contacts controller only adds its adapter to it.
     */
    private EmptyStateController listHolder;
    private AbstractRecyclerToolbarBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AbstractRecyclerToolbarBinding.inflate(inflater, container, false);
        // Using the view lifecycle owner ties the binding's observers to the fragment's view
        // rather than to the fragment itself.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    protected void createControllers(Context context, List<ContentListController> controllerList) {
        // Files controller: anonymous subclass overriding adapter, placeholder, view model and
        // RecyclerView creation, plus click handling.
        controllerList.add(new FilesQueueContentListController(getAppCompatActivity(), this, getDelegate()) {

            // Maps the clicked child view id to one actions call with the item's type; a null item
            // is ignored, and ids not listed do nothing.
            private void onItemClick(View view, FileSummary item, int position) {
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.ivDownloadCancel:
                        getActions().addRunnable(item.getType());
                        break;
                    case R.id.ivDownloadPausedCancel:
                        getActions().addPaused(item.getType());
                        break;
                    case R.id.ivUploadPausedCancel:
                        getActions().removePaused(item.getType());
                        break;
                    case R.id.ivUploadCancel:
                        getActions().removeRunnable(item.getType());
                        break;
                    case R.id.ivDownloadPause:
                        getActions().setRunnable(item.getType());
                        break;
                    case R.id.ivUploadPause:
                        getActions().resetRunnable(item.getType());
                        break;
                    case R.id.ivDownloadResume:
                        getActions().addPausedIfConnected(item.getType());
                        break;
                    case R.id.ivUploadResume:
                        getActions().removePausedIfConnected(item.getType());
                        break;
                }
            }

            @Override
            public void onViewCreated(View view) {
                // The listener is attached after the base setup; the cast relies on the adapter
                // being the FileAdapter produced by createAdapter.
                super.onViewCreated(view);
                ((FileAdapter) getAdapter()).addOnItemClickListener((view1, item, position) -> onItemClick(view1, item, position));
            }

            @Override
            public FileAdapter createAdapter(List<FileSummary> items) {
                // The items argument is not used here; both controllers inflate the same row
                // layout, so the same button ids reach both click handlers.
                return new FileAdapter(getContext(), R.layout.item_uploadable_file);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View fragmentView, List<FileSummary> items) {
                // Wraps the filesWrapper view and stores it in the field so the contacts
                // controller can register its adapter with the same holder.
                listHolder = new EmptyStateController(fragmentView.findViewById(R.id.filesWrapper));
                listHolder.addAdapter(getAdapter());
                return listHolder;
            }

            @Override
            public TransferViewModel createViewModel() {
                // ViewModelProvider returns one instance per store owner and class, so repeated
                // calls and configuration changes reuse the same TransferViewModel.
                return new ViewModelProvider(getViewModelStoreOwner()).get(TransferViewModel.class);
            }

            @Override
            public RecyclerView createRecyclerView(View v) {
                // Each controller looks up its own RecyclerView by id in the same fragment view.
                return v.findViewById(R.id.filesRecyclerView);
            }
        });
        // Contacts controller: same structure as the files controller, with its own view model,
        // list and action methods.
        controllerList.add(new ContactsQueueContentListController(getAppCompatActivity(), this, getDelegate()) {

            // Same button ids as the files handler, but each is dispatched to a different method
            // of the contacts actions object; null items are ignored.
            private void onItemClick(View view, FileSummary item, int position) {
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.ivDownloadCancel:
                        getActions().enqueueRun(item.getType());
                        break;
                    case R.id.ivDownloadPausedCancel:
                        getActions().enqueuePause(item.getType());
                        break;
                    case R.id.ivUploadPausedCancel:
                        getActions().requestPause(item.getType());
                        break;
                    case R.id.ivUploadCancel:
                        getActions().requestRun(item.getType());
                        break;
                    case R.id.ivDownloadPause:
                        getActions().requestCancel(item.getType());
                        break;
                    case R.id.ivUploadPause:
                        getActions().requestRemove(item.getType());
                        break;
                    case R.id.ivDownloadResume:
                        getActions().requestPauseIfConnected(item.getType());
                        break;
                    case R.id.ivUploadResume:
                        getActions().requestRunIfConnected(item.getType());
                        break;
                }
            }

            @Override
            public void onViewCreated(View view) {
                // As in the files controller, the cast depends on createAdapter returning a
                // FileAdapter.
                super.onViewCreated(view);
                ((FileAdapter) getAdapter()).addOnItemClickListener((view1, item, position) -> onItemClick(view1, item, position));
            }

            @Override
            public FileAdapter createAdapter(List<FileSummary> items) {
                return new FileAdapter(getContext(), R.layout.item_uploadable_file);
            }

            // Shares the placeholder created by the files controller
            @Override
            public ContentStateHelper createPlaceholderHelper(View fragmentView, List<FileSummary> items) {
                // Dereferences listHolder without creating it, so it throws NullPointerException
                // if this runs before the files controller's createPlaceholderHelper.
                listHolder.addAdapter(getAdapter());
                return listHolder;
            }

            @Override
            public UploadViewModel createViewModel() {
                // Scoped to the same store owner as the files view model, so it is reused across
                // calls in the same way.
                return new ViewModelProvider(getViewModelStoreOwner()).get(UploadViewModel.class);
            }

            @Override
            public RecyclerView createRecyclerView(View v) {
                // This list uses the rvQueue view, separate from the files controller's
                // filesRecyclerView.
                return v.findViewById(R.id.rvQueue);
            }
        });
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        // The toolbar is set up only after the base class has bound the view.
        initToolbar(v, R.id.fl, false);
    }

}
