package ru.zalrora.mmbbase.download;

import androidx.exifinterface.media.ExifInterface;

/**
 * GPS position of a photo in decimal degrees, read from its EXIF tags: south latitudes and west
 * longitudes are negative. A photo without a GPS position gives 0 and 0.
 */
public class ExifLocation {

    public final double latitude;
    public final double longitude;

    public ExifLocation(ExifInterface exif) {
        double[] latLong = exif.getLatLong();
        if (latLong != null) {
            latitude = latLong[0];
            longitude = latLong[1];
        } else {
            latitude = 0;
            longitude = 0;
        }
    }
}
