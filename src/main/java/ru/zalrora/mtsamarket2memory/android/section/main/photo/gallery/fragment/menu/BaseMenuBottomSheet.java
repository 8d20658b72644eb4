/*
 * A bottom sheet that shows a menu resource in a NavigationView, with an optional title and
 * message, and reports the picked item's id through MenuItemViewModel. Its settings travel in a
 * Bundle under EXTRA_ keys. The static helpers write them, readArguments loads them in onCreate
 * (saved state first, then the arguments) and again in onViewStateRestored, and
 * onSaveInstanceState writes them back. The view model is scoped to the parent fragment when there
 * is one, otherwise to the activity. Subclasses supply the layout and the three views.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public abstract class BaseMenuBottomSheet extends BottomSheetDialogFragment {

    @MenuRes
    private int menuResId;
    private boolean closeOnClick = false;
    private MenuItemViewModel viewModel;

    private String title = null;
    private String message = null;

    /**
     * Leaves the title and message keys out, so both read back as null and their views are hidden.
     */
    protected static Bundle createArgs(@MenuRes int menuResId, boolean closeOnClick) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_MENU_RES_ID", menuResId);
        args.putBoolean("EXTRA_CLOSE_ON_CLICK", closeOnClick);
        return args;
    }

    protected static Bundle createArgsWithText(@MenuRes int menuResId, boolean closeOnClick, String title, String message) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_MENU_RES_ID", menuResId);
        args.putBoolean("EXTRA_CLOSE_ON_CLICK", closeOnClick);
        args.putString("EXTRA_TITLE", title);
        args.putString("EXTRA_MESSAGE", message);
        return args;
    }

    /**
     * Any of these may return null; the matching part is then skipped.
     */
    protected @Nullable abstract NavigationView findNavigationView(View v);
    protected @Nullable abstract TextView findTitleView(View v);
    protected @Nullable abstract TextView findMessageView(View v);

    /**
     * Publishes the item id before an optional dismiss, and returns true so the NavigationView
     * treats the item as handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        viewModel.getSelectedItem().setValue(item.getItemId());
        if (closeOnClick) {
            dismiss();
        }
        return true;
    }

    /**
     * A null bundle leaves every field unchanged, which matters for onViewStateRestored on first
     * creation. Missing keys fall back to 0, false or null.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            menuResId = args.getInt("EXTRA_MENU_RES_ID", 0);
            closeOnClick = args.getBoolean("EXTRA_CLOSE_ON_CLICK", false);
            title = args.getString("EXTRA_TITLE", null);
            message = args.getString("EXTRA_MESSAGE", null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState != null ? savedInstanceState : getArguments());
        Fragment parent = getParentFragment();
        // A sheet shown from a child fragment manager shares its parent's MenuItemViewModel; one
        // with no parent shares the activity's.
        viewModel = (parent == null ? new ViewModelProvider(requireActivity()) : new ViewModelProvider(requireParentFragment())).get(MenuItemViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes all four values so a recreated sheet gets them back from saved state.
        outState.putAll(createArgsWithText(menuResId, closeOnClick, title, message));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavigationView navigationView = findNavigationView(view);
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            // Clearing first leaves only the items of menuResId, because inflateMenu adds items to
            // the existing menu.
            menu.clear();
            navigationView.inflateMenu(menuResId);
            navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected);
        }
        bindText(findTitleView(view), title);
        bindText(findMessageView(view), message);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        readArguments(savedInstanceState);
    }

    /**
     * Skips a missing view; null text hides the view, and any other text shows it.
     */
    protected void bindText(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(VisibilityUtils.visibilityWhenTrue(title != null));
        }
    }
}
