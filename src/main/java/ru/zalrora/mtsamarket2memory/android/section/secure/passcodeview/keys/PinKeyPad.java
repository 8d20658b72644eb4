/*
 * Builds the keypad as a vertical LinearLayout of four horizontal rows, one child view per entry
 * of ROWS: a TextView for each digit, an ImageView for delete and a plain View for the fingerprint
 * slot. KeyPadBuilder gathers sizes in pixels and colours passed through resolveColor. build hands
 * these, with the labels from KeyNamesBuilder, to the private constructor, which reads them while
 * creating the views. Taps reach the OnKeyClickListener.
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;

/**
 * The keypad: rows 1 2 3, 4 5 6, 7 8 9 and then the fingerprint key, 0 and delete. The
 * fingerprint key only shows while the sensor can be used; otherwise its place stays empty.
 */
public class PinKeyPad extends LinearLayout {

    /**
     * Receives the key taps.
     */
    public interface OnKeyClickListener {
        /**
         * Receives the key's digit value 0 to 9, not its label, so relabelled keys still type
         * their own digit.
         */
        void onDigitClick(int digit);

        void onDeleteClick();
    }

    /**
     * Negative markers cannot clash with the digits 0 to 9 in ROWS, so the constructor can tell
     * special slots from digit keys by value.
     */
    private static final int FINGERPRINT = -1;
    private static final int DELETE = -2;
    /**
     * Each inner array is one row laid out left to right.
     */
    private static final int[][] ROWS = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {FINGERPRINT, 0, DELETE}};

    private PinKeyPad(KeyPadBuilder style, KeyNamesBuilder names, boolean fingerPrintKey, OnKeyClickListener listener) {
        super(style.context);
        setOrientation(VERTICAL);
        for (int[] keys : ROWS) {
            LinearLayout row = new LinearLayout(style.context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            for (int key : keys) {
                View view;
                if (key == DELETE) {
                    view = createDeleteKey(style, listener);
                } else if (key == FINGERPRINT) {
                    // A plain View with no click listener: it only fills the fingerprint slot.
                    view = new View(style.context);
                    // Zero means no drawable was set, so the slot keeps no background.
                    if (style.fingerprintKeyBackground != 0) {
                        view.setBackgroundResource(style.fingerprintKeyBackground);
                    }
                    // INVISIBLE rather than GONE keeps the slot's space, so 0 and delete stay in
                    // the same columns whether or not the key shows.
                    view.setVisibility(fingerPrintKey ? VISIBLE : INVISIBLE);
                } else {
                    // The label comes from names, while the digit reported on a tap is the key's
                    // own value.
                    view = createDigitKey(style, names.getKeyName(key), key, listener);
                }
                // Every slot, the hidden one included, is a keySize square with keyMargin on all
                // four sides. With the defaults, a row is 3 × (64 + 16) = 240 dp wide.
                LayoutParams params = new LayoutParams(style.keySize, style.keySize);
                params.setMargins(style.keyMargin, style.keyMargin, style.keyMargin, style.keyMargin);
                row.addView(view, params);
            }
            addView(row);
        }
    }

    private static View createDigitKey(KeyPadBuilder style, String name, final int digit, final OnKeyClickListener listener) {
        TextView key = new TextView(style.context);
        key.setGravity(Gravity.CENTER);
        key.setText(name);
        key.setTextColor(style.keyTextColor);
        // keyTextSize is already in pixels, so the PX unit keeps the text from being scaled a
        // second time.
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.keyTextSize);
        if (style.keyBackground != 0) {
            key.setBackgroundResource(style.keyBackground);
        } else {
            // Without a background drawable the key is a ring in the stroke colour.
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(Color.TRANSPARENT);
            ring.setStroke(style.keyStrokeWidth, style.keyStrokeColor);
            key.setBackground(ring);
        }
        key.setOnClickListener(v -> listener.onDigitClick(digit));
        return key;
    }

    private static View createDeleteKey(KeyPadBuilder style, final OnKeyClickListener listener) {
        ImageView key = new ImageView(style.context);
        key.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The delete key shows its drawable, or the system delete icon when none is set.
        key.setImageDrawable(ContextCompat.getDrawable(style.context,
                style.deleteKeyBackground != 0 ? style.deleteKeyBackground : android.R.drawable.ic_input_delete));
        // A null deleteKeyColor means it was never set, so the icon takes the key text colour.
        // SRC_IN keeps the icon's shape and replaces its colours.
        key.setColorFilter(style.deleteKeyColor != null ? style.deleteKeyColor : style.keyTextColor, PorterDuff.Mode.SRC_IN);
        key.setOnClickListener(v -> listener.onDeleteClick());
        return key;
    }

    /**
     * Looks of the keys. Colours may be given as values or as colour resources, sizes as dimension
     * resources.
     */
    public static class KeyPadBuilder {
        private final Context context;
        private int keyBackground;
        private int deleteKeyBackground;
        private int fingerprintKeyBackground;
        private int keyTextColor = 0xFF212121;
        /**
         * Boxed so that null can mean "not set".
         */
        private Integer deleteKeyColor;
        private int keyStrokeColor = 0xFF212121;
        private int keySize;
        private int keyMargin;
        private int keyStrokeWidth;
        /**
         * Held in pixels as a float, since getDimension keeps fractions.
         */
        private float keyTextSize;

        public KeyPadBuilder(@NonNull PinView view) {
            this.context = view.getContext();
            // Defaults are given in dp and rounded to pixels. At density 2, for example, keySize
            // becomes 128 px.
            keySize = dp(64);
            keyMargin = dp(8);
            keyStrokeWidth = dp(1);
            // Converting from sp applies the user's font scale as well as the density.
            keyTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics());
        }

        private int dp(float value) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
        }

        public KeyPadBuilder setKeyBackground(@DrawableRes int background) {
            this.keyBackground = background;
            return this;
        }

        public KeyPadBuilder setKeyTextColor(int color) {
            this.keyTextColor = BasePasscodeView.resolveColor(context, color);
            return this;
        }

        public KeyPadBuilder setDeleteKeyBackground(@DrawableRes int background) {
            this.deleteKeyBackground = background;
            return this;
        }

        public KeyPadBuilder setDeleteKeyColor(int color) {
            this.deleteKeyColor = BasePasscodeView.resolveColor(context, color);
            return this;
        }

        public KeyPadBuilder setFingerprintKeyBackground(@DrawableRes int background) {
            this.fingerprintKeyBackground = background;
            return this;
        }

        public KeyPadBuilder setKeySize(@DimenRes int size) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            this.keySize = context.getResources().getDimensionPixelSize(size);
            return this;
        }

        public KeyPadBuilder setKeyStrokeWidth(@DimenRes int width) {
            this.keyStrokeWidth = context.getResources().getDimensionPixelSize(width);
            return this;
        }

        public KeyPadBuilder setKeyStrokeColor(int color) {
            this.keyStrokeColor = BasePasscodeView.resolveColor(context, color);
            return this;
        }

        public KeyPadBuilder setKeyTextSize(@DimenRes int size) {
            this.keyTextSize = context.getResources().getDimension(size);
            return this;
        }

        /**
         * Each call makes a new pad from the builder's current values. The listener is called on
         * every tap without a null check.
         */
        public PinKeyPad build(@NonNull KeyNamesBuilder names, boolean fingerPrintKey, @NonNull OnKeyClickListener listener) {
            return new PinKeyPad(this, names, fingerPrintKey, listener);
        }
    }
}
