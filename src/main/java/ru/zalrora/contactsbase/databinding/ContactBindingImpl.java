/*
 * Binds one contact row whose checkbox, image and name views are located by resource id. A contact
 * can be set through setVariable or setContact, but it is only stored. executeBindings clears the
 * dirty flags without writing to any view, so the views are not filled from the contact here.
 */
package ru.zalrora.contactsbase.databinding;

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

import ru.zalrora.contactsbase.BindingIds;
import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

public class ContactBindingImpl extends ContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns: checkbox to 1,
        // image to 2, name to 3. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }

    /**
     * Starts at -1 so every bit is set and hasPendingBindings is true before the first pass;
     * afterwards only invalidateAll sets a bit, bit 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ContactBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (CheckBox) objects[1], (ImageView) objects[2], (TextView) objects[3]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.contact == variableId) {
            setContact((Contact) ((Contact) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContact(@Nullable Contact Contact) {
        // Stores the contact only; no dirty bit is set and no rebind is requested.
        this.mContact = Contact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags so hasPendingBindings turns false; no view is updated.
            this.mDirtyFlags = 0L;
        }
    }
}
