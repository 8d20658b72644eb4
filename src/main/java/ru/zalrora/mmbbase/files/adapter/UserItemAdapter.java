/*
 * Serves as a RecyclerView adapter over sections of Realm results that hold UserFile and
 * UserFolder rows, with selection keyed by (id, type) pairs. getIdOf, getItemViewType and the
 * VALUE_FILE/VALUE_FOLDER constants share the same codes, 1 for a file and 0 for a folder, and
 * SelectionActions.splitByType reads the same codes. onCreateViewHolder picks a holder by view
 * type, and onBindViewHolder binds by the row's class. Each holder sets its data-binding variable
 * and checkbox state. deleteSelectedItems splits the selected keys the same way and removes the
 * rows through the two DAOs.
 */
package ru.zalrora.mmbbase.files.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.adapter.BaseViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.mmbbase.BR;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSectionAdapter;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectSectionAdapter;

/**
 * Адаптер списка файлов и папок с выделением
 */

public class UserItemAdapter extends RealmSelectSectionAdapter<RealmObject, RealmResults<? extends RealmObject>, RealmObject, Pair<Long, Integer>> {

    /**
     * Inflated in onCreateViewHolder for view type 1, the UserFile rows.
     */
    @LayoutRes
    private int folderLayoutId;
    /**
     * Inflated in onCreateViewHolder for view type 0, the folder rows.
     */
    @LayoutRes
    private int fileLayoutId;

    @Override
    public Pair<Long, Integer> getIdOf(RealmObject value) {
        // Any other row type gets a null key.
        if (value instanceof UserFile) {
            return new Pair<>(((UserFile) value).getId(), VALUE_FILE);
        }
        else if (value instanceof UserFolder) {
            return new Pair<>(((UserFolder) value).getId(), VALUE_FOLDER);
        }
        return null;
    }

    /**
     * Deletes the selected files and folders from the local store; the bound results then drop
     * their rows.
     */
    public void deleteSelectedItems() {
        List<Long> fileIds = new ArrayList<>();
        List<Long> folderIds = new ArrayList<>();
        // For example, a selection of {(3,1), (8,0)} deletes file 3 and folder 8.
        for (Pair<Long, Integer> key : getSelectedIds()) {
            (key.second == VALUE_FILE ? fileIds : folderIds).add(key.first);
        }
        // Each DAO is closed right after its delete; files are deleted before folders, and the
        // selection is cleared only after both.
        UserFileDao files = UserFileDao.createShared();
        files.deleteFilesByIds(fileIds);
        files.close();
        UserFolderDao folders = UserFolderDao.createDefault();
        folders.deleteFoldersByIds(folderIds);
        folders.close();
        clearSelection();
    }

    public UserItemAdapter(Context context, @LayoutRes int folderLayoutId, @LayoutRes int fileLayoutId) {
        super(context);
        this.folderLayoutId = folderLayoutId;
        this.fileLayoutId = fileLayoutId;
        // Stable ids come from getItemId below.
        setHasStableIds(true);
    }

    public void setResults(RealmResults<? extends RealmObject> realmResults, int startPosition) {
        addSection(new RealmSectionAdapter.Section<>(realmResults, null, startPosition));
    }

    @Override
    public long getItemId(int position) {
        // Rows that are neither a file nor a folder get id 0; a null file id throws
        // NullPointerException on unboxing.
        long id = 0;
        RealmObject object = getItem(position);
        if (object instanceof UserFile) {
            Long fileId = ((UserFile) object).getId();
            id = fileId;
        }
        else if (object instanceof UserFolder) {
            id = ((UserFolder) object).getId();
        }
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        RealmObject userItem = getItem(position);
        // Returns 1 or 0, matching VALUE_FILE and VALUE_FOLDER.
        if (userItem instanceof UserFile) {
            return 1;
        }
        else {
            return 0;
        }
    }

    private static final int VALUE_FOLDER = 0;
    private static final int VALUE_FILE = 1;

