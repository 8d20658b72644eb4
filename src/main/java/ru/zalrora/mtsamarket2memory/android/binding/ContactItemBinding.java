/*
 * Abstract binding for a contact row: a subclass constructor passes in the check box, image and
 * text views, which stay fixed as public final fields, and the subclass fills and binds the
 * contact field.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

/**
 * Base binding for a contact row: avatar, name and a selection check box. contact is null until
 * set.
 */
public abstract class ContactItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    @Bindable
    protected Contact contact;

    protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cb
            , ImageView imageView
            , TextView textView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.imageView = imageView;
        this.textView = textView;
    }
}
