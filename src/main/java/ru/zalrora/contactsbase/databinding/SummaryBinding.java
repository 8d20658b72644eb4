/*
 * Declares the data-binding base for a summary row with title, subtitle and footer text views. It
 * is bound to a list item model whose title, subtitle and key the concrete binding shows.
 */
package ru.zalrora.contactsbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.lib.base.contentlist.item.ListItemModel;

public abstract class SummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected ListItemModel mSummary;

  /**
   * Takes the views in footer, subtitle, title order, which the subclass must match when casting
   * its mapped slots.
   */
  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footer, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.subtitle = subtitle;
    this.title = title;
  }
}
