package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.utils;

/**
 * Builds the hierarchy-aware media ids of the browsable catalog: the categories joined by '/',
 * then '|' and the track id. For example build("42", "__BY_GENRE__", "Rock") gives
 * "__BY_GENRE__/Rock|42".
 */
public final class MediaIdBuilder {

    private MediaIdBuilder() {
    }

    /**
     * A null track id leaves out the '|' part. Categories must not contain '/' or '|', which
     * would make the id ambiguous.
     */
    public static String build(String musicId, String... categories) {
        StringBuilder id = new StringBuilder();
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                String category = categories[i];
                if (category != null && (category.indexOf('/') >= 0 || category.indexOf('|') >= 0)) {
                    throw new IllegalArgumentException("Invalid category: " + category);
                }
                if (i > 0) {
                    id.append('/');
                }
                id.append(category);
            }
        }
        if (musicId != null) {
            id.append('|').append(musicId);
        }
        return id.toString();
    }
}
