/*
 * Abstract fragment base that forwards each lifecycle callback it overrides to a
 * LifecycleDispatcher, after the superclass call. Listeners registered on the dispatcher therefore
 * see the fragment's create, view, start, resume, pause, stop, destroy, result, permission and
 * state events. It also gives typed access to the host activity and asks the same dispatcher to
 * handle back presses.
 */
package ru.zalrora.lib.base.fragment3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.logging.Logger;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.logger.LoggerManager;

public abstract class BaseFragment extends Fragment {

    private Logger logger = LoggerManager.getLogger(BaseFragment.class.getSimpleName());
    /**
     * Receives every forwarded callback. Listeners reach it through dispatchBackPress or
     * getDelegate.
     */
    private LifecycleDispatcher delegate = new LifecycleDispatcher();

    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only registers the listener on the dispatcher and returns what addListener returns.
     */
    public boolean dispatchBackPress(LifecycleAdapter listener) {
        return delegate.addListener(listener);
    }

    public void finishActivity() {
        // Throws NullPointerException when the fragment is not attached, because getActivity then
        // returns null.
        getActivity().finish();
    }

    /**
     * Returns null when the fragment is unattached or the host is not an AppCompatActivity.
     */
    public AppCompatActivity getAppCompatActivity() {
        FragmentActivity a = getActivity();
        if (a instanceof AppCompatActivity) {
            return (AppCompatActivity) a;
        }
        return null;
    }

    /**
     * Returns null when the fragment is unattached or the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    public LifecycleDispatcher getDelegate() {
        return delegate;
    }

    /**
     * Triggers the dispatcher's back-press handling and returns its answer, so each call
     * dispatches rather than just reading a flag.
     */
    public boolean isDelegateEnabled() {
        return delegate.onBackPressed();
    }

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's default inflates the layout given to the int constructor, or returns null
        // when there is none.
        return super.onCreateView(inflater, container, savedInstanceState);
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
        if (outState != null) {
            // Writes a fixed entry, so the saved bundle always holds at least one key.
            outState.putString("EXTRA_SAVE_INSTANCE_EMPTY", "EXTRA_SAVE_INSTANCE_EMPTY");
        }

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
        if (savedInstanceState != null) {
            savedInstanceState.getString("EXTRA_SAVE_INSTANCE_EMPTY");
        }
        // Forwarded from onViewStateRestored, so the dispatcher receives null when there is no
        // saved state.
        delegate.onRestoreInstanceState(savedInstanceState);
    }

}
