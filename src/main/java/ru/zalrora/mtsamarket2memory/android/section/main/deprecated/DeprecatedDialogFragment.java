/*
 * Shows a non-cancelable, full-width card dialog whose checked state comes from the isFirst
 * navigation argument and whose buttons either close it or open a help link in a browser. Its
 * arguments are read lazily from the fragment bundle, and its view model lives in the host
 * activity's store, so the dismiss event it posts outlives the dialog and can be observed by other
 * code sharing that activity. The binding is created in onCreateView and then reused in
 * onViewCreated to set the checked state and attach click listeners.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.extensions.DialogFragmentKt;
import ru.zalrora.lib.base.network.browser.BrowserOpener;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.SelectableCardBinding;

public final class DeprecatedDialogFragment extends DialogFragment {

    /**
     * Parsed from the fragment arguments on first getValue; FragmentArgumentsSupplier throws if
     * the fragment has no arguments bundle.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(DeprecatedDialogFragmentArgs.class),
            new FragmentArgumentsSupplier(this)
    );
    /**
     * Scoped to the activity's store with the activity's factory, so every lazy that asks that
     * activity for DeprecatedDialogViewModel gets the same instance, including the one
     * NavigationHelper builds.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(DeprecatedDialogViewModel.class),
            new ActivityViewModelStoreSupplier(this),
            new ActivityViewModelFactorySupplier(this)
    );
    private SelectableCardBinding binding;

    private DeprecatedDialogFragmentArgs getNavArgs() {
        return (DeprecatedDialogFragmentArgs) navArgs.getValue();
    }

    private DeprecatedDialogViewModel getViewModel() {
        return (DeprecatedDialogViewModel) viewModel.getValue();
    }

    /**
     * The cancel and close controls dismiss the same way, so either one posts the dismiss event.
     */
    private static final void onCancelClicked(DeprecatedDialogFragment deprecatedDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(deprecatedDialogFragment, "deprecatedDialogFragment");
        deprecatedDialogFragment.dismiss();
    }

    private static final void onCloseClicked(DeprecatedDialogFragment deprecatedDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(deprecatedDialogFragment, "deprecatedDialogFragment");
        deprecatedDialogFragment.dismiss();
    }

    /**
     * Opens the help link string resource in a browser without dismissing, so the dialog is still
     * on screen when the user returns.
     */
    private static final void openHelpLink(DeprecatedDialogFragment deprecatedDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(deprecatedDialogFragment, "deprecatedDialogFragment");
        BrowserOpener.open(deprecatedDialogFragment.requireContext(), Uri.parse(deprecatedDialogFragment.getString(R.string.deprecated_dialog_help_link)), "");
    }

    /**
     * Posting after super.dismiss means observers of the shared view model hear about each
     * dismissal that goes through this method, including both close controls.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        getViewModel().getDismissEvent().postValue(Boolean.TRUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The lifecycle owner is the view lifecycle, not the fragment's, so data-binding observers
        // stop when the dialog view is destroyed.
        SelectableCardBinding inflateRoot = SelectableCardBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateRoot, "inflate(inflater, container, false)");
        this.binding = inflateRoot;
        SelectableCardBinding selectableCardBinding = null;
        if (inflateRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflateRoot = null;
        }
        inflateRoot.setLifecycleOwner(getViewLifecycleOwner());
        SelectableCardBinding selectableCardBinding2 = this.binding;
        if (selectableCardBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectableCardBinding = selectableCardBinding2;
        }
        View root = selectableCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogFragmentKt.setFullWidth(this);
        // With cancelable off, back presses and outside taps do not close the dialog, which leaves
        // the two close controls, both routed through dismiss, as the in-dialog ways out.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SelectableCardBinding selectableCardBinding = this.binding;
        SelectableCardBinding selectableCardBinding2 = null;
        if (selectableCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectableCardBinding = null;
        }
        // isFirst is false when the argument was not passed; executePendingBindings then applies
        // the checked state at once instead of on the next frame.
        selectableCardBinding.setChecked(getNavArgs().getIsFirst());
        SelectableCardBinding selectableCardBinding3 = this.binding;
        if (selectableCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectableCardBinding3 = null;
        }
        selectableCardBinding3.executePendingBindings();
        SelectableCardBinding selectableCardBinding4 = this.binding;
        if (selectableCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectableCardBinding4 = null;
        }
        selectableCardBinding4.valueText.setOnClickListener(view1 -> onCancelClicked(this, view1));
        SelectableCardBinding selectableCardBinding5 = this.binding;
        if (selectableCardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            selectableCardBinding5 = null;
        }
        selectableCardBinding5.rightIcon.setOnClickListener(view1 -> onCloseClicked(this, view1));
        SelectableCardBinding selectableCardBinding6 = this.binding;
        if (selectableCardBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            selectableCardBinding2 = selectableCardBinding6;
        }
        selectableCardBinding2.actionButton.setOnClickListener(view1 -> openHelpLink(this, view1));
    }
}
