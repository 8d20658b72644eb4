/*
 * Single-method callback that receives a progress value of type T.
 */
package ru.zalrora.contactsbase.export.source;

public interface ProgressListener<T> {

    void onProgress(T progress);
}
