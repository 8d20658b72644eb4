package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Record button with a ring around it that fills clockwise from the top as progress grows, e.g.
 * the elapsed part of the current recording segment.
 */
public class RecordProgressButton extends AppCompatImageView {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int progress;
    private int progressMax = 100;

    public RecordProgressButton(Context context) {
        this(context, null);
    }

    public RecordProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.RED);
        setClickable(true);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..max are drawn as an empty or a full ring.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The progress that fills the whole ring. A value below 1 is taken as 1.
     */
    public void setProgressMax(int progressMax) {
        this.progressMax = Math.max(1, progressMax);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2f;
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ringBounds, trackPaint);
        float fraction = Math.max(0f, Math.min(1f, progress / (float) progressMax));
        if (fraction > 0f) {
            canvas.drawArc(ringBounds, -90f, 360f * fraction, false, progressPaint);
        }
    }
}
