package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;

/**
 * Column shared by passcode views: a title, the indicator, a divider, the keys and a line for
 * fingerprint messages. Subclasses fill the indicator and key slots and report entries through
 * dispatchSuccess and dispatchFailure, which also serve the fingerprint sensor.
 */
public abstract class BasePasscodeView extends LinearLayout {

    private final TextView titleView;
    private final View divider;
    private final TextView fingerPrintStatusView;
    protected final FrameLayout indicatorContainer;
    protected final FrameLayout keyContainer;

    private PinAuthenticationListener authenticationListener;
    private boolean fingerPrintEnabled;
    /**
     * Non-null while the sensor is listening.
     */
    private CancellationSignal fingerPrintSignal;

    public BasePasscodeView(Context context) {
        this(context, null);
    }

    public BasePasscodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        int gap = dpToPx(16);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        indicatorContainer = new FrameLayout(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.topMargin = gap;
        addView(indicatorContainer, indicatorParams);

        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
        dividerParams.topMargin = gap;
        dividerParams.bottomMargin = gap;
        addView(divider, dividerParams);

        keyContainer = new FrameLayout(context);
        addView(keyContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fingerPrintStatusView = new TextView(context);
        fingerPrintStatusView.setGravity(Gravity.CENTER);
        fingerPrintStatusView.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = gap;
        addView(fingerPrintStatusView, statusParams);
    }

    /**
     * Builders take colours both as values and as colour resources: a value that names a colour
     * resource is read from it, anything else is the colour itself. Only values whose top byte is
     * a package id (0x7f for the app, 0x01 for the framework) are looked up, so an opaque colour
     * such as 0xFF2196F3 is taken as it is.
     */
    public static int resolveColor(@NonNull Context context, int colorOrResource) {
        int packageId = colorOrResource >>> 24;
        if (packageId != 0x7f && packageId != 0x01) {
            return colorOrResource;
        }
        try {
            if ("color".equals(context.getResources().getResourceTypeName(colorOrResource))) {
                return ContextCompat.getColor(context, colorOrResource);
            }
        } catch (Resources.NotFoundException e) {
            // not a resource id
        }
        return colorOrResource;
    }

    protected int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Null detaches the listener; entries are then still checked but nobody is told.
     */
    public void setAuthenticationListener(@Nullable PinAuthenticationListener listener) {
        this.authenticationListener = listener;
    }

    protected void dispatchSuccess() {
        if (authenticationListener != null) {
            authenticationListener.onAuthenticationSuccessful();
        }
    }

    protected void dispatchFailure() {
        if (authenticationListener != null) {
            authenticationListener.onAuthenticationFailed();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleColorResource(@ColorRes int color) {
        setTitleColor(ContextCompat.getColor(getContext(), color));
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setDividerColorRes(@ColorRes int color) {
        setDividerColor(ContextCompat.getColor(getContext(), color));
    }

    public void setFingerPrintStatusTextColor(int color) {
        fingerPrintStatusView.setTextColor(color);
    }

    public void setFingerPrintStatusTextColorRes(@ColorRes int color) {
        setFingerPrintStatusTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * When enabled, a recognised finger counts as a successful entry and an unrecognised one as a
     * failed entry. The sensor listens only while the view is attached to a window, and only on
     * devices with an enrolled finger and the fingerprint permission.
     */
    public void setIsFingerPrintEnable(boolean enable) {
        fingerPrintEnabled = enable;
        if (enable && isAttachedToWindow()) {
            startFingerPrint();
        } else if (!enable) {
            stopFingerPrint();
        }
    }

    protected boolean isFingerPrintAvailable() {
        if (!fingerPrintEnabled || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(getContext());
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private void startFingerPrint() {
        if (fingerPrintSignal != null || !isFingerPrintAvailable()) {
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        fingerPrintSignal = signal;
        fingerPrintStatusView.setText(null);
        fingerPrintStatusView.setVisibility(VISIBLE);
        FingerprintManagerCompat.from(getContext()).authenticate(null, 0, signal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // The sensor has stopped (cancelled, locked out, ...): show why.
                        if (fingerPrintSignal != signal) {
                            return;
                        }
                        fingerPrintSignal = null;
                        fingerPrintStatusView.setText(errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        fingerPrintStatusView.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        fingerPrintSignal = null;
                        fingerPrintStatusView.setText(null);
                        dispatchSuccess();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        dispatchFailure();
                    }
                }, null);
    }

    private void stopFingerPrint() {
        if (fingerPrintSignal != null) {
            fingerPrintSignal.cancel();
            fingerPrintSignal = null;
        }
        fingerPrintStatusView.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fingerPrintEnabled) {
            startFingerPrint();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFingerPrint();
        super.onDetachedFromWindow();
    }
}
