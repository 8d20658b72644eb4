/*
 * Caches Typefaces loaded from assets in a shared static map keyed by asset path, so later calls
 * with the same path get the stored instance instead of a new one.
 */
package ru.zalrora.lib.base.views.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Prevents creating a lot of typefaces.
 */
public class FontCache {
	
	public static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static Typeface loadTypeface(String path, Context context) {

		Typeface typeface = typefaces.get(path);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), path);
			} catch (Exception e) {
				e.printStackTrace();
                // A failed load returns null and is not stored, so the next call with that path
                // tries the asset again.
                return null;
			}

			typefaces.put(path, typeface);
		}
		return typeface;
	}
	
}
