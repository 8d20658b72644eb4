/*
 * Turns a Material bottom sheet dialog fragment into a source of lifecycle events. Each overridden
 * callback first runs the framework implementation and then passes the same arguments to one
 * LifecycleDispatcher. Code that needs these events reaches the dispatcher through getDelegate.
 * Because super runs first in every override, dispatcher listeners see onPause, onStop and
 * onDestroy only after the framework has handled them.
 */
package ru.zalrora.lib.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public LifecycleDispatcher getDelegate() {
        return delegate;
    }

    /**
     * Created with the instance, so it exists before the first forwarded callback; it is never
     * reassigned.
     */
    private LifecycleDispatcher delegate = new LifecycleDispatcher();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        delegate.onRestoreInstanceState(savedInstanceState);
    }
}
