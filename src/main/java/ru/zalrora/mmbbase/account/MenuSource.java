/*
 * Supplies a menu resource per id and receives the selected id.
 */
package ru.zalrora.mmbbase.account;

import androidx.annotation.MenuRes;

public interface MenuSource {
    @MenuRes
    int getMenuRes(int menuId);
    void onSelect(Integer menuId);
}
