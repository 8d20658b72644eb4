/*
 * Turns a photo's EXIF GPS tags into signed decimal degrees. The constructor reads four tags and
 * sets latitude and longitude only when all four are present. Any reference other than "N" or "E"
 * negates the value. Each coordinate string is parsed as three comma-separated "num/den" rationals
 * for degrees, minutes and seconds.
 */
package ru.zalrora.mmbbase.download;

import androidx.exifinterface.media.ExifInterface;

public class GpsCoordinates {
    /**
     * True only when all four tags were found; otherwise both coordinates stay null.
     */
    private boolean valid = false;

    Float latitude;
    Float longitude;

    public GpsCoordinates(ExifInterface exif) {
        String LATITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        String LATITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String LONGITUDE = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        String LONGITUDE_REF = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

        if (LATITUDE != null && LATITUDE_REF != null
                && LONGITUDE != null && LONGITUDE_REF != null)
        {
            valid = true;

            Float latitude = parseDmsToDecimal(LATITUDE);
            // Any latitude reference other than "N", such as "S", makes the value negative.
            if(LATITUDE_REF.equals("N"))
                this.latitude = latitude;
            else
                this.latitude = 0 - latitude;

            if(LONGITUDE_REF.equals("E"))
                this.longitude = parseDmsToDecimal(LONGITUDE);
            else
                this.longitude = 0 - parseDmsToDecimal(LONGITUDE);
        }

    }

    private Float parseDmsToDecimal(String dms) {
        String[] splits = dms.split(",", 3);
        String[] seconds;

        seconds = splits[0].split("/", 2);
        Double degrees = new Double(seconds[0]) / new Double(seconds[1]);

        seconds = splits[1].split("/", 2);
        Double minutes = new Double(seconds[0]) / new Double(seconds[1]);

        seconds = splits[2].split("/", 2);
        Double secs = new Double(seconds[0]) / new Double(seconds[1]);

        // Example: "51/1,30/1,36/1" gives 51 + 30/60 + 36/3600 = 51 + 0.5 + 0.01 = 51.51.
        Double result = degrees + (minutes / 60) + (secs / 3600);
        return new Float(result);
    }

    @Override
    public String toString() {
        // Gives "null, null" when the tags were incomplete.
        return latitude+", "+longitude;
    }
}
