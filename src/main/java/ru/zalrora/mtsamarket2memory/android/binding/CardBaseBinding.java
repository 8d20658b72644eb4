/*
 * Gives a card dialog's binding typed access to its action button and end icon, and inflates it
 * from the dialog_fragment_not_supported layout. The three-argument inflate adds the default
 * binding component and hands off to the four-argument one, where the data binding runtime builds
 * the concrete subclass.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Base binding for a card dialog with an action button and a close icon at its end.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconEnd;

    /**
     * A subclass passes the views it found in the inflated layout, and each is stored once in a
     * final field.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , ImageView iconEnd
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconEnd = iconEnd;
    }

    @NonNull
    public static CardBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The layout id is fixed, so every binding inflated through this class comes from
        // dialog_fragment_not_supported.
        return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.dialog_fragment_not_supported, root, attachToRoot, bindingComponent);
    }
}
