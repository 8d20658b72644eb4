/*
 * Declares the views of a list row that has a switch and three text views, plus the ListItemModel
 * the row displays. The constructor only stores the views. A subclass assigns and binds the model
 * field, and unlike the other abstract bindings here, this class has no inflate method.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.zalrora.lib.base.contentlist.item.ListItemModel;

public abstract class AbstractSwitchItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchMaterial toggle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @Bindable
    protected ListItemModel model;

    protected AbstractSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , SwitchMaterial toggle
            , TextView titleText
            , TextView subtitleText
            , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
