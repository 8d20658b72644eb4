/*
 * Shows a full-width, non-cancelable card dialog with no arguments and no view model: its end icon
 * closes it and its action button opens the help link in a browser. The binding is inflated in
 * onCreateView and reused in onViewCreated to attach the two click listeners.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import ru.zalrora.lib.base.extensions.DialogFragmentKt;
import ru.zalrora.lib.base.network.browser.BrowserOpener;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.CardBaseBinding;

public final class NotSupportedDialogFragment extends DialogFragment {

    private CardBaseBinding binding;

    private static final void onCloseClicked(NotSupportedDialogFragment notSupportedDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(notSupportedDialogFragment, "notSupportedDialogFragment");
        notSupportedDialogFragment.dismiss();
    }

    private static final void openHelpLink(NotSupportedDialogFragment notSupportedDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(notSupportedDialogFragment, "notSupportedDialogFragment");
        // Reuses the deprecation dialog's help link string; the dialog stays open while the
        // browser is shown.
        BrowserOpener.open(notSupportedDialogFragment.requireContext(), Uri.parse(notSupportedDialogFragment.getString(R.string.deprecated_dialog_help_link)), "");
    }

    /**
     * Only delegates to the base class, so unlike the deprecation dialog no dismiss event is
     * posted when this one closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CardBaseBinding inflateRoot = CardBaseBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateRoot, "inflate(inflater, container, false)");
        this.binding = inflateRoot;
        CardBaseBinding cardBaseBinding = null;
        if (inflateRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflateRoot = null;
        }
        // Binding observers follow the view lifecycle, so they stop when the dialog view is
        // destroyed.
        inflateRoot.setLifecycleOwner(getViewLifecycleOwner());
        CardBaseBinding cardBaseBinding2 = this.binding;
        if (cardBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cardBaseBinding = cardBaseBinding2;
        }
        View root = cardBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width change is applied in onStart, after super.onStart, so the dialog and its
        // window already exist.
        DialogFragmentKt.setFullWidth(this);
        // With cancelable off, back presses and outside taps are ignored, so the end icon is the
        // only in-dialog way to close it.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        CardBaseBinding cardBaseBinding = this.binding;
        CardBaseBinding cardBaseBinding2 = null;
        if (cardBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardBaseBinding = null;
        }
        // Unlike the deprecation dialog, no binding variables are set, so there is nothing to
        // execute before wiring listeners.
        cardBaseBinding.iconEnd.setOnClickListener(view1 -> onCloseClicked(this, view1));
        CardBaseBinding cardBaseBinding3 = this.binding;
        if (cardBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            cardBaseBinding2 = cardBaseBinding3;
        }
        cardBaseBinding2.actionButton.setOnClickListener(view1 -> openHelpLink(this, view1));
    }
}
