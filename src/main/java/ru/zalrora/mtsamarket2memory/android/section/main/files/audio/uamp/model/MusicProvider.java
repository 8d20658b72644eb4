/*
 * Holds the in-memory music catalog built from a MusicSource, by default a RealmMusicSource, and
 * serves it as lists, lookups, searches and browsable media items. retrieveAsync resets the state
 * and loads on a background AsyncTask. There loadTracks walks the source iterator once, fills
 * tracksById and the ordered tracks list, and moves the state from NON_INITIALIZED through
 * INITIALIZING to INITIALIZED. Until then, list queries return empty lists. configureSource sets
 * the source's query options, which are read only during loading, and updateTrack swaps one entry
 * in place and notifies the listener.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.playback.listener.MetadataListener;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.utils.MediaIdBuilder;

public class MusicProvider {

    private Logger  logger = LoggerManager.getLogger(MusicProvider.class);

    /**
     * Read by getTracksByKey, which answers empty unless the catalog is loaded and the key is
     * present.
     */
    private ConcurrentMap<String, List<MediaMetadataCompat>> tracksByKey;
    /**
     * One track per media id, used by getTrackById, the searches and shuffling; a repeated id in
     * the source keeps the last one.
     */
    private final ConcurrentMap<String, MusicTrack> tracksById;
    private final Set<String> favoriteIds;
    /**
     * Tracks in source order, returned directly by getTracks, so callers see later updateTrack
     * replacements in the same list.
     */
    private List<MediaMetadataCompat> tracks;
    private MetadataListener listener;
    enum State {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * volatile so the UI thread sees the value written by the loader thread without locking.
     */
    private volatile State state = State.NON_INITIALIZED;
    private MusicSource source;

    public MusicProvider() {
        this(new RealmMusicSource());
    }

    public MusicProvider(MusicSource source) {
        this.source = source;
        tracksByKey = new ConcurrentHashMap<>();
        tracksById = new ConcurrentHashMap<>();
        favoriteIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        tracks = Collections.synchronizedList(new ArrayList<MediaMetadataCompat>());
    }

    private MediaBrowserCompat.MediaItem createMediaItem(MediaMetadataCompat metadata) {
        // Since mediaMetadata fields are immutable, we need to create a copy, so we
        // can set a hierarchy-aware mediaID.
        String hierarchyAwareMediaID = MediaIdBuilder.build(metadata.getDescription().getMediaId(), "__BY_GENRE__", metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE));
        MediaMetadataCompat copy = new MediaMetadataCompat.Builder(metadata)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, hierarchyAwareMediaID).build();
        logger.info("createMediaItem " + hierarchyAwareMediaID);
        // FLAG_PLAYABLE marks each item as a playable entry rather than a browsable folder.
        return new MediaBrowserCompat.MediaItem(copy.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * synchronized, so a concurrent updateTrack waits until loading finishes; when the state is
     * not NON_INITIALIZED the call does nothing.
     */
    private synchronized void loadTracks() {
        try {
            if (state == State.NON_INITIALIZED) {
                state = State.INITIALIZING;
                // Clearing first makes a reload start from an empty catalog instead of merging
                // with the previous one.
                tracksById.clear();
                tracks.clear();
                for (Iterator<MediaMetadataCompat> iterator = source.iterator(); iterator.hasNext();) {
                    MediaMetadataCompat item = iterator.next();
                    String musicId = item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                    MusicTrack track = new MusicTrack(musicId, item);
                    tracksById.put(musicId, track);
                    tracks.add(item);
                }

                state = State.INITIALIZED;
            }
        } finally {
            if (state != State.INITIALIZED) {
                // Something bad happened, so we reset state to NON_INITIALIZED to allow
                // retries
                state = State.NON_INITIALIZED;
            }
        }
    }

    /**
     * Case-insensitive substring match, so an empty value matches every track holding the
     * attribute. A track without the attribute, for which getString returns null, never matches.
     * Result order follows the map, not the source.
     */
    private List<MediaMetadataCompat> filterTracks(String attr, String value) {
        if (state != State.INITIALIZED) {
            return Collections.emptyList();
        }
        ArrayList<MediaMetadataCompat> result = new ArrayList<>();
        value = value.toLowerCase(Locale.US);
        for (MusicTrack track : tracksById.values()) {
            String attrValue = track.metadata.getString(attr);
            if (attrValue != null && attrValue.toLowerCase(Locale.US).contains(value)) {
                result.add(track.metadata);
            }
        }
        return result;
    }

    /**
     * Each track becomes one playable item in getTracks order; before loading the result is empty.
     */
    public List<MediaBrowserCompat.MediaItem> getMediaItems(String id, Resources resources) {
        List<MediaBrowserCompat.MediaItem> result = new ArrayList<>();
        for (MediaMetadataCompat track : getTracks()) {
            result.add(createMediaItem(track));
        }
        return result;
    }

    public List<MediaMetadataCompat> getTracks() {
        if (state != State.INITIALIZED) {
            return Collections.emptyList();
        }
        return tracks;
    }

    public MediaMetadataCompat getTrackById(String id) {
        // Returns null for an id not in the catalog.
        return tracksById.containsKey(id) ? tracksById.get(id).metadata : null;
    }

    public List<MediaMetadataCompat> getTracksByKey(String id) {
        if (state == State.INITIALIZED && tracksByKey.containsKey(id)) {
            return tracksByKey.get(id);
        }
        return Collections.emptyList();
    }

    public Iterable<MediaMetadataCompat> getShuffledTracks() {
        if (state != State.INITIALIZED) {
            return Collections.emptyList();
        }
        // Copies from the id map, so shuffling reorders only this new list and leaves the stored
        // catalog as it was.
        List<MediaMetadataCompat> shuffled = new ArrayList<>(tracksById.size());
        for (MusicTrack track : tracksById.values()) {
            shuffled.add(track.metadata);
        }
        Collections.shuffle(shuffled);
        return shuffled;
    }

    public boolean isFavorite(String musicId) {
        return favoriteIds.contains(musicId);
    }

    public boolean isInitialized() {
        return state == State.INITIALIZED;
    }

    public synchronized void updateTrack(String id, MediaMetadataCompat metadata) {
        try {
            MusicTrack previous = tracksById.put(id, new MusicTrack(id, metadata));
            // The list holds the previous metadata object, so it is looked up by that
            int index = tracks.indexOf(previous != null ? previous.metadata : metadata);
            logger.info("replace " + id + " index= " + index);
            // Only a track already in the list is replaced, at the same position. An id that was
            // not loaded is added to the map but not to the list.
            if (index >= 0) {
                tracks.remove(index);
                tracks.add(index, metadata);
            }
            if (listener != null) {
                listener.onTrackUpdated(metadata);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed; if it happens before the listener call, the
            // listener is not told.
            e.printStackTrace();
        }
    }

    /**
     * Loads the tracks from the source and reports to the callback whether
     * loading succeeded.
     */
    public void retrieveAsync(final Callback callback) {
        logger.info("retrieveMediaAsync called " + state);

        // Reset before the task so that loadTracks, which acts only from NON_INITIALIZED, reloads
        // even after an earlier success.
        state = State.NON_INITIALIZED;

        // Asynchronously load the music catalog in a separate thread
        new AsyncTask<Void, Void, State>() {
            @Override
            protected State doInBackground(Void... params) {
                loadTracks();
                // The state after loading reaches onPostExecute on the main thread, where success
                // means INITIALIZED.
                return state;
            }

            @Override
            protected void onPostExecute(State current) {
                if (callback != null) {
                    callback.onReady(current == State.INITIALIZED);
                }
            }
        }.execute();
    }

    public List<MediaMetadataCompat> getByAlbum(String album) {
        return filterTracks(MediaMetadataCompat.METADATA_KEY_ALBUM, album);
    }

    public List<MediaMetadataCompat> getByArtist(String artist) {
        return filterTracks(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
    }

    public List<MediaMetadataCompat> getByGenre(String genre) {
        return filterTracks(MediaMetadataCompat.METADATA_KEY_GENRE, genre);
    }

    public List<MediaMetadataCompat> getByTitle(String title) {
        return filterTracks(MediaMetadataCompat.METADATA_KEY_TITLE, title);
    }

    /**
     * Adding an id already present or removing a missing one changes nothing.
     */
    public void setFavorite(String musicId, boolean favorite) {
        if (favorite) {
            favoriteIds.add(musicId);
        } else {
            favoriteIds.remove(musicId);
        }
    }

    public void setListener(MetadataListener listener) {
        this.listener = listener;
    }

    public interface Callback {
        void onReady(boolean success);
    }

    /**
     * Only a RealmMusicSource is configured. showDeleted sets its recursive flag and aLong its
     * parent folder, and the values take effect at the next load because the source reads them
     * when iterated.
     */
    public void configureSource(Long aLong, boolean showDeleted, boolean isAllAudio) {
        if (source instanceof RealmMusicSource) {
            ((RealmMusicSource) source).setRecursive(showDeleted);
            ((RealmMusicSource) source).setParent(aLong);
            ((RealmMusicSource) source).setAllAudio(isAllAudio);
        }
    }
}
