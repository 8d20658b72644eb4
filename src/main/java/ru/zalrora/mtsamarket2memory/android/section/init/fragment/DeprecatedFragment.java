/*
 * Shows the deprecated-tariff screen from R.layout.activity_deprecated and opens a tariff-change
 * link when its action button is pressed.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ru.zalrora.lib.base.fragment3.BindingFragment;
import ru.zalrora.lib.base.network.links.LinkUtils;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.ActionButtonsBindingBase;

public final class DeprecatedFragment extends BindingFragment<ActionButtonsBindingBase> {

    public DeprecatedFragment() {
        super(R.layout.activity_deprecated);
    }


    /**
     * Each call invokes LinkUtils.openSettings and then returns false.
     */
    @Override
    public boolean isDelegateEnabled() {
        LinkUtils.openSettings(getContext());
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ActionButtonsBindingBase binding = getBinding();
        // The binding and its button are null-checked before the listener is attached; if either
        // is null, the screen has no click handler.
        if (binding != null && binding.actionButton != null) {
            binding.actionButton.setOnClickListener(this::openDeprecatedLink);
        }
    }

    private void openDeprecatedLink(View it) {
        // The target URI is parsed from the link_to_tarif_change string resource, and an empty
        // string is passed as the third argument.
        LinkUtils.openLink(getContext(), Uri.parse(getString(R.string.link_to_tarif_change)), "");
    }
}
