/*
 * Holds one form field for FormValidator: the EditText whose text is checked, an optional
 * TextInputLayout that shows the error in place of the EditText, and a validator that maps text to
 * an error message. Builder fills in a single instance.
 */
package ru.zalrora.lib.base.validation;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import ru.zalrora.lib.base.function.Transformer;

/**
 * Объект-обертка для поля формы. Содержит валидатор для данного поля
 */

public class ValidatedField {
    private EditText editText;
    private TextInputLayout layout;
    /**
     * FormValidator treats a null result as valid and any other string as the error to show.
     */
    private Transformer<String, String> validator;

    public Transformer<String, String> getValidator() {
        return validator;
    }

    public void setValidator(Transformer<String, String> validator) {
        this.validator = validator;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public TextInputLayout getLayout() {
        return layout;
    }

    public void setLayout(TextInputLayout layout) {
        this.layout = layout;
    }

    public static final class Builder {

        private ValidatedField field;

        public Builder() {
            field = new ValidatedField();
        }

        /**
         * Returns the same instance each time, so builder calls made after build still change that
         * field.
         */
        public ValidatedField build() {
            return field;
        }

        public Builder withValidator(Transformer<String, String> validator) {
            field.setValidator(validator);
            return this;
        }

        public Builder withLayout(TextInputLayout layout) {
            field.setLayout(layout);
            if (layout != null) {
                // The EditText is taken from the layout; a null layout leaves it unset.
                field.setEditText(layout.getEditText());
            }
            return this;
        }
    }
}
