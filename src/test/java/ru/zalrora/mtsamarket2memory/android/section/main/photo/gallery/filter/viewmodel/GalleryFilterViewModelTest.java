package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.lib.base.util.gson.postsetup.PostSetupAdapterFactory;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.gallery.content.GalleryViewModel;
import ru.zalrora.realmbase.realm.RealmSettle;

@RunWith(RobolectricTestRunner.class)
public class GalleryFilterViewModelTest {

    /** Local midnight, as the day and month fields hold it. */
    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /** A file as the server list gives it (at 12:30): its day/month fields are derived by Gson's post-setup. */
    private static UserFile file(long id, FileType type, Date created, Date filmed) {
        UserFile file = new UserFile(id);
        file.setFileType(type);
        file.setCreatedDate(new Date(created.getTime() + 45_000_000L));
        file.setFilmingDate(new Date(filmed.getTime() + 45_000_000L));
        PostSetupAdapterFactory.invokePostSetupMethods(file, UserFile.class, PostSetup.class);
        return file;
    }

    private static LifecycleOwner resumedOwner() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    private static List<Date> periods(List<RealmResults<UserFile>> published, boolean byDay, boolean byCreated) {
        List<Date> values = new ArrayList<>();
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
        GalleryFilterViewModel screen = new GalleryFilterViewModel(RuntimeEnvironment.getApplication());
        screen.setFormatDay(byDay);
        screen.setCreateFormat(byCreated);
        screen.setFileType(type);
        screen.saveFilter();
        RealmSettle.all();
    }

    /** D3: the filter screen lists one period per day/month of the created/filming date of remote files of its type, and follows new files. */
    @Test
    public void filterScreenListsThePeriodsOfItsDateField() {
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
        assertEquals(Arrays.asList(day(2023, 7, 1), day(2022, 1, 1)), periods(published, false, false));

        screen.setFormatDay(true);
        RealmSettle.all();
        assertEquals(Arrays.asList(day(2023, 7, 20), day(2023, 7, 1), day(2022, 1, 15)), periods(published, true, false));
        screen.setCreateFormat(true);
        RealmSettle.all();
        assertEquals(Arrays.asList(day(2024, 4, 11), day(2024, 3, 12), day(2024, 3, 10)), periods(published, true, true));
        screen.setFormatDay(false);
        RealmSettle.all();
        assertEquals(Arrays.asList(day(2024, 4, 1), day(2024, 3, 1)), periods(published, false, true));

        // the live result sees a commit of a new file
        files.saveFiles(new ArrayList<>(Collections.singletonList(file(7, FileType.Video, day(2025, 2, 2), day(2025, 1, 20)))));
        RealmSettle.all();
        assertEquals(Arrays.asList(day(2025, 2, 1), day(2024, 4, 1), day(2024, 3, 1)), periods(published, false, true));
    }

    /** D2 + D3: saving a filter re-queries the open gallery live (type, sort date), and jump-to-date uses its day field. */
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
        assertEquals(Arrays.asList(3L, 1L, 4L, 2L), ids(published));

        saveFilter(true, false, GalleryFilter.GalleryFileType.Video);
        assertEquals(Arrays.asList(2L, 1L, 3L), ids(published));
        assertEquals(2, gallery.indexOfDate(day(2022, 1, 15)));
    }
}
