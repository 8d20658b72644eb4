/*
 * Tests the gallery filter and the gallery against Realm rows saved with UserFileDao, with
 * RealmSettle.all() after each change so live queries publish. Files are built as the server list
 * would give them, and post-setup methods derive their day and month fields. Observers append
 * every publication, and helpers read only the last one. The last test works end to end through
 * the StubServer, MainActivity2, the menu sheet and FilterGalleryFragment, and waits for the grid
 * to scroll.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.viewmodel;

import static org.junit.Assert.assertEquals;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetupAdapterFactory;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.gallery.content.GalleryViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.PhotoTabFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.FilterGalleryFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.GalleryFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.realmbase.realm.RealmSettle;
import stub.server.Account;
import stub.server.StubServer;

/**
 * The filter screen's list of periods, the gallery re-query after a filter is saved, and scrolling
 * the gallery to a month picked on the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFilterViewModelTest {

    /**
     * Used only by pickingAMonthScrollsTheGridToIt; started once for the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Local midnight, as the day and month fields hold it. */
    private static Date day(int year, int month, int day) {
        // clear() zeroes every field, time included, so only the date is set. month - 1 converts
        // to Calendar's zero-based months: day(2024, 3, 10) is local midnight on 10 March 2024.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /** A file as the server list gives it (at 12:30): its day/month fields are derived by Gson's post-setup. */
    private static UserFile file(long id, FileType type, Date created, Date filmed) {
        UserFile file = new UserFile(id);
        file.setFileType(type);
        // 45,000,000 ms is 12.5 hours, so each date becomes 12:30 on its day; the derived day and
        // month must cut this back to midnight and to the 1st.
        file.setCreatedDate(new Date(created.getTime() + 45_000_000L));
        file.setFilmingDate(new Date(filmed.getTime() + 45_000_000L));
        // Runs the PostSetup-annotated methods as Gson's post-setup would after parsing; without
        // this the day and month fields read in the assertions are not set.
        PostSetupAdapterFactory.invokePostSetupMethods(file, UserFile.class, PostSetup.class);
        return file;
    }

    private static LifecycleOwner resumedOwner() {
        // LifecycleRegistry needs its owner when it is built, and the owner lambda returns the
        // registry. The one-element array lets each refer to the other, and RESUMED keeps the
        // observers active.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    private static List<Date> periods(List<RealmResults<UserFile>> published, boolean byDay, boolean byCreated) {
        List<Date> values = new ArrayList<>();
        // Only the last publication counts; the flags pick one of four fields, for example
        // byDay=false, byCreated=true reads getCreatedDateMonth.
        for (UserFile f : published.get(published.size() - 1)) {
            values.add(byDay ? (byCreated ? f.getCreatedDateDay() : f.getFilmingDateDay())
                    : (byCreated ? f.getCreatedDateMonth() : f.getFilmingDateMonth()));
        }
        return values;
    }

    private static List<Long> ids(List<RealmResults<UserFile>> published) {
        List<Long> ids = new ArrayList<>();
        for (UserFile f : published.get(published.size() - 1)) ids.add(f.getId());
        return ids;
    }

    private static void saveFilter(boolean byDay, boolean byCreated, GalleryFilter.GalleryFileType type) {
        // A separate view model saves the filter, and RealmSettle.all() then lets the write and
        // its notifications finish before the caller asserts.
        GalleryFilterViewModel screen = new GalleryFilterViewModel(RuntimeEnvironment.getApplication());
        screen.setFormatDay(byDay);
        screen.setCreateFormat(byCreated);
        screen.setFileType(type);
        screen.saveFilter();
        RealmSettle.all();
    }

    /** The filter screen lists one period per day/month of the created/filming date of remote files of its type, and follows new files. */
    @Test
    public void filterScreenListsThePeriodsOfItsDateField() {
        // The deleted video, the local video and the photo (id 4) never show up in the expected
        // periods, so only remote videos 1–3 and later 7 count.
        UserFile deleted = file(5, FileType.Video, day(2024, 5, 1), day(2021, 2, 1));
        deleted.setDeleted(true);
        UserFile local = file(6, FileType.Video, day(2024, 5, 2), day(2019, 3, 3));
        local.setLocal(true);
        UserFileDao files = UserFileDao.createShared();
        files.saveFiles(new ArrayList<>(Arrays.asList(
                file(1, FileType.Video, day(2024, 3, 10), day(2023, 7, 1)),
                file(2, FileType.Video, day(2024, 4, 11), day(2023, 7, 20)),
                file(3, FileType.Video, day(2024, 3, 12), day(2022, 1, 15)),
                file(4, FileType.Photo, day(2024, 6, 13), day(2020, 5, 5)),
                deleted, local)));
        saveFilter(false, false, GalleryFilter.GalleryFileType.Video);

        // a new screen starts from the stored filter: filming months of videos
        GalleryFilterViewModel screen = new GalleryFilterViewModel(RuntimeEnvironment.getApplication());
        List<RealmResults<UserFile>> published = new ArrayList<>();
        screen.observe(resumedOwner(), published::add);
        RealmSettle.all();
        // Filming months of videos 1–3 are July 2023 twice and January 2022: one entry per month,
        // newest first.
        assertEquals(Arrays.asList(day(2023, 7, 1), day(2022, 1, 1)), periods(published, false, false));

        screen.setFormatDay(true);
        RealmSettle.all();
        // By filming day the three videos give three distinct days, newest first: 20 July, 1 July,
        // 15 January.
        assertEquals(Arrays.asList(day(2023, 7, 20), day(2023, 7, 1), day(2022, 1, 15)), periods(published, true, false));
        screen.setCreateFormat(true);
        RealmSettle.all();
        // By creation day: 11 April (file 2), 12 March (file 3), 10 March (file 1).
        assertEquals(Arrays.asList(day(2024, 4, 11), day(2024, 3, 12), day(2024, 3, 10)), periods(published, true, true));
        screen.setFormatDay(false);
        RealmSettle.all();
        // Creation months: April, then March, where files 1 and 3 share one entry.
        assertEquals(Arrays.asList(day(2024, 4, 1), day(2024, 3, 1)), periods(published, false, true));

        // the live result sees a commit of a new file
        files.saveFiles(new ArrayList<>(Collections.singletonList(file(7, FileType.Video, day(2025, 2, 2), day(2025, 1, 20)))));
        RealmSettle.all();
        assertEquals(Arrays.asList(day(2025, 2, 1), day(2024, 4, 1), day(2024, 3, 1)), periods(published, false, true));
    }

    /** Saving a filter re-queries the open gallery live (type, sort date), and jump-to-date uses its day field. */
    @Test
    public void savingAFilterRefiltersTheOpenGallery() {
        UserFileDao.createShared().saveFiles(new ArrayList<>(Arrays.asList(
                file(1, FileType.Video, day(2024, 3, 10), day(2023, 7, 1)),
                file(2, FileType.Video, day(2024, 1, 5), day(2023, 7, 20)),
                file(3, FileType.Video, day(2024, 4, 12), day(2022, 1, 15)),
                file(4, FileType.Photo, day(2024, 2, 2), day(2025, 2, 2)))));
        RealmSettle.all();
        GalleryViewModel gallery = new GalleryViewModel(RuntimeEnvironment.getApplication());
        List<RealmResults<UserFile>> published = new ArrayList<>();
        gallery.observe(resumedOwner(), published::add);
        RealmSettle.all();
        // Without a filter the order is creation date, newest first: 3 (12 Apr), 1 (10 Mar), 4 (2
        // Feb), 2 (5 Jan).
        assertEquals(Arrays.asList(3L, 1L, 4L, 2L), ids(published));

        saveFilter(true, false, GalleryFilter.GalleryFileType.Video);
        // No RealmSettle here beyond the one inside saveFilter. Videos only, sorted by filming
        // date: 2 (20 Jul 2023), 1 (1 Jul 2023), 3 (15 Jan 2022).
        assertEquals(Arrays.asList(2L, 1L, 3L), ids(published));
        // File 3 is filmed on 15 January 2022 and sits at index 2 of the filtered list.
        assertEquals(2, gallery.indexOfDate(day(2022, 1, 15)));
    }

    private static NavHostFragment photoTab(MainActivity2 main) {
        return (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /** The gallery's grid, once the gallery page is shown with this many cells. */
    private static RecyclerView grid(MainActivity2 main, int cells) {
        Fragment shown = photoTab(main).getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment page = shown instanceof PhotoTabFragment ? ((PhotoTabFragment) shown).getCurrentFragment() : null;
        RecyclerView grid = page instanceof GalleryFragment && page.isResumed() ? page.requireView().findViewById(R.id.rv) : null;
        return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == cells ? grid : null;
    }

    /**
     * From the photo tab: with the filter set to videos by month, picking September scrolls the
     * grid of the account's 48 videos to September's first (12th newest).
     */
    @Test
    public void pickingAMonthScrollsTheGridToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        StubSession.signIn(server, "79160001606");
        Account account = server.account("79160001606");
        // Twelve months × four pairs give 48 videos and 48 photos, all on the 15th. Videos are at
        // 12:00 minus i minutes and photos at 11:00 minus i, so within a month every video is
        // newer than every photo.
        for (int month = 12; month >= 1; month--) {
            for (int i = 0; i < 4; i++) {
                account.addFile(0, "v" + month + "-" + i + ".mp4", "Video", new byte[]{1}, time(2023, month, 12 * 60 - i));
                account.addFile(0, "p" + month + "-" + i + ".jpg", "Photo", new byte[]{1}, time(2023, month, 11 * 60 - i));
            }
        }
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        RecyclerView[] cells = new RecyclerView[1];
        // All 96 files are shown before any filter is applied.
        await("gallery", () -> (cells[0] = grid(main, 96)) != null);

        GalleryFragment gallery = (GalleryFragment) ((PhotoTabFragment) photoTab(main).getChildFragmentManager()
                .getPrimaryNavigationFragment()).getCurrentFragment();
        // The toolbar's first item opens the menu sheet.
        gallery.getToolbar().getMenu().performIdentifierAction(gallery.getToolbar().getMenu().getItem(0).getItemId(), 0);
        MenuBottomSheet[] sheet = new MenuBottomSheet[1];
        await("sheet", () -> (sheet[0] = (MenuBottomSheet) gallery.getChildFragmentManager()
                .findFragmentByTag(MenuBottomSheet.class.getSimpleName())) != null && sheet[0].getView() != null);
        ((NavigationView) sheet[0].requireView().findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.menu_photo_upload_request, 0);
        Fragment[] filter = new Fragment[1];
        await("filter", () -> (filter[0] = photoTab(main).getChildFragmentManager().getPrimaryNavigationFragment()) instanceof FilterGalleryFragment
                && filter[0].getView() != null);
        // Filter switched to videos and to month periods.
        filter[0].requireView().findViewById(R.id.mb_video).performClick();
        filter[0].requireView().findViewById(R.id.mb_month).performClick();
        RecyclerView months = filter[0].requireView().findViewById(R.id.rv);
        // The list is measured and laid out on each poll so that all twelve month rows are bound
        // as children.
        await("twelve months", () -> {
            months.measure(0, 0);
            months.layout(0, 0, 1000, 3000);
            return months.getAdapter().getItemCount() == 12 && months.getChildCount() == 12;
        });
        // Months are listed newest first, December at 0, November at 1 and October at 2, so child
        // 3 is September.
        months.getChildAt(3).performClick(); // September

        // After the filter 48 videos remain; December, November and October hold 4 each, so
        // September's first video is at position 12.
        await("grid at September", () -> (cells[0] = grid(main, 48)) != null
                && ((GridLayoutManager) cells[0].getLayoutManager()).findFirstVisibleItemPosition() == 12);
    }

    /** A local time that day of the month, minutes after midnight. */
    private static long time(int year, int month, int minutes) {
        return day(year, month, 15).getTime() + minutes * 60_000L;
    }
}
