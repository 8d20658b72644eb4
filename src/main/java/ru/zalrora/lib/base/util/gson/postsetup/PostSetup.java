package ru.zalrora.lib.base.util.gson.postsetup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Methods with this annotation would be invoked right after
 * GSON adapters for annotated class made all it's magic.
 * Only methods without parameters are invoked.
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PostSetup {}
