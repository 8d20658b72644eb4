/*
 * Maps each file category to a display string resource and a MIME wildcard. Wildcard MIME strings
 * or stored enum names map back to a category, with anything unrecognised falling back to Other.
 */
package ru.zalrora.mmbbase.common.realm.model.file;

import androidx.annotation.StringRes;

import ru.zalrora.mmbbase.R;

public enum FileType {
	Other(R.string.main_folder_others, "*/*"),
	Audio(R.string.main_folder_audio, "audio/*"),
	Video(R.string.main_folder_video, "video/*"),
	DVR(R.string.main_folder_dvr, "video/*"),
	Photo(R.string.main_folder_photo, "image/*"),
	Contacts(R.string.main_folder_contacts, null);

	@StringRes
	public int stringResId;
	public String localType;

	FileType(int stringResId, String localType) {
		this.stringResId = stringResId;
		this.localType = localType;
	}

	public static FileType getFileTypeFromMimeType(String mimeType) {
		if ("image/*".equals(mimeType)) {
			return Photo;
		}
		else if ("video/*".equals(mimeType)) {
			return Video;
		}
		else if ("audio/*".equals(mimeType)) {
			return Audio;
		}
		else {
			return FileType.Other;
		}
	}

	/**
	 * A null name returns Other directly. A name valueOf rejects, such as "photo" (case matters),
	 * is logged and also yields Other.
	 */
	public static FileType parse(String name) {
		try {
			return name != null ?
					FileType.valueOf(name) : FileType.Other;
		}
		catch (Throwable e) {
			e.printStackTrace();
			return FileType.Other;
		}
	}
}
