/*
 * Declares the abstract holder for the dialog_fragment_deprecated layout. It keeps seven view
 * references and a bindable Boolean state. Subclasses implement the abstract setChecked to store
 * that state and schedule a rebind. CheckableCardBinding is such a subclass, and it reads mContact
 * in executeBindings.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SelectableCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Written by setChecked in subclasses. Null is allowed, and CheckableCardBinding reads it as
   * unchecked.
   */
  @Bindable
  protected Boolean mContact;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueTextFooter;

  @NonNull
  public final TextView valueTextLabel;

  @NonNull
  public final TextView valueTextTitle;

  /**
   * Argument order differs from field order: the two ImageViews come first, then the button, then
   * four TextViews. The TextViews share one type, so subclasses must keep their order.
   */
  protected SelectableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rightIcon, ImageView selectImageView, MaterialButton actionButton,
      TextView valueTextTitle, TextView valueTextLabel, TextView valueText, TextView valueTextFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.selectImageView = selectImageView;
    this.rightIcon = rightIcon;
    this.valueText = valueText;
    this.valueTextFooter = valueTextFooter;
    this.valueTextLabel = valueTextLabel;
    this.valueTextTitle = valueTextTitle;
  }

  public abstract void setChecked(@Nullable Boolean Contact);

  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component, then hands over to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectableCardBinding>inflateInternal(inflater, R.layout.dialog_fragment_deprecated, root, attachToRoot, component);
  }
}
