/*
 * The concrete menu sheet. It inflates gallery_fragment_menu_bottom_sheet and points the base
 * class at the navigation_view, title and message views. The two static helpers build the argument
 * bundle, with or without text, and show the sheet in the given fragment manager under the class's
 * simple name as the tag. Picks are handled by the base class through the shared
 * MenuItemViewModel.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;

import ru.zalrora.mtsamarket2memory.android.R;

public class MenuBottomSheet extends BaseMenuBottomSheet {

    /**
     * No title or message is passed, so both views stay hidden.
     */
    public static void show(FragmentManager fm, @MenuRes int menuResId, boolean dismissOnClick) {
        MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
        menuBottomSheet.setArguments(createArgs(menuResId, dismissOnClick));
        menuBottomSheet.show(fm, MenuBottomSheet.class.getSimpleName());
    }

    public static void showWithText(FragmentManager fm, @MenuRes int menuResId, boolean dismissOnClick, String title, String message) {
        MenuBottomSheet menuBottomSheet = new MenuBottomSheet();
        menuBottomSheet.setArguments(createArgsWithText(menuResId, dismissOnClick, title, message));
        menuBottomSheet.show(fm, MenuBottomSheet.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_fragment_menu_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavigationView navigationView = findNavigationView(view);
        // Runs after the base class has inflated the menu. A null tint list draws the item icons
        // in their own colors instead of a shared tint.
        navigationView.setItemIconTintList(null);
    }

    @Override
    protected NavigationView findNavigationView(View v) {
        return v.findViewById(R.id.navigation_view);
    }

    @Override
    protected TextView findTitleView(View v) {
        return v.findViewById(R.id.title);
    }

    @Override
    protected TextView findMessageView(View v) {
        return v.findViewById(R.id.message);
    }
}
