/*
 * Binds a Contact to a list row that has an avatar ImageView, a name TextView and a CheckBox.
 * setContact stores the contact and sets dirty bit 0. On the next rebind, executeBindings passes
 * the contact and a placeholder drawable to BindingUtils for the image, and passes the contact
 * again for the name. The CheckBox is only looked up by id and handed to the ContactItemBinding
 * constructor; no value is bound to it here.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.contactsbase.binding.BindingUtils;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.mtsamarket2memory.android.R;

public class ContactItemBinding2 extends ContactItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The CheckBox has an id, so it is found through this map and placed in slot 3.
        sViewsWithIds.put(R.id.cb, 3);
    }

    public ContactItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root, slots 1 and 2 hold the image and text found by binding
        // tag, and slot 3 holds the CheckBox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Starts a first bind, so the placeholder image is set before any contact arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Only variable id 3 is handled, matching the id notified in setContact. A value that is
        // not a Contact throws ClassCastException.
        if (3 == variableId) {
            setContact((Contact) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContact(@Nullable Contact contact) {
        this.contact = contact;
        synchronized (this) {
            // Bit 0 marks the contact as changed. executeBindings tests it together with the
            // full-rebind bit that invalidateAll sets.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contact contact = this.contact;

        // Runs after a contact change or a full rebind, including when the contact is null; the
        // null goes to BindingUtils unchanged.
        if ((dirtyFlags & 3) != 0) {
            ImageView imageView = this.imageView;
            Context imageViewContext = imageView.getContext();
            // The placeholder is resolved from the image view's own context on every rebind. Going
            // through AppCompatResources lets vector drawables load on older platforms.
            Drawable androidDrawablePlaceholder = AppCompatResources.getDrawable(imageViewContext, R.drawable.ic_contact_noavatar);
            BindingUtils.bindContactImage(imageView, contact, androidDrawablePlaceholder);
            BindingUtils.bindContactName(textView, contact);
        }

    }
}
