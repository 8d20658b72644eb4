/*
 * AppCompat button that, when inflated with attributes, reads its customFont styled attribute
 * during construction.
 */
package ru.zalrora.lib.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.zalrora.lib.base.R;

public class ButtonCustom extends AppCompatButton {

	/**
	 * Built from code there is no attribute set, so no styled attribute is read.
	 */
	public ButtonCustom(Context context) {
		super(context);
	}

	public ButtonCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(context, attrs);
	}

	public ButtonCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyCustomFont(context, attrs);
	}

	private void applyCustomFont(Context context, AttributeSet attrs) {
		TypedArray textArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
		textArray.getString(R.styleable.CustomFont_customFont);
		// recycle returns the pooled TypedArray, so the array must not be touched after this call.
		textArray.recycle();
	}
}
