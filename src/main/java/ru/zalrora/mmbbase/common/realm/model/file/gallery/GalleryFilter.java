/*
 * Realm object storing how the gallery is filtered and grouped: by day or by month, by creation or
 * filming date, and which media types to show. The media choice is kept as a GalleryFileType name
 * string and turned back into the enum by getFileType, with Photo_Video as the default.
 * getDateField combines the two flags into one of four date field names.
 */
package ru.zalrora.mmbbase.common.realm.model.file.gallery;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface;

import ru.zalrora.lib.base.ui.enums.EnumUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;

public class GalleryFilter extends RealmObject
		implements ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface {

	/**
	 * Primary key; both constructors set it to 0.
	 */
	@PrimaryKey
	private int id;
	private boolean isCreateFormat;
	private boolean isFormatDay;
	/**
	 * Holds a GalleryFileType constant name rather than the enum itself; read it through
	 * getFileType.
	 */
	private String fileType;

	public GalleryFilter() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		this.realmSet$id(0);
		this.realmSet$isFormatDay(true);
		this.realmSet$isCreateFormat(true);
		this.realmSet$fileType(GalleryFileType.Photo_Video.name());
	}

	/**
	 * Starts from the same defaults as the no-arg constructor, then applies the arguments through
	 * the public setters. A null galleryFileType throws NullPointerException at fileType.name() in
	 * setFileType.
	 */
	public GalleryFilter(boolean isFormatDay, boolean isCreateFormat, GalleryFileType galleryFileType) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		this.realmSet$id(0);
		this.realmSet$isFormatDay(true);
		this.realmSet$isCreateFormat(true);
		this.realmSet$fileType(GalleryFileType.Photo_Video.name());

		this.setFormatDay(isFormatDay);
		this.setCreateFormat(isCreateFormat);
		this.setFileType(galleryFileType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof GalleryFilter))
			return false;

		GalleryFilter that = (GalleryFilter) o;

		// All four stored fields take part, with fileType compared as the raw string. Two filters
		// holding different unrecognised names therefore differ, even though getFileType returns
		// Photo_Video for both.
		if (this.realmGet$id() != that.realmGet$id())
			return false;
		if (this.realmGet$isFormatDay() != that.realmGet$isFormatDay())
			return false;
		if (this.realmGet$isCreateFormat() != that.realmGet$isCreateFormat())
			return false;
		return this.realmGet$fileType() != null ? this.realmGet$fileType().equals(that.realmGet$fileType()) : that.realmGet$fileType() == null;

	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier combination over the same fields as equals. For example, id 0
		// with both flags true and a null fileType gives ((0·31+1)·31+1)·31+0 = 992.
		int result = this.realmGet$id();
		result = 31 * result + (this.realmGet$isFormatDay() ? 1 : 0);
		result = 31 * result + (this.realmGet$isCreateFormat() ? 1 : 0);
		result = 31 * result + (this.realmGet$fileType() != null ? this.realmGet$fileType().hashCode() : 0);
		return result;
	}

	public boolean isFormatDay() {
		return this.realmGet$isFormatDay();
	}

	public void setFormatDay(boolean formatDay) {
		this.realmSet$isFormatDay(formatDay);
	}

	public boolean isCreateFormat() {
		return this.realmGet$isCreateFormat();
	}

	public void setCreateFormat(boolean createFormat) {
		this.realmSet$isCreateFormat(createFormat);
	}

	public GalleryFileType getFileType() {
		// The stored name is converted through EnumUtils.valueOfOrDefault, with Photo_Video
		// supplied as the default.
		return EnumUtils.valueOfOrDefault(GalleryFileType.class, realmGet$fileType(), GalleryFileType.Photo_Video);
	}

	public void setFileType(GalleryFileType fileType) {
		realmSet$fileType(fileType.name());
	}

	/**
	 * Day versus month is chosen first, then created versus filming date. For example, isFormatDay
	 * false and isCreateFormat true returns "createdDateMonth".
	 */
	public String getDateField() {
		if (realmGet$isFormatDay()) {
			return realmGet$isCreateFormat() ? "createdDateDay" : "filmingDateDay";
		}
		else {
			return realmGet$isCreateFormat() ? "createdDateMonth" : "filmingDateMonth";
		}
	}

	@Override
	public String realmGet$fileType() {
		return fileType;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public boolean realmGet$isCreateFormat() {
		return isCreateFormat;
	}

	@Override
	public boolean realmGet$isFormatDay() {
		return isFormatDay;
	}

	@Override
	public void realmSet$fileType(String fileType) {
		this.fileType = fileType;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$isCreateFormat(boolean isCreateFormat) {
		this.isCreateFormat = isCreateFormat;
	}

	@Override
	public void realmSet$isFormatDay(boolean isFormatDay) {
		this.isFormatDay = isFormatDay;
	}

	/**
	 * Each constant lists the FileType categories it covers; Photo_Video covers both Photo and
	 * Video.
	 */
	public enum GalleryFileType {
		Photo(FileType.Photo),
		Video(FileType.Video),
		Photo_Video(FileType.Photo, FileType.Video);

		private FileType[] fileTypes;

		private GalleryFileType(FileType... fileTypes) {
			this.fileTypes = fileTypes;
		}

		public FileType[] getFileTypes() {
			return fileTypes;
		}
	}
}
