/*
 * Text view that can load a font asset and tint its compound drawables, both set from XML
 * attributes. Attributes are read only by the constructors that take an AttributeSet. The tint
 * colour is stored, applied to the drawables present when it is set, and applied again to any
 * drawables passed later through setCompoundDrawables. A colour of 0 means no tint.
 */
package ru.zalrora.lib.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.views.font.FontCache;

public class TextViewCustom extends AppCompatTextView {

    protected Logger logger = LoggerManager.getLogger(TextViewCustom.class);
    /**
     * 0 doubles as "no tint": tintDrawables skips that value, so fully transparent black cannot be
     * used as a tint.
     */
    protected int drawableTintColor = 0;

    public TextViewCustom(Context context) {
        super(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        int ai = R.styleable.CustomFont_customFont;
        if (a.hasValue(ai)) {
            String customFont = a.getString(ai);
            // getString can return null, for example for a non-string value, and only a non-null
            // name triggers a font load.
            if (customFont != null) {
                this.setCustomFont(context, customFont);
            }
        }

        ai = R.styleable.CustomFont_drawableTint;
        if (a.hasValue(ai)) {
            int drawableTint = a.getColor(ai, 0);
            this.setDrawableTintColor(drawableTint);
        }

        a.recycle();

    }

    /**
     * Returns true once the typeface from FontCache is applied. On failure it logs the asset name
     * and view id at SEVERE, keeps the current typeface and returns false.
     */
    public boolean setCustomFont(Context context, String assetName) {
        Typeface typeface = FontCache.loadTypeface(assetName, context);
        if (typeface != null) {
            setTypeface(typeface);
            return true;
        }
        logger.log(Level.SEVERE, "Could not get typeface " + assetName + " id= " + this.getId());
        return false;
    }

    protected void tintDrawables(int tintColor, Drawable... drawable) {
        if (tintColor!=0) {
            for (Drawable d : drawable) {
                if (d != null) {
                    // mutate gives the drawable its own state, so the tint does not reach other
                    // drawables loaded from the same resource.
                    Drawable wrap = DrawableCompat.wrap(d).mutate();
                    DrawableCompat.setTint(wrap, tintColor);
                }
            }
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Tinting before super hands the drawables over means they are first drawn already tinted.
        tintDrawables(drawableTintColor, left, top, right, bottom);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Stores the colour for drawables set later and tints the current four. Passing 0 stops later
     * tinting but leaves drawables that are already tinted unchanged.
     */
    public void setDrawableTintColor(int tintColor) {
        this.drawableTintColor = tintColor;
        Drawable[] d = getCompoundDrawables();
        tintDrawables(tintColor, d);
    }
 }
