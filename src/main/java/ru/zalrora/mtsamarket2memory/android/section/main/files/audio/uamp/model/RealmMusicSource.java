/*
 * Builds track metadata from audio files stored in Realm, either all audio files or those in one
 * parent folder, and hands them out through a fresh iterator on each call. iterator runs the query
 * chosen by allAudio, converts each UserFile with toMetadata and closes the DAO before returning.
 * The flags from setAllAudio, setRecursive and setParent are read during iteration and conversion,
 * so they must be set before iterating. Custom EXTRA_ keys carry the file id, folder, flags and
 * caching state alongside the standard metadata keys.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model;

import android.support.v4.media.MediaMetadataCompat;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.TreeNode;

public class RealmMusicSource implements MusicSource, TreeNode<Long> {
    private static final Logger logger = LoggerManager.getLogger(
            RealmMusicSource.class);
    /**
     * Null stands for no folder; setParent stores 0 as null too.
     */
    private Long parentId;
    /**
     * Passed to the folder query and also written into each track as EXTRA_UFD_DELETED.
     */
    private boolean recursive;
    /**
     * Chooses the query, all audio sorted or one folder, and the track source, offline path or API
     * URL, and is written as EXTRA_SOURCE_CACHED.
     */
    private boolean allAudio;

    public RealmMusicSource() {
    }

    /**
     * Copies the track metadata, replacing its duration.
     */
    public static MediaMetadataCompat withDuration(MediaMetadataCompat metadata, long duration) {
        // Only the listed keys are carried over, so any other key in the input is dropped from the
        // copy; a missing long key is copied as 0 by getLong.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                .putString("__SOURCE__", metadata.getString("__SOURCE__"))
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE))
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                           metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                         metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER))
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                         metadata.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS))
                .putLong("EXTRA_UFD_PARENT_FOLDER_ID", metadata.getLong("EXTRA_UFD_PARENT_FOLDER_ID"))
                .putLong("EXTRA_UFD_DELETED", metadata.getLong("EXTRA_UFD_DELETED"))
                .putLong("EXTRA_UFD_ID", metadata.getLong("EXTRA_UFD_ID"))
                .putLong("EXTRA_UFD_HAS_THUMBNAIL", metadata.getLong("EXTRA_UFD_HAS_THUMBNAIL"))
                .putLong("EXTRA_SOURCE_CACHED", metadata.getLong("EXTRA_SOURCE_CACHED"))
                .build();
    }

    /**
     * count becomes TRACK_NUMBER and i becomes NUM_TRACKS. iterator passes the zero-based position
     * and the total, so the second of three files gets 1 and 3, and a null file yields null.
     */
    public MediaMetadataCompat toMetadata(UserFile userFile, int count, int i) {
        if (userFile != null) {
            String fTitle = null;
            // The title falls back to the file name when no title is set.
            if (userFile.getTitle() != null) {
                fTitle = userFile.getTitle();
            } else {
                fTitle = userFile.getName();
            }
            String nAuthor = userFile.getArtist();
            String fSource = null;
            // With allAudio the source is the local offline path; otherwise it is the file URL
            // from the API registry.
            if (allAudio) {
                fSource = userFile.getOfflinePath();
            } else {
                fSource = ApiRegistry.getInstance().getFileUrl(userFile, true);
            }

            // A null duration is stored as 0.
            long FAudioLength = 0L;

            if (userFile.getDuration() != null) {
                FAudioLength = userFile.getDuration();
            }

            logger.info("buildFromUFD: " + fTitle);
            logger.info("buildFromUFD: duration " + FAudioLength + " orig = "
                        + userFile.getDuration());
            logger.info("buildFromUFD: source= " + fSource);

            // 0 is stored when the file has no folder or the folder has no id.
            long parentFolderId = 0;
            if (userFile.getFolder() != null
                && userFile.getFolder().getId() != null) {
                parentFolderId = userFile.getFolder().getId();
            }

            logger.info("deleted: " + recursive);

            // The media id is the file id as text, the same value stored as a long under
            // EXTRA_UFD_ID. Album and genre are empty strings, so MusicProvider's searches by them
            // match only an empty query.
            return new MediaMetadataCompat.Builder()

                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                              String.valueOf(userFile.getId()))
                    .putString("__SOURCE__", fSource)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, nAuthor)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                             FAudioLength)
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, "")
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, fTitle)
                    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                             count)
                    .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                             i)
                    .putLong("EXTRA_UFD_PARENT_FOLDER_ID",
                             parentFolderId)
                    .putLong("EXTRA_UFD_DELETED",
                             recursive ? 1 : 0)
                    .putLong("EXTRA_UFD_ID",
                             userFile.getId())
                    .putLong("EXTRA_UFD_HAS_THUMBNAIL",
                             userFile.getHasThumbnail() ? 1 : 0)
                    .putLong("EXTRA_SOURCE_CACHED",
                             allAudio ? 1 : 0).build();

        }
        return null;
    }

    @Override
    public Long getParent() {
        return parentId;
    }

    public void setAllAudio(boolean value) {
        this.allAudio = value;
    }

    public void setRecursive(boolean b) {
        recursive = b;
    }

    @Override
    public void setParent(Long aLong) {
        // 0 and null both mean no parent; for example, setParent(0L) stores null while
        // setParent(5L) stores 5.
        parentId = aLong == null || aLong == 0 ? null : aLong;
    }

    @Override
    public Iterator<MediaMetadataCompat> iterator() {
        List<MediaMetadataCompat> result = new ArrayList<>();
        UserFileDao dao = UserFileDao.createDefault();
        RealmResults<UserFile> userFiles = null;
        // The all-audio query ignores parentId and recursive.
        if (allAudio) {
            userFiles = dao.findFilesSorted(true, FileType.Audio);
        }
        else {
            userFiles = dao.findFilesInFolder(
                    parentId, recursive, FileType.Audio);
        }
        if (userFiles != null) {
            for (int i = 0; i < userFiles.size(); i++) {
                MediaMetadataCompat userFile = toMetadata(
                        userFiles.get(i), i, userFiles.size());
                // Null results from toMetadata are skipped, so the iterator may yield fewer items
                // than the query returned.
                if (userFile != null) {
                    result.add(userFile);
                }
            }
        }

        // Every result has already been turned into metadata, so the returned iterator reads only
        // the plain list built here.
        dao.close();
        return result.iterator();
    }
}
