/*
 * Static slot for the shared ImageLoader; getLoader returns null until setLoader runs.
 */
package ru.zalrora.mmbbase.image;

public class ImageLoaderHolder {
    private static ImageLoader loader;

    public static ImageLoader getLoader() {
        return loader;
    }

    public static void setLoader(ImageLoader loader) {
        ImageLoaderHolder.loader = loader;
    }
}
