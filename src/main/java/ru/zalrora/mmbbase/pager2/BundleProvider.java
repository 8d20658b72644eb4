/*
 * Builds an arguments Bundle from one data value of type T.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;

public interface BundleProvider<T> {
    Bundle createBundle(T data);
}
