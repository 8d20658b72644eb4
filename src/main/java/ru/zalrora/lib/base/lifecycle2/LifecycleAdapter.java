/*
 * A LifecycleListener whose callbacks all do nothing, so a subclass overrides only the ones it
 * needs. LifecycleDispatcher accepts only this type as a listener.
 */
package ru.zalrora.lib.base.lifecycle2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleAdapter implements LifecycleListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Returns true, so a listener that does not override this leaves the dispatcher's combined
     * back-press result unchanged, since the dispatcher ANDs the answers.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
