/*
 * Binds one VirtualFriend to a row by hand, in the data binding style. setFriend stores the friend
 * and sets a dirty bit, requestRebind schedules executeBindings, and that method clears the bits
 * under the lock and writes the friend's username and message into the two text views. No
 * observable fields are tracked, so a change inside the friend shows only after setFriend or
 * invalidateAll runs again.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;

/**
 * Row of a friend who shared folders: user name and message. A null message hides its view.
 */
public class VirtualFriendItemBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, mapBindings finds the views only by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView message;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private VirtualFriend mFriend;

    public VirtualFriendItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 name and 2 message, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VirtualFriendItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.message = (TextView) bindings[2];
        this.message.setTag(null);
        setRootTag(root);
        // Forces a first bind, so a row with no friend still gets null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the full-rebind bit; it falls inside the 0x3 mask of
                // executeBindings just as 0x1 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the friend variable id. Other ids are refused with false.
        if (6 == variableId) {
            setFriend((VirtualFriend) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFriend(@Nullable VirtualFriend friend) {
        this.mFriend = friend;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit while adding 0x1 for the friend.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setFriend arriving during the
            // bind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VirtualFriend friend = mFriend;
        String friendUsername = null;
        String friendMessage = null;
        int messageVisibility = 0;

        // Example: dirtyFlags 0x1 after setFriend or 0x2 after invalidateAll both give a nonzero
        // result here, so all three view properties are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // An invalidated Realm object is not read; it shows as an empty row.
            if (friend != null && friend.isValid()) {
                friendUsername = friend.getUsername();
                friendMessage = friend.getMessage();
            }
            // An invalid friend leaves the message null, so its view gets the same visibility as a
            // friend without a message.
            messageVisibility = VisibilityUtils.visibilityWhenTrue(friendMessage != null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, friendUsername);
            TextViewBindingAdapter.setText(this.message, friendMessage);
            this.message.setVisibility(messageVisibility);
        }
    }
}
