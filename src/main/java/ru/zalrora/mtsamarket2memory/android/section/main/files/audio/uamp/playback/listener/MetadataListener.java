package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.playback.listener;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Told by MusicProvider whenever a track's metadata is replaced, e.g. once the player knows its
 * duration.
 */
public interface MetadataListener {

    void onTrackUpdated(MediaMetadataCompat metadata);
}
