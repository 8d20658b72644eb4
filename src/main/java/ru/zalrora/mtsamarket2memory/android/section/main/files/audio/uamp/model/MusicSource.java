package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model;

import android.support.v4.media.MediaMetadataCompat;

import java.util.Iterator;

/**
 * Interface for music data sources of media files.
 */
public interface MusicSource {
    /**
     * MusicProvider calls this once per load, and every item needs a media id.
     */
    Iterator<MediaMetadataCompat> iterator();
}
