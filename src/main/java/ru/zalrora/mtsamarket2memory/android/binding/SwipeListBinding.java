/*
 * Declares the abstract holder for the fragment_init_tariffs layout. It keeps eight view
 * references, including a SwipeRefreshLayout and a RecyclerView, each set once in the constructor.
 * Static inflate methods return the subclass for that layout. The fields are public and final, so
 * screens read the views directly and can't replace them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class SwipeListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueTextTitle;

  /**
   * Subclasses must pass the views in this parameter order, not the field order. subtitleText and
   * valueTextTitle share a type, so swapping them would compile.
   */
  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView iconView, MaterialButton actionButton,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView subtitleText,
      TextView valueTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.constraintLayout = constraintLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.valueTextTitle = valueTextTitle;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil, then hands over to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_init_tariffs and attaches it to root only when
    // attachToRoot is true. It returns the subclass registered for that layout.
    return ViewDataBinding.<SwipeListBinding>inflateInternal(inflater, R.layout.fragment_init_tariffs, root, attachToRoot, component);
  }
}
