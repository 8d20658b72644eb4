/*
 * Gson exclusion strategy that skips every field marked with ExcludeFromJson and never skips a
 * whole class.
 */
package ru.zalrora.lib.base.util.gson.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // getAnnotation finds only annotations kept at runtime.
        return fieldAttributes.getAnnotation(ExcludeFromJson.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
