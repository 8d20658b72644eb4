package ru.zalrora.mmbbase.main.photo.slider2.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.Request;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.pager2.VideoFragment;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.FilesFragment;
import stub.server.StubServer;

/** A photo opened from the files list shows in the slider, loaded from file/get. */
@RunWith(RobolectricTestRunner.class)
public class SlideSimpleActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The URL Glide was asked for by the view's request (the full one, or its thumbnail). */
    private static Object model(Request request, String part) throws ReflectiveOperationException {
        Object single = request;
        if (part != null) {
            Field f = request.getClass().getDeclaredField(part);
            f.setAccessible(true);
            single = f.get(request);
        }
        Field model = single.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(single);
    }

    /** The files tab's list shown in the activity's tab host (the current folder's screen). */
    private static View filesList(MainActivity2 main) {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof FilesFragment && shown.isResumed() ? shown.getView() : null;
    }

    /**
     * A tap on a photo in the files list (files tab, then its folder) opens the slider on it. The
     * slider's page for it is an image page (not the video player) that loads file/get with the
     * session's udid, its preview (type=preview) as the thumbnail; the folder's video next to it is
     * a player page playing its file/get.
     */
    @Test
    public void photoAndVideoFromTheFilesListOpenAsImageAndPlayerPagesOnFileGet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79160001311";
        signIn(server, phone);
        long folder = server.account(phone).addFolder(0, "Trip");
        long id = server.account(phone).addFile(folder, "sea.jpg", "Photo", new byte[]{1, 2, 3});
        long video = server.account(phone).addFile(folder, "waves.mp4", "Video", new byte[]{4, 5, 6});

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        View[] row = new View[1];
        await("Trip listed", () -> filesList(main) != null && (row[0] = StubSession.row(filesList(main), "Trip")) != null);
        row[0].performClick();
        await("sea.jpg listed", () -> filesList(main) != null && (row[0] = StubSession.row(filesList(main), "sea.jpg")) != null);
        row[0].performClick();
        Intent started = StubSession.nextStarted(app, SlideSimpleActivity.class);
        assertNotNull(started);
        SlideSimpleActivity slider = Robolectric.buildActivity(SlideSimpleActivity.class, started).setup().get();

        AtomicReference<SimpleSliderFragment<?>> pager = new AtomicReference<>();
        await("page shown", () -> {
            Fragment host = slider.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            pager.set((SimpleSliderFragment<?>) host.getChildFragmentManager().getPrimaryNavigationFragment());
            return pager.get() != null && pager.get().getCurrentFragment() != null
                    && pager.get().getCurrentFragment().getView() != null;
        });
        assertEquals(2, pager.get().getCount());
        Fragment page = pager.get().getCurrentFragment();
        assertEquals(ImageSliderItemFragment.class, page.getClass());

        ImageView image = page.requireView().findViewById(R.id.iv);
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        String fileGet = server.baseUrl() + "/mmb_new/v2/file/get?id=" + id + "&udid=" + AutoCopyPreferences.getUsername();
        assertEquals(fileGet, model(request, "full"));
        assertEquals(fileGet + "&type=preview", model(request, "thumb"));

        // the video beside it gets the player page, prepared with its file/get URL
        VideoSliderItemFragment<?, ?> videoPage = null;
        for (Fragment f : pager.get().getChildFragmentManager().getFragments()) {
            if (f instanceof VideoSliderItemFragment) videoPage = (VideoSliderItemFragment<?, ?>) f;
        }
        assertNotNull(videoPage);
        Field playerField = VideoFragment.class.getDeclaredField("player");
        playerField.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) playerField.get(videoPage);
        assertEquals(server.baseUrl() + "/mmb_new/v2/file/get?id=" + video + "&udid=" + AutoCopyPreferences.getUsername(),
                player.getCurrentMediaItem().playbackProperties.uri.toString());
    }
}
