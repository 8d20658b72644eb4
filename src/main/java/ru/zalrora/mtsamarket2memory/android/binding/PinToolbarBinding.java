/*
 * Holds a PinView and a Toolbar as public fields. A subclass constructor sets them once, from
 * views it mapped out of the inflated tree. No bindable values are declared.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;

public abstract class PinToolbarBinding extends ViewDataBinding {
    @NonNull
    public final PinView pinView;
    @NonNull
    public final Toolbar toolbar;
    protected PinToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PinView pinView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinView = pinView;
        this.toolbar = toolbar;
    }
}
