/*
 * Read-only holder of an input field's error, input type, text, hint and listeners. With no
 * setters or constructor, every getter returns its default: null, or 0 for inputType.
 */
package ru.zalrora.lib.base.ui.item;

import android.text.TextWatcher;
import android.view.View;

public class FieldState {

	private String error;

	private int inputType;

	private View.OnFocusChangeListener focusListener;

	private String text;

	private String hint;

	private TextWatcher textWatcher;

	public String getError() {
		return error;
	}

	public int getInputType() {
		return inputType;
	}

	public View.OnFocusChangeListener getFocusListener() {
		return focusListener;
	}

	public String getText() {
		return text;
	}

	public String getHint() {
		return hint;
	}

	public TextWatcher getTextWatcher() {
		return textWatcher;
	}

}
