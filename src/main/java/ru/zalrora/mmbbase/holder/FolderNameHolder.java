/*
 * Static slot for the shared FolderNameProvider; getProvider returns null until setProvider is
 * called.
 */
package ru.zalrora.mmbbase.holder;

public class FolderNameHolder {
    private static FolderNameProvider provider;

    public static FolderNameProvider getProvider() {
        return provider;
    }

    public static void setProvider(FolderNameProvider provider) {
        FolderNameHolder.provider = provider;
    }
}
