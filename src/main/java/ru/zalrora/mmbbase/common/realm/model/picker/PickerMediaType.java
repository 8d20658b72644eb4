/*
 * Picker media kinds, each carrying a wildcard MIME pattern and an integer media type.
 */
package ru.zalrora.mmbbase.common.realm.model.picker;

public enum PickerMediaType {

  image("image/*", 1),
  video("video/*", 3),
  audio("audio/*", 2),
  file("*/*", -1);

  private String mime;
  private int mediaType;

  PickerMediaType(String mime, int mediaType) {
    this.mime = mime;
    this.mediaType = mediaType;
  }

  /**
   * Returns the first constant, in declaration order, whose name appears in the text, so
   * "video/mp4" gives video. A null or unmatched text gives file.
   */
  public static PickerMediaType getFromMime(String mime) {
    if (mime != null) {
      for (PickerMediaType type : PickerMediaType.values()) {
        if (mime.contains(type.name())) {
          return type;
        }
      }
    }

    return file;
  }

  public int getMediaType() {
    return mediaType;
  }

  public String getMime() {
    return mime;
  }
}
