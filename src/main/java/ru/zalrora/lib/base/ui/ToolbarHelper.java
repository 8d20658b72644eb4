/*
 * Connects an AppCompat activity to a Toolbar. It finds or takes the toolbar, can install it as
 * the support action bar with an up button, and sends navigation clicks to the activity's back
 * handling. Titles go to a dedicated title view when one exists; otherwise they go to both the
 * toolbar and the activity, or to a fallback the caller supplies.
 */
package ru.zalrora.lib.base.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ToolbarHelper {
    public interface Callback<T> {
        void accept(T value);
    }

    private Toolbar toolbar;
    private TextView titleView;
    private int state = 0;
    private AppCompatActivity activity;

    public ToolbarHelper() {
    }

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Has no effect until a support action bar is installed, so it works only after
     * setSupportActionBar.
     */
    public void setHomeEnabled(boolean enabled) {
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
            activity.getSupportActionBar().setHomeButtonEnabled(enabled);
        }
    }

    public void setTitleRes(int titleRes, Callback<Integer> fallback) {
        // With a title view, the standard titles are emptied (or the fallback receives null) so
        // the text appears once, in that view.
        if (this.titleView != null) {
            if (fallback != null) {
                fallback.accept(null);
            } else {
                if (toolbar != null) toolbar.setTitle("");
                if (activity != null) ((Activity) activity).setTitle("");
            }
            this.titleView.setText(titleRes);
        } else {
            // A fallback replaces the default update of the toolbar and activity titles entirely.
            if (fallback != null) {
                fallback.accept(titleRes);
            } else {
                if (toolbar != null) toolbar.setTitle(titleRes);
                if (activity != null) ((Activity) activity).setTitle(titleRes);
            }
        }
    }

    public void setTitle(CharSequence title, Callback<CharSequence> fallback) {
        if (this.titleView != null) {
            if (fallback != null) {
                fallback.accept(null);
            } else {
                if (toolbar != null) toolbar.setTitle(null);
                if (activity != null) ((Activity) activity).setTitle(null);
            }
            this.titleView.setText(title);
        } else {
            if (fallback != null) {
                fallback.accept(title);
            } else {
                if (toolbar != null) toolbar.setTitle(title);
                if (activity != null) ((Activity) activity).setTitle(title);
            }
        }
    }

    public Toolbar bindToolbar(int id) {
        return bindToolbarById(id, true);
    }

    public Toolbar bindToolbarById(int id, boolean mountDefault) {
        // Requires an activity; the field is overwritten even when no view matches, which leaves
        // it null.
        toolbar = (Toolbar) activity.findViewById(id);
        return attachToolbar(toolbar, mountDefault);
    }

    public Toolbar bindToolbarInView(View parent, int id, boolean mountDefault) {
        toolbar = (Toolbar) parent.findViewById(id);
        return attachToolbar(toolbar, mountDefault);
    }

    /**
     * Passing null changes nothing and returns null. The navigation click is set whatever
     * mountDefault is, and it always routes to onBackPressed.
     */
    public Toolbar attachToolbar(Toolbar toolbar, boolean mountDefault) {
        if (toolbar != null) {
            this.toolbar = toolbar;
            if (mountDefault) {
                // Must run before setHomeEnabled, which needs the action bar installed here.
                activity.setSupportActionBar(this.toolbar);
                setHomeEnabled(true);
            }
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
        return toolbar;
    }
}
