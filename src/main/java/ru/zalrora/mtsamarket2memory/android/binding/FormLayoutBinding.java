package ru.zalrora.mtsamarket2memory.android.binding;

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

/**
 * Form screen binding. Subclasses pass the views to the constructor and each one is stored once in
 * a final field, so no field is reassigned after construction.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText editTextView;

  @NonNull
  public final MaterialButton favoriteButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueTextTitle;

  @NonNull
  public final TextView valueTextTitle2;

  /**
   * The parameters are not in field order. Subclasses must pass the views in this parameter order.
   * Swapping two views of the same type would compile and then bind the wrong view.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextInputEditText editTextView, MaterialButton favoriteButton,
      NestedScrollView scrollView, TextInputLayout textInputLayoutView, Toolbar toolbar,
      TextView valueText, TextView valueTextTitle, TextView valueTextTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.editTextView = editTextView;
    this.favoriteButton = favoriteButton;
    this.scrollView = scrollView;
    this.textInputLayoutView = textInputLayoutView;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.valueTextTitle = valueTextTitle;
    this.valueTextTitle2 = valueTextTitle2;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Kept for callers that supply their own binding component.
    return ViewDataBinding.<FormLayoutBinding>inflateInternal(inflater, 2131558516, root, attachToRoot, component);
  }
}
