/*
 * Navigation arguments for the audio picker screen, with a single long value, parentId, kept in a
 * raw map. fromBundle always stores parentId, using -1 when the bundle lacks it, and toBundle
 * writes -1 when the map lacks it. Builder copies its map into a new instance. equals, hashCode
 * and toString all go through getParentId.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddAudioFragmentArgs implements NavArgs
{
	/**
	 * The map is unboxed by getParentId, so it must hold a Long under "parentId" before that
	 * getter is called.
	 */
	private final HashMap arguments = new HashMap();

	private AddAudioFragmentArgs()
	{
	}

	private AddAudioFragmentArgs(HashMap argumentsMap)
	{
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static AddAudioFragmentArgs fromBundle(@NonNull Bundle bundle)
	{
		AddAudioFragmentArgs __result = new AddAudioFragmentArgs();
		bundle.setClassLoader(AddAudioFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("parentId"))
		{
			long parentId;
			parentId = bundle.getLong("parentId");
			__result.arguments.put("parentId", parentId);
		}
		else
		{
			// A missing key is stored as -1, so getParentId never finds the key absent on
			// instances made here.
			__result.arguments.put("parentId", -1L);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public long getParentId()
	{
		// The cast unboxes the stored Long, so it needs the key to be present, as fromBundle
		// guarantees and Builder does only after setParentId.
		return (long) arguments.get("parentId");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle()
	{
		Bundle __result = new Bundle();
		if (arguments.containsKey("parentId"))
		{
			long parentId = (long) arguments.get("parentId");
			__result.putLong("parentId", parentId);
		}
		else
		{
			__result.putLong("parentId", -1L);
		}
		return __result;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object == null || getClass() != object.getClass())
		{
			return false;
		}
		AddAudioFragmentArgs that = (AddAudioFragmentArgs) object;
		// Key presence must match first, then the values are compared.
		if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId"))
		{
			return false;
		}
		if (getParentId() != that.getParentId())
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		// XOR of the high and low 32-bit halves. Worked example for parentId -1: -1 ^
		// 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, which casts to int 0, so the result is 31.
		result = 31 * result + (int) (getParentId() ^ (getParentId() >>> 32));
		return result;
	}

	@Override
	public String toString()
	{
		return "AddAudioFragmentArgs{"
			+ "parentId=" + getParentId()
			+ "}";
	}

	public static class Builder
	{
		private final HashMap arguments = new HashMap();

		@NonNull
		public AddAudioFragmentArgs build()
		{
			// The constructor copies the builder's map, so later setParentId calls on the builder
			// do not change an instance already built.
			AddAudioFragmentArgs result = new AddAudioFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setParentId(long parentId)
		{
			this.arguments.put("parentId", parentId);
			return this;
		}
	}
}
