/*
 * Declares the abstract holder for the fragment_main_photo_album layout. It keeps five view
 * references, each set once in the constructor, and static inflate methods that return the
 * subclass for that layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueTextTitle;

  /**
   * Parameters come in a different order from the fields. valueText and valueTextTitle are
   * adjacent TextViews, so a subclass that swaps them compiles but gives each field the other
   * view.
   */
  protected SimpleListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView valueText, TextView valueTextTitle,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.valueTextTitle = valueTextTitle;
  }

  @NonNull
  public static SimpleListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil, then hands over to the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main_photo_album and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<SimpleListBinding2>inflateInternal(inflater, R.layout.fragment_main_photo_album, root, attachToRoot, component);
  }
}
