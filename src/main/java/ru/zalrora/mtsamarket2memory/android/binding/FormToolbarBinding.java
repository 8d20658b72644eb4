/*
 * Gives a one-field form typed access to its input layout, field and submit button, and inflates
 * it from the fragment_init_phone layout. The short inflate adds the default binding component,
 * and the data binding runtime builds the concrete subclass.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Base binding for a one-field form under a toolbar: the input layout, its field and the submit
 * button.
 */
public abstract class FormToolbarBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * The subclass passes in the views it found in the inflated layout; each is kept in a final
     * field and never replaced.
     */
    protected FormToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText inputField
            , TextInputLayout inputLayout
            , MaterialButton submitButton
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
    }

    @NonNull
    public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was registered through
        // DataBindingUtil.setDefaultComponent, or null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The layout id is fixed, so every binding inflated through this class is built from
        // fragment_init_phone.
        return ViewDataBinding.<FormToolbarBinding>inflateInternal(inflater, R.layout.fragment_init_phone, root, attachToRoot, bindingComponent);
    }
}
