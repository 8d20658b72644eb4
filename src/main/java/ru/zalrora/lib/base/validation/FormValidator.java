package ru.zalrora.lib.base.validation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.function.Transformer;

/**
 * Валидатор формы. Проводит валидацию всех добавленных полей при действиях IME_ACTION_DONE,
 * IME_ACTION_NEXT или IME_NULL (ENTER) в любом из них. При ошибке валидации она выводится либо
 * в текущее поле ввода, либо в текущий {@link com.google.android.material.textfield.TextInputLayout}
 */

public class FormValidator implements TextView.OnEditorActionListener {
    /**
     * Fields are checked in the order they were added, and the first failing field stops the pass.
     */
    private List<ValidatedField> fields = new ArrayList<>();
    private SubmitListener listener = null;
    private Transformer<Boolean, Object> onValid;

    /**
     * Конструктор. Задает слушатель, который будет вызван при удачной валидации всей формы
     * @param listener - слушатель нажатия
     */
    public FormValidator(SubmitListener listener) {
        this.listener = listener;
    }

    private void attachListener(EditText editText) {
        if (editText != null) {
            editText.setOnEditorActionListener(this);
        }
    }

    /**
     * Добавление поля формы, которое будет участвовать в валидации
     * @param field - добавляемое поле
     * @return {@code true} - если поле добавлено, {@code false} иначе
     */

    public boolean addField(ValidatedField field) {
        // This replaces any editor-action listener already set on the EditText.
        attachListener(field.getEditText());
        return fields.add(field);
    }

    /**
     * Проверка всех полей формы на валидность со сбросом возможных ошибок. Проверка останавливается на
     * первом поле, содержащем ошибки
     */

    public void validate() {
        String errorMessage;
        // очистка предыдущих ошибок
        for (ValidatedField f : fields) {
            f.getEditText().setError(null);
            if (f.getLayout() != null) {
                f.getLayout().setError(null);
            }
        }
        for (ValidatedField f : fields) {
            // A null result means the field is valid. Any other value is the error text to show.
            errorMessage = f.getValidator().apply(f.getEditText().getText().toString());
            if (f.getLayout() != null) {
                f.getLayout().setError(errorMessage);
            } else {
                f.getEditText().setError(errorMessage);
            }
            // On the first error, the field takes focus and the pass ends, so neither onValid nor
            // the listener runs.
            if (errorMessage != null) {
                f.getEditText().requestFocus();
                return;
            }
        }
        // в случае дополнительной валидации - проверка переданной функции
        if (onValid == null || onValid.apply(null)) {
            if (listener != null) {
                listener.onSubmit();
            }
        }
    }

    /**
     * Происходит валидация всех полей формы в случае, если в любом из полей формы совершено действие
     * IME_ACTION_DONE, IME_ACTION_NEXT или IME_NULL
     * @see android.view.inputmethod.EditorInfo
     * @param v - владелец текущей клавиатуры
     * @param actionId - действие, совершенное с помощью IME
     * @param event - событие, вызвавшее действие
     * @return флаг, показывающий, было ли потреблено событие
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is what an Enter key press reports.
        if (actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_NULL
            || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                validate();
                // Returning true consumes the action, so the TextView skips its default handling.
                // NEXT no longer moves focus and DONE no longer closes the keyboard.
                return true;
        }
        return false;
    }

    /**
     * Слушатель кнопки отправки формы. Возникает при успешной валидации
     */
    public interface SubmitListener {
        void onSubmit();
    }
}
