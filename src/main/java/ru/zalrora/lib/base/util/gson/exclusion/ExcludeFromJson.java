/*
 * Marker annotation for fields that AnnotationExclusionStrategy leaves out of Gson processing; it
 * is kept at runtime so reflection can see it.
 */
package ru.zalrora.lib.base.util.gson.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcludeFromJson {
}
