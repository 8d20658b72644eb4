/*
 * A GridLayoutManager for RecyclerView whose measuring is exactly that of its parent class; it
 * adds a logger and a Handler bound to the main looper.
 */
package ru.zalrora.mmbbase.common.layoutmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

public class MeasuredGridLayoutManager extends GridLayoutManager {
    Logger logger = LoggerManager.getLogger(this);
    private Handler handler;

    public MeasuredGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Bound to the main looper, so anything posted through this handler runs on the UI thread
        // whichever thread built the manager.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
