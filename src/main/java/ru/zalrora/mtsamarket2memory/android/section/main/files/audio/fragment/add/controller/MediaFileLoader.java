package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.ui.picker.FilePicker.PickedFile;
import ru.zalrora.lib.base.util.PathValidator;

public class MediaFileLoader
{
	/**
	 * Equality and hash use only the media store id, so two items with the same id are equal
	 * whatever their paths or names.
	 */
	public static class MediaFileItem extends PickedFile
	{
		private long id;
		private String displayName;
		private long	 duration;
		private String artist;
		private String title;
		private String bucket;

		/**
		 * Builds an id-only item, which is used as a lookup key for indexOf.
		 */
		public MediaFileItem(long id)
		{
			super(null,  null, null);
			this.id = id;
		}

		public MediaFileItem(String type, String path, long id, String displayName, long duration, String artist, String title, String bucket)
		{
			super(null, type, path);
			this.id = id;
			this.displayName = displayName;
			this.duration = duration;
			this.artist = artist;
			this.title = title;
			this.bucket = bucket;
		}

		/**
		 * The picked file's type is its MIME type.
		 */
		public String getMimeType()
		{
			return getType();
		}

		public long getId()
		{
			return id;
		}

		public String getDisplayName()
		{
			return displayName;
		}

		public long getDuration()
		{
			return duration;
		}

		public String getArtist()
		{
			return artist;
		}

		@Override
		public boolean equals(Object object)
		{
			if (this == object)
			{
				return true;
			}
			if (!(object instanceof MediaFileItem))
			{
				return false;
			}
			MediaFileItem that = (MediaFileItem) object;
			if (id != that.id)
			{
				return false;
			}
			return true;
		}

		@Override
		public int hashCode()
		{
			// Folds the 64-bit id into an int by XOR of its two halves, the same way as the args
			// hashCode.
			return (int)(id ^ (id >>> 32));
		}
	}

	public static enum MediaType
	{
		Photo,
		Video,
		PhotoAndVideo,
		Audio
	}

	/**
	 * All three column sets start with _ID, DISPLAY_NAME and DATA in that order, which is why the
	 * row loop reads those columns through photoProjection whatever the type.
	 */
	private final String photoProjection[] =
	{
		MediaStore.MediaColumns._ID,
		MediaStore.MediaColumns.DISPLAY_NAME,
		MediaStore.MediaColumns.DATA,
		MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
	};

	private final String videoProjection[] =
	{
		MediaStore.MediaColumns._ID,
		MediaStore.MediaColumns.DISPLAY_NAME,
		MediaStore.MediaColumns.DATA,
		MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
		MediaStore.MediaColumns.MIME_TYPE,
		MediaStore.MediaColumns.DURATION
	};

	/**
	 * Unlike the video set, MIME_TYPE here sits at index 3 and DURATION at index 4, so the audio
	 * branch reads duration through audioProjection[4].
	 */
	private final String audioProjection[] =
	{
		MediaStore.MediaColumns._ID,
		MediaStore.MediaColumns.DISPLAY_NAME,
		MediaStore.MediaColumns.DATA,
		MediaStore.MediaColumns.MIME_TYPE,
		MediaStore.MediaColumns.DURATION,
		MediaStore.MediaColumns.ARTIST,
		MediaStore.MediaColumns.TITLE
	};

	private Context context;
	/**
	 * When null, every row with a valid path is kept; otherwise a row is kept only if this returns
	 * true for its file.
	 */
	private Transformer<Boolean, File> fileFilter;

	public MediaFileLoader(Context context)
	{
		this.context = context;
	}

	public Context getContext()
	{
		return context;
	}

	/**
	 * Checks only that the path is non-empty and accepted by PathValidator; it does not check that
	 * the file exists. Any exception while building the File gives null.
	 */
	private static File toExistingFile(String filepath)
	{
		if (filepath != null && !filepath.isEmpty() && PathValidator.isValid(filepath))
		{
			try
			{
				return new File(filepath);
			}
			catch (Exception e)
			{
				// do nothing
			}
		}
		return null;
	}

	public List<MediaFileItem> loadMedia(MediaType type)
	{
		List<MediaFileItem> items = new ArrayList<>();
		// A null type skips the query and returns an empty list, and so does a query that returns
		// a null cursor.
		if (type != null)
		{
			Cursor cursor = null;
			switch (type)
			{
				case Photo:
				{
					cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection, null, null, MediaStore.MediaColumns.DATE_ADDED);
					break;
				}
				case Video:
				{
					cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, MediaStore.MediaColumns.DATE_ADDED);
					break;
				}
				case PhotoAndVideo:
				{
					// Queries the shared files table, keeping rows whose media type is image or
					// video, with the video column set.
					cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), videoProjection, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, null, MediaStore.MediaColumns.DATE_ADDED);
					break;
				}
				case Audio:
				{
					cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, null, null, MediaStore.MediaColumns.DATE_ADDED);
					break;
				}
			}
			if (cursor != null)
			{
				// Rows come sorted ascending by DATE_ADDED, so walking from the last row backwards
				// puts the newest media first.
				if (cursor.moveToLast())
				{
					do
					{
						long id = cursor.getLong(cursor.getColumnIndex(photoProjection[0]));
						String displayName = cursor.getString(cursor.getColumnIndex(photoProjection[1]));
						String path = cursor.getString(cursor.getColumnIndex(photoProjection[2]));
						int bucketIndex = cursor.getColumnIndex(photoProjection[3]);
						// The audio column set has no BUCKET_DISPLAY_NAME, so getColumnIndex
						// returns -1 and bucket stays null for audio.
						String bucket = bucketIndex >= 0 ? cursor.getString(bucketIndex) : null;
						long duration = 0;
						String artist = null;
						String title = null;
						String mimeType = "image/*";

						if (type == MediaType.Video || type == MediaType.PhotoAndVideo)
						{
							String mimeTypeCandidate = cursor.getString(cursor.getColumnIndex(videoProjection[4]));
							if (mimeTypeCandidate != null && mimeTypeCandidate.contains("video"))
							{
								int durationIndex = cursor.getColumnIndex(videoProjection[5]);
								if (durationIndex >= 0)
								{
									duration = cursor.getLong(durationIndex);
								}
								mimeType = "video/*";
							}
						}
						else if (type == MediaType.Audio)
						{
							int durationIndex = cursor.getColumnIndex(audioProjection[4]);
							if (durationIndex >= 0)
							{
								duration = cursor.getLong(durationIndex);
							}
							int artistIndex = cursor.getColumnIndex(audioProjection[5]);
							artist = artistIndex >= 0 ? cursor.getString(artistIndex) : null;
							int titleIndex = cursor.getColumnIndex(audioProjection[6]);
							title = titleIndex >= 0 ? cursor.getString(titleIndex) : null;
							mimeType = "audio/*";
						}

						File file = toExistingFile(path);
						if (file != null && (this.fileFilter == null || this.fileFilter.apply(file)))
						{
							items.add(new MediaFileItem(mimeType, path, id, displayName, duration, artist, title, bucket));
						}
					}
					while (cursor.moveToPrevious());
				}
				// The cursor is closed once the walk is done, including when it had no rows.
				cursor.close();
			}
		}
		return items;
	}
}
