package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model;

import android.support.v4.media.MediaMetadataCompat;

/**
 * One catalog entry of MusicProvider: a track's metadata under its media id.
 */
public class MusicTrack {

    public final String id;
    public final MediaMetadataCompat metadata;

    public MusicTrack(String id, MediaMetadataCompat metadata) {
        this.id = id;
        this.metadata = metadata;
    }
}
