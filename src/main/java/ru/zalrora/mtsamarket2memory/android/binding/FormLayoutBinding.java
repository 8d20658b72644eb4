/*
 * Declares the abstract holder for the fragment_init_pin layout. It keeps nine view references,
 * each set once in the constructor, and static inflate methods that create the subclass for that
 * layout. The fields are public and final, so callers use the views directly after inflate and
 * can't replace them.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueTextTitle3;

  /**
   * Only parameter order links arguments to fields. titleText, subtitleText and valueTextTitle3
   * are all TextViews, and submitButton and confirmButton are both MaterialButtons. Swapping any
   * two of them compiles but binds the wrong view.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, TextInputEditText inputField, MaterialButton confirmButton,
      NestedScrollView scrollView, TextInputLayout inputLayout, Toolbar toolbar,
      TextView titleText, TextView subtitleText, TextView valueTextTitle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueTextTitle3 = valueTextTitle3;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil, then hands over to the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_init_pin and attaches it to root only when attachToRoot is
    // true. It returns the subclass bound to that layout.
    return ViewDataBinding.<FormLayoutBinding>inflateInternal(inflater, R.layout.fragment_init_pin, root, attachToRoot, component);
  }
}