    @Override
    @NonNull
    public BaseViewHolder<RealmObject> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewDataBinding binding;
        switch (viewType) {
            // Type 0 inflates fileLayoutId into a FolderViewHolder, which also gets the checked
            // listeners; type 1 inflates folderLayoutId into a FileViewHolder without them. The
            // constructor's second layout argument is therefore used for file rows and the third
            // for folder rows.
            case VALUE_FOLDER:
                binding = DataBindingUtil.inflate(inflater, fileLayoutId, parent, false);
                return new FolderViewHolder(binding, getClickListeners(), getLongClickListeners(), getCheckedListeners());
            case VALUE_FILE:
                binding = DataBindingUtil.inflate(inflater, folderLayoutId, parent, false);
                return new FileViewHolder(binding, getClickListeners(), getLongClickListeners());
            // Not reached, since getItemViewType returns only 0 or 1.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<? extends RealmObject> holder, int position) {
        RealmObject object = getItem(position);

        // The cast follows the row's class, which matches the holder chosen by its view type; a
        // row of any other class is left unbound.
        if (object instanceof UserFile) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.bindItem(object);
        }
        else if (object instanceof UserFolder) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            folderViewHolder.bindItem(object);
        }
    }

    /**
     * Holds a file row with a thumbnail, a checkbox and the binding's file variable; it passes no
     * select listener to the base holder.
     */
    protected class FileViewHolder extends BaseViewHolder<RealmObject> {

        private ViewDataBinding binding;
        private ImageView thumbView;
        private CheckBox checkBox;

        public FileViewHolder( ViewDataBinding binding, ClickListener<RealmObject> clickListener, LongClickListener<RealmObject> longClickListener) {
            super(binding.getRoot(), clickListener, longClickListener);
            this.binding = binding;
            // The holder itself handles clicks and long clicks on the whole row.
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        protected void onViewReady(View rootView) {
            super.onViewReady(rootView);
            // Looks up the thumbnail and checkbox by the ids iv and cb in the row layout.
            thumbView = rootView.findViewById(R.id.iv);
            checkBox = rootView.findViewById(R.id.cb);
        }


        /**
         * Биндинг
         */
        public void bindItem(RealmObject item) {
            super.bindItem(item);

            // The checkbox state is set from the adapter's selection before the data is bound.
            bindSelectable(checkBox, item, UserItemAdapter.this);

            final UserFile userFile = (UserFile) item;
            final int mFileRv = BR.file;
            binding.setVariable(mFileRv, userFile);

                /*
                 * Set Image thumbnail
                 */
            ImageLoaderHolder.getLoader().loadUserFileInto(
                    thumbView, userFile
            );

            // executePendingBindings applies the bound values now rather than on the next frame,
            // so a recycled row does not briefly show the previous file.
            binding.executePendingBindings();
        }

        @Override
        public RealmObject getItem(int position) {
            // Reads from the adapter, so the position is an adapter position.
            return UserItemAdapter.this.getItem(position);
        }
    }

    /**
     * Holds a folder row; unlike the file holder, it passes the adapter's checked listeners to the
     * base holder.
     */
    protected class FolderViewHolder extends BaseViewHolder<RealmObject> {

        private ViewDataBinding binding;
        private CheckBox checkBox;

        public FolderViewHolder(ViewDataBinding binding, ClickListener<RealmObject> clickListener, LongClickListener<RealmObject> longClickListener, SelectListener<RealmObject> selectListener) {
            super(binding.getRoot(), clickListener, longClickListener, selectListener);
            this.binding = binding;
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        protected void onViewReady(View rootView) {
            super.onViewReady(rootView);
            // Folder rows use the checkbox id check_box, not cb.
            checkBox = rootView.findViewById(R.id.check_box);
        }


        public void bindItem(RealmObject item) {
            super.bindItem(item);
            bindSelectable(checkBox, item, UserItemAdapter.this);
            // The folder is bound to the layout's scan variable.
            binding.setVariable(BR.scan, item);
            binding.executePendingBindings();
        }

        @Override
        public RealmObject getItem(int position) {
            return UserItemAdapter.this.getItem(position);
        }
    }
}
