/*
 * Shows a bottom-sheet dialog with a title, a message, an optional text field and buttons, where
 * each text view is hidden when its text is null. The nested Builder creates one fragment, fills
 * its text and listener fields from string resources and shows it through the activity's support
 * fragment manager. These fields must be set before onViewCreated, which copies them into views
 * looked up by id in the inflated layout. onCreateDialog registers a show listener that posts the
 * sheet setup: the sheet is expanded, the fragment is dismissed once the sheet is hidden, and a
 * tap outside hides the sheet. Every button tap clears the text field's focus before calling its
 * listener.
 */
package ru.zalrora.lib.base.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;

public class MessageBottomSheetFragment extends BottomSheetDialogFragment {

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView positiveView;
    private TextView neutralView;
    private TextView negativeView;
    private EditText editText;

    /**
     * Configured texts. A null value hides the matching view in onViewCreated.
     */
    private String title;
    private String message;
    private String cancelText;
    private String positiveText;
    private String neutralText;
    private String negativeText;
    private String hint;

    /**
     * Click callbacks. A null listener leaves its button clickable, but a tap then only clears the
     * edit focus.
     */
    private ButtonClickListener cancelListener;
    private ButtonClickListener positiveListener;
    private ButtonClickListener neutralListener;
    private ButtonClickListener negativeListener;
    private ViewCreatedListener viewCreatedListener;

    /**
     * A replacement layout must contain tvTitle, tvMessage, tvCancel, btnPositive and btnNegative,
     * because onViewCreated uses them without null checks. Only btnNeutral and et may be absent.
     */
    @LayoutRes
    private int layoutRes = R.layout.dialog_fragment_bottom_sheet;
    /**
     * Set through the Builder. It decides whether the et field is shown and given focus.
     */
    private boolean editTextVisible = false;

