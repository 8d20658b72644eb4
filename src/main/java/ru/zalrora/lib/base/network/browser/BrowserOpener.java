package ru.zalrora.lib.base.network.browser;

import android.content.Context;
import android.net.Uri;

import ru.zalrora.lib.base.network.links.LinkUtils;

public final class BrowserOpener {

    private BrowserOpener() {
    }

    /**
     * Opens a web page; same as {@link LinkUtils#openLink(Context, Uri, String)}.
     */
    public static void open(Context context, Uri uri, String chooserTitle) {
        LinkUtils.openLink(context, uri, chooserTitle);
    }
}
