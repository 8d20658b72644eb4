/*
 * Lets a view model take the pager fragment's arguments Bundle.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;

public interface ArgumentsReceiver {
    void bindArguments(Bundle args);
}
