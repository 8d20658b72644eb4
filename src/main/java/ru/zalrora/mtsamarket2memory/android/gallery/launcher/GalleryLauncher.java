/*
 * Adds one entry point to GalleryMenuHandler: showing the gallery menu as a bottom sheet. Every
 * constructor argument is passed to the base class unchanged, and all other behavior is inherited
 * from it.
 */
package ru.zalrora.mtsamarket2memory.android.gallery.launcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryMenuHandler;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class GalleryLauncher extends GalleryMenuHandler {

    public GalleryLauncher(AppCompatActivity activity, NavController navController, MenuItemViewModel viewModel, ContentListController listController, UploadFileSelector fileSelector) {
        super(activity, navController, viewModel, listController, fileSelector);
    }

    public void showGallery(FragmentManager fm) {
        // The sheet opens in the given fragment manager with the gallery_menu resource, and the
        // third argument is passed as true.
        MenuBottomSheet.show(fm, R.menu.gallery_menu, true);
    }
}
