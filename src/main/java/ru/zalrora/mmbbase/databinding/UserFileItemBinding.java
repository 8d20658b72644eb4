/*
 * Binds a UserFile to a list row by writing its name into nameView; the checkbox and the two
 * images are only looked up here, not bound. setUserFile and invalidateAll set dirty bits under
 * the lock and request a rebind, and executeBindings later consumes those bits and sets the text.
 */
package ru.zalrora.mmbbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.RequestCodes;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

public class UserFileItemBinding extends UserFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Ids fill slots 2 to 4; slot 1 is nameView, found by its binding tag, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.cb, 2);
        sViewsWithIds.put(R.id.iv, 3);
        sViewsWithIds.put(R.id.ivType, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // bit 0: user file changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    /**
     * Five slots cover indexes 0 to 4.
     */
    public UserFileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Notifies with RequestCodes.REQUEST_UPLOAD as the property id, the same id setVariable
     * accepts for this variable.
     */
    public void setUserFile(@Nullable UserFile UserFile) {
        this.mUserFile = UserFile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RequestCodes.REQUEST_UPLOAD);
        super.requestRebind();
    }

    private UserFileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that mapBindings used to find this view.
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass writes the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the file unchanged.
        if (RequestCodes.REQUEST_UPLOAD == variableId) {
            setUserFile((UserFile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a concurrent setUserFile from being
        // lost, because its bit triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userFileName = null;
        UserFile userFile = mUserFile;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null file leaves the name null, and that null is what setText receives.
                if (userFile != null) {
                    // read userFile.name
                    userFileName = userFile.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, userFileName);
        }
    }
}
