/*
 * Declares the abstract holder for a screen with a PinView and a Toolbar, each set once in the
 * constructor. It has no static inflate method, so instances come only from a concrete subclass.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;

public abstract class PinViewBinding extends ViewDataBinding {
  @NonNull
  public final PinView pinView;

  @NonNull
  public final Toolbar toolbar;

  protected PinViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinView pinView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinView = pinView;
    this.toolbar = toolbar;
  }
}
