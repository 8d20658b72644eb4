/*
 * Keeps one dispatcher for the activity's whole life and relays framework callbacks to it, so
 * helpers registered through handleInput follow this screen's creation, visibility, saved state,
 * results and back presses without subclassing. onBackPressed is the one relay whose return value
 * matters: the dispatcher's answer decides whether the default back handling runs.
 */
package ru.zalrora.lib.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;

/**
 * Activity base that forwards each lifecycle callback to its LifecycleDispatcher, as BaseFragment
 * does for fragments. super runs first in every override.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built with the object, so handleInput works even before onCreate.
     */
    private final LifecycleListener.LifecycleDispatcher lifecycleHelper = new LifecycleListener.LifecycleDispatcher();

    public LifecycleListener.LifecycleDispatcher getLifecycleHelper() {
        return lifecycleHelper;
    }

    /**
     * Registers a helper that receives this activity's lifecycle callbacks.
     */
    public void handleInput(LifecycleAdapter listener) {
        lifecycleHelper.addListener(listener);
    }

    /**
     * Returns the activity itself, giving the same accessors a fragment has.
     */
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super comes first so helpers see the state the framework has set up; savedInstanceState
        // is null on a fresh launch and is passed on as is.
        super.onCreate(savedInstanceState);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only with a saved state, after onStart, so helpers receive the
        // same bundle a second time after onCreate.
        lifecycleHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Helpers add to the bundle the framework has just filled, and it comes back in onCreate
        // and onRestoreInstanceState.
        lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, and data may be null.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made through PermissionUtils arrive here with its shared REQUEST_CODE.
        lifecycleHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back closes the screen only when every registered helper lets it.
     */
    @Override
    public void onBackPressed() {
        // On false super is never called, so no default back handling happens.
        if (lifecycleHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
