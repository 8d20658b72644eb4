/*
 * Declares the data-binding base for a contact row, holding its checkbox, image view and name
 * view, plus a bindable contact that the concrete binding stores.
 */
package ru.zalrora.contactsbase.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;

public abstract class ContactBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView name;

  @Bindable
  protected Contact mContact;

  /**
   * Receives the three views already resolved by the subclass and keeps them in public final
   * fields for callers to use directly.
   */
  protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView iv, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.iv = iv;
    this.name = name;
  }
}
