/*
 * Static slot for one image URL provider; it is null until set, and each set replaces the previous
 * one.
 */
package ru.zalrora.contactsbase.holder;

public class ImageUrlHolder {

    private static ImageUrlProvider imageUrlProvider;

    public static ImageUrlProvider getImageUrlProvider() {
        return imageUrlProvider;
    }

    public static void setImageUrlProvider(ImageUrlProvider imageUrlProvider) {
        ImageUrlHolder.imageUrlProvider = imageUrlProvider;
    }
}
