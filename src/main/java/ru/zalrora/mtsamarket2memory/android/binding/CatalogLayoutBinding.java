/*
 * Declares the abstract holder for the fragment_main_settings_about layout. It keeps six view
 * references, each set once in the constructor, and offers static inflate methods that build the
 * concrete subclass for that layout. A subclass such as ToolbarListBinding3 supplies the views.
 * Callers reach them through the public final fields once inflate returns.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CatalogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonAction;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses must pass the views in this parameter order. buttonAction and titleText are both
   * TextViews, so swapping them compiles but binds each to the other's view.
   */
  protected CatalogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonAction, CoordinatorLayout coordinatorLayout, ImageView logoImageView,
      RecyclerView rvList, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.coordinatorLayout = coordinatorLayout;
    this.logoImageView = logoImageView;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Takes the default binding component from DataBindingUtil, then hands over to the four-argument
   * overload below.
   */
  @NonNull
  public static CatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, and otherwise only
    // uses root for layout params. It returns the binding subclass registered for this layout.
    // root may be null, and then the new view has no parent.
    return ViewDataBinding.<CatalogLayoutBinding>inflateInternal(inflater, R.layout.fragment_main_settings_about, root, attachToRoot, component);
  }
}