    /**
     * Installed only when the edit field is visible. Losing focus, which happens through
     * clearEditFocus on a button tap or when the sheet is hidden, hides the soft keyboard.
     */
    private void onEditTextFocusChanged(View view, boolean hasFocus) {
        Log.d("BSDF", "et hasFocus = " + hasFocus);
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(getContext());
        }
    }

    /**
     * Reached only from the message posted in onViewCreated, which is posted only when editText is
     * non-null. The request therefore runs after onViewCreated has returned.
     */
    private void focusEditText() {
        editText.requestFocus();
    }

    /**
     * The null check covers layouts without an et view. This runs before every button listener and
     * when the sheet reaches the hidden state.
     */
    private void clearEditFocus() {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    private void setupBottomSheet(DialogInterface dialogInterface) {
        // The cast holds because onCreateDialog returns the dialog built by
        // BottomSheetDialogFragment, which is a BottomSheetDialog.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
        sheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d("BSDF", "newState = " + newState);
                // Only STATE_HIDDEN is handled. Focus is cleared before dismiss, so the keyboard
                // is hidden while the field still exists.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        clearEditFocus();
                        dismiss();
                        break;
                }
            }
        });
        // Opens the sheet fully expanded rather than at its peek height.
        sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        View outsideView = null;
        if (sheetDialog.getWindow() != null) {
            if (sheetDialog.getWindow() != null && sheetDialog.getWindow().getDecorView() != null) {
                // touch_outside is the material library's view behind the sheet. Tapping it moves
                // the sheet to hidden, which reaches the STATE_HIDDEN branch above and dismisses
                // the fragment.
                outsideView = sheetDialog.getWindow().getDecorView().findViewById(com.google.android.material.R.id.touch_outside);

                if (outsideView != null) {
                    outsideView.setOnClickListener(v -> sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN));
                }
            }
        }
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        // Setup is posted rather than run inline, so it runs after the show callback has returned.
        new Handler()
                .post(() -> setupBottomSheet(dialogInterface));
    }

    /**
     * Every setter writes straight into the single fragment created in the constructor. Resource
     * ids are resolved with the activity when each setter is called.
     */
    public static class Builder {

        private FragmentActivity activity;
        private MessageBottomSheetFragment dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            this.dialog = new MessageBottomSheetFragment();
        }

        public Builder setCancelButton(int resId, ButtonClickListener cancelListener) {
            dialog.setCancelText(activity.getString(resId));
            dialog.setCancelListener(cancelListener);
            return this;
        }

        public Builder setHint(int resId) {
            dialog.setHint(activity.getString(resId));
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            dialog.setLayoutRes(layoutRes);
            return this;
        }

        public Builder setMessage(int resId) {
            dialog.setMessage(activity.getString(resId));
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(int resId, ButtonClickListener listener) {
            dialog.setNegativeText(activity.getString(resId));
            dialog.setNegativeListener(listener);
            return this;
        }

        public Builder setViewCreatedListener(ViewCreatedListener viewCreatedListener) {
            dialog.setViewCreatedListener(viewCreatedListener);
            return this;
        }

        public Builder setPositiveButton(int resId, ButtonClickListener listener) {
            dialog.setPositiveText(activity.getString(resId));
            dialog.setPositiveListener(listener);
            return this;
        }

        public Builder setTitle(int resId) {
            dialog.setTitle(activity.getString(resId));
            return this;
        }

        public void show() {
            // getTag is null before the fragment is added, so the fragment is added without a tag.
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
        }

        public Builder setEditTextVisible(boolean visible) {
            // Writes the field directly, because the fragment has no public setter for this flag.
            dialog.editTextVisible = visible;
            return this;
        }
    }

    /**
     * Called at the end of onViewCreated, after texts, visibility and click listeners are applied.
     * The listener can therefore override any of them or use getEditText.
     */
    public interface ViewCreatedListener {

        void onViewReady(MessageBottomSheetFragment dialogFragment, View view);
    }

    /**
     * Receives the fragment itself, so the callback can dismiss it or read the text field.
     */
    public interface ButtonClickListener {

        void onClick(MessageBottomSheetFragment dialogFragment, View view);
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCancelListener(ButtonClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setNegativeListener(ButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(ButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCreatedListener(ViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets a no-title style with the library's SheetDialog theme. DialogFragment applies these
        // when it builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.SheetDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Setup waits for the show event, because it needs the sheet behavior and the window's
        // views.
        dialog.setOnShowListener(dialogInterface -> onDialogShown(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching. The dialog hosts the returned view.
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.tvTitle);
        messageView = view.findViewById(R.id.tvMessage);
        cancelView = view.findViewById(R.id.tvCancel);
        positiveView = view.findViewById(R.id.btnPositive);
        neutralView = view.findViewById(R.id.btnNeutral);
        negativeView = view.findViewById(R.id.btnNegative);
        editText = view.findViewById(R.id.et);

        // Texts are applied even when they are null. The visibility calls below then hide those
        // views.
        titleView.setText(title);
        messageView.setText(message);
        cancelView.setText(cancelText);
        positiveView.setText(positiveText);
        if (neutralView != null) {
            neutralView.setText(neutralText);
        }
        negativeView.setText(negativeText);

        if (editText != null) {
            editText.setHint(hint);
            editText.setVisibility(editTextVisible ? View.VISIBLE : View.GONE);
            // The focus request is posted, so it runs after onViewCreated returns.
            if (editTextVisible) {
                editText.setOnFocusChangeListener((v, hasFocus) -> onEditTextFocusChanged(v, hasFocus));
                new Handler()
                        .post(() -> focusEditText());
            }
        }
        // Visibility depends only on null, so an empty string still shows its view.
        titleView.setVisibility(this.title == null ? View.GONE : View.VISIBLE);
        messageView.setVisibility(this.message == null ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        positiveView.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
        if (neutralView != null) {
            neutralView.setVisibility(neutralText == null ? View.GONE : View.VISIBLE);
        }
        negativeView.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);

        // None of the click handlers dismiss the dialog. A listener must call dismiss on the
        // passed fragment to close it.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditFocus();
                if (positiveListener != null) {
                    positiveListener.onClick(MessageBottomSheetFragment.this, v);
                }

            }
        });

        if (neutralView != null) {
            neutralView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditFocus();
                    if (neutralListener != null) {
                        neutralListener.onClick(MessageBottomSheetFragment.this, v);
                    }

                }
            });
        }

        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditFocus();
                if (negativeListener != null) {
                    negativeListener.onClick(MessageBottomSheetFragment.this, v);
                }

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditFocus();
                if (cancelListener != null) {
                    cancelListener.onClick(MessageBottomSheetFragment.this, v);
                }

            }
        });
        // Called last, so the view is fully configured when the listener runs.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewReady(this, view);
        }
    }

    /**
     * Returns null before onViewCreated and when the layout has no et view.
     */
    public EditText getEditText() {
        return editText;
    }

}
