package ru.zalrora.mtsamarket2memory.android;

import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.view.View;

import java.util.function.Supplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;

/**
 * For tests that work a list the way a user does on MainActivity2: find a row by its text, tap the
 * items of the action mode, of the second bottom bar and of a bottom sheet, and the buttons of a
 * message sheet.
 */
public final class ListTaps {

    private ListTaps() {
    }

    /** The shown tab's nav host (the activity's primary navigation fragment). */
    public static NavHostFragment tabHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragment a nav host shows, if it is of this type and resumed; otherwise null. */
    public static <T extends Fragment> T shownIn(NavHostFragment host, Class<T> type) {
        Fragment f = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return type.isInstance(f) && f.isResumed() && f.getView() != null ? type.cast(f) : null;
    }

    /** The row of a list in the fragment's view that shows this text, or null. */
    public static View row(Fragment screen, String text) {
        return screen == null || screen.getView() == null ? null : StubSession.row(screen.getView(), text);
    }

    /** Waits for the row showing this text in the screen the supplier gives, and returns it. */
    public static View awaitRow(Supplier<? extends Fragment> screen, String text) {
        View[] found = new View[1];
        await("row " + text, () -> (found[0] = row(screen.get(), text)) != null);
        return found[0];
    }

    /** Long-presses the row (selection starts) and waits for the list's action mode. */
    public static void select(Fragment screen, View row) {
        row.performLongClick();
        await("action mode", () -> controller(screen).isActionModeActive());
    }

    @SuppressWarnings("rawtypes")
    private static SelectContentListController controller(Fragment screen) {
        return (SelectContentListController) ((ContentListFragment) screen).getController();
    }

    /** Picks an item of the activity's action mode (the list's selection menu at the top). */
    public static void actionModeItem(Fragment screen, int itemId) {
        controller(screen).getActionMode().getMenu().performIdentifierAction(itemId, 0);
    }

    /** Taps an item of MainActivity2's second bottom bar. */
    public static void barItem(FragmentActivity main, int itemId) {
        View bar = main.findViewById(R.id.bottomNavigationSecond);
        await("bar item", () -> bar.getVisibility() == View.VISIBLE && bar.findViewById(itemId) != null);
        bar.findViewById(itemId).performClick();
    }

    /** Waits for the menu sheet shown in this fragment and taps its item. */
    public static void sheetItem(Fragment parent, int itemId) {
        MenuBottomSheet[] sheet = new MenuBottomSheet[1];
        await("menu sheet", () -> (sheet[0] = (MenuBottomSheet) parent.getChildFragmentManager()
                .findFragmentByTag(MenuBottomSheet.class.getSimpleName())) != null && sheet[0].getView() != null
                && sheet[0].isResumed());
        NavigationView menu = sheet[0].requireView().findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Waits for the activity's message sheet (confirmations, the folder name) and returns it. */
    public static MessageBottomSheetFragment messageSheet(FragmentActivity activity) {
        MessageBottomSheetFragment[] sheet = new MessageBottomSheetFragment[1];
        await("message sheet", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageBottomSheetFragment && f.getView() != null && f.isResumed()) {
                    sheet[0] = (MessageBottomSheetFragment) f;
                    return true;
                }
            }
            return false;
        });
        return sheet[0];
    }
}
