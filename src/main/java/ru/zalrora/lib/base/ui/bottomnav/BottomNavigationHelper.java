/*
 * Adds a custom layout on top of one item of a Material bottom navigation bar by reaching into its
 * internal menu and item views.
 */
package ru.zalrora.lib.base.ui.bottomnav;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationHelper {
    @SuppressLint("RestrictedApi")
    public static View inflateIntoItem(BottomNavigationView bottomNavigationView, int index, @LayoutRes int layoutRes) {
        // Expects the first child to be the menu view; an out-of-range index leaves itemView null,
        // and addView then throws.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(index);
        // The menu view serves only for layout params (attach is false); the root is then added to
        // the item view.
        View root = LayoutInflater.from(bottomNavigationView.getContext()).inflate(layoutRes, bottomNavigationMenuView, false);
        itemView.addView(root);
        return root;
    }

}
