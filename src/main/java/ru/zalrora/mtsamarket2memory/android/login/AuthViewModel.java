/*
 * Drives phone-number sign-in. The number can be detected through a registration request followed
 * by a session request, an auth code can be sent with a resend countdown, and an account is
 * activated with either a password or a code. Results reach the UI through LiveData: state for
 * number detection, one-shot events for errors, success, timer values and timer activity, and the
 * inherited refreshing flag while activation runs. Detection retries up to five attempts before
 * falling back to nodDefined. A successful activation stores the session and stops the countdown.
 */
package ru.zalrora.mtsamarket2memory.android.login;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.DeviceInfo;
import ru.zalrora.lib.base.ui.PlaybackTimer;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.AuthUrls;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;
import ru.zalrora.mtsamarket2memory.android.network.api.AuthApi;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.auth.AuthResponse;

public class AuthViewModel extends ContentListViewModel
        implements PlaybackTimer.Listener {

    /**
     * Three minutes, 180000 ms. It is the countdown length and the value published when the
     * countdown starts.
     */
    public static final long RESEND_DELAY = TimeUnit.MINUTES.toMillis(3);

    private Logger logger = LoggerManager.getLogger(this);

    /**
     * The number last detected or sent; checkMsisdn compares resend requests against it.
     */
    private String msisdn;

    /**
     * Starts at nodDefined, becomes requesting when detection begins, then success or back to
     * nodDefined.
     */
    private MutableLiveData<RegistrationState> state =
            new MutableLiveData<>(RegistrationState.nodDefined);

    public enum RegistrationState {
        nodDefined, requesting, success;
    }

    /**
     * Carries the server's status string, or null when the request failed or the response was not
     * 2xx.
     */
    private SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();


    private SingleLiveEvent<Long> timerEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> timerActive = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();

    /**
     * Detection attempts made in the current run. It is reset to 0 on success and after the limit
     * is reached.
     */
    private int msisdnAttemptCount = 0;

    /**
     * Generated fresh for each detection attempt and sent to both the registration and session
     * URLs.
     */
    private String requestId;

    /**
     * Its listener methods below turn start, tick and stop into timerActive and timerEvent values.
     */
    private PlaybackTimer countDownTimer = new PlaybackTimer(0L, 1000L, RESEND_DELAY, this);


    public AuthViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * A password login sends no code or request id.
     */
    public void login(String msisdn, String password) {
        register(msisdn, password, null, null);
    }

    /**
     * Code confirmation sends the code and request id but no password.
     */
    public void confirm(String msisdn, String code, String requestId) {
        register(msisdn, null, code, requestId);
    }

    private void register(String login, String password, String code, String requestId) {
        // Refreshing stays true until either callback runs. Retrofit's enqueue delivers those
        // callbacks on the Android main thread, which setValue needs.
        getRefreshing().setValue(true);
        ServiceRegistryApi.createService(AuthApi.class)
                .activate(code, requestId, login, password, Build.DEVICE, "android", DeviceInfo.getDeviceId(getApplication()))
                .enqueue(new Callback<AuthResponse>() {
                    @Override
                    public void onFailure(Call<AuthResponse> call, Throwable t) {
                        // A transport failure reports a null error and ends the countdown.
                        t.printStackTrace();
                        getRefreshing().setValue(false);
                        errorEvent.setValue(null);
                        timerActive.setValue(false);
                        stopTimer();
                    }

                    @Override
                    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                        String errorStatus = null;
                        getRefreshing().setValue(false);
                        if (response.isSuccessful()) {
                            // A 2xx response whose body reports failure publishes its status. A
                            // non-2xx response falls through with a null status.
                            if (response.body().isSuccess()) {
                                // The session is stored before success is signalled, so observers
                                // reacting to success find it saved.
                                saveSession(response.body());
                                stopTimer();
                                timerActive.setValue(false);
                                successEvent.setValue(true);
                                return;
                            }
                            errorStatus = response.body().getStatus();
                        }
                        errorEvent.setValue(errorStatus);
                    }
                });
    }

    public SingleLiveEvent<Boolean> getSuccessEvent() {
        return successEvent;
    }

    public SingleLiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    public void startMsisdnRequest() {
        state.setValue(RegistrationState.requesting);
        requestMsisdn();
    }

    private void requestMsisdn() {
        logger.info("doGetMsisdn msisdnAttemptCount = " + msisdnAttemptCount);
        // Each call spends one attempt. Example: after five failed attempts the count is 5, so the
        // next call resets it and posts nodDefined instead of requesting again.
        if (msisdnAttemptCount < 5) {
            msisdnAttemptCount++;

            // Builds an id of the form android_<current millis>_<hex of a random long>, new for
            // every attempt.
            requestId = "android" + "_" + System.currentTimeMillis() + "_" + Long.toHexString(new SecureRandom().nextLong());

            // POSTs the id to the registration URL. confirmMsisdn then chains a GET of the session
            // URL with the same id. The final result is observed on an io thread.
            ServiceRegistryApi.createService(AuthApi.class)
                    .postByUrl(AuthUrls.registrationUrl, requestId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(response -> confirmMsisdn(response))
                    .subscribe(new io.reactivex.observers.DisposableSingleObserver<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> t) {
                            if (t.isSuccessful()) {
                                logger.info("getMsisdn onResponse body = " + t.body());
                                // The body is split on ';' and its second field is taken as the
                                // number. For example, "a;b" gives "b", while a body without ';'
                                // counts as a failed attempt.
                                String[] parts = t.body().split(";");
                                if (parts.length > 1) {
                                    msisdn = parts[1];
                                    logger.info("getMsisdn onResponse success = " + msisdn);
                                    AuthViewModel.this.requestId = requestId;
                                    // postValue is used because this observer runs on an io
                                    // thread.
                                    state.postValue(RegistrationState.success);
                                    msisdnAttemptCount = 0;
                                    return;
                                }
                            }
                            // A non-2xx response or a body with one field triggers another
                            // attempt, which counts toward the limit.
                            requestMsisdn();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            logger.info("getMsisdn onFailure");
                            // Errors from either request, including the Single.error from
                            // confirmMsisdn, also retry.
                            requestMsisdn();
                        }
                    });
        } else {
            logger.info("doGetMsisdn end nodDefined msisdnAttemptCount = " + msisdnAttemptCount);
            msisdnAttemptCount = 0;
            state.postValue(RegistrationState.nodDefined);
        }
    }

    /**
     * Goes on to the session request only when the registration response passes its check and its
     * body parses as a successful Status. Otherwise it returns Single.error with an exception.
     */
    private SingleSource<Response<String>> confirmMsisdn(Response<String> response) {
        if (response.isSuccessful()) {
            if (new Status(response.body()).isSuccess()) {
                return ServiceRegistryApi.createService(AuthApi.class)
                        .getByUrl(AuthUrls.sessionUrl, requestId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        }
        return Single.error(new Exception("MSISDN_REG status is not success"));
    }

    public MutableLiveData<RegistrationState> getState() {
        return state;
    }

    public void sendMsisdn(String msisdn) {
        checkMsisdn(msisdn, false);

    }

    public String getMsisdn() {
        return msisdn;
    }

    public SingleLiveEvent<Boolean> getTimerActive() {
        return timerActive;
    }

    public SingleLiveEvent<Long> getTimerEvent() {
        return timerEvent;
    }

    private void checkMsisdn(String msisdn, boolean force) {
        // A plain send always requests a code. A resend goes out only if the number is non-null
        // and differs from the stored one, or if the countdown is no longer running. Example:
        // resending the same number one minute in does nothing.
        if (!force || msisdn != null && !msisdn.equals(this.msisdn) || !countDownTimer.isRunning()) {
            this.msisdn = msisdn;

            ServiceRegistryApi.createService(AuthApi.class)
                    .getAuthCode(msisdn).enqueue(new Callback<Status>() {
                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    t.printStackTrace();
                    errorEvent.setValue(null);
                    timerActive.setValue(false);
                    stopTimer();
                }

                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    if (response.isSuccessful()) {
                        // On success the countdown is left running, and a resend of the same
                        // number is blocked until it stops.
                        if (response.body().isSuccess()) {
                            return;
                        }
                        // A failure status is reported while the countdown keeps running. Only a
                        // non-2xx response stops it, below.
                        errorEvent.setValue(response.body().getStatus());
                        return;
                    }
                    errorEvent.setValue(null);
                    timerActive.setValue(false);
                    stopTimer();
                }
            });
            // The countdown starts right after the request is queued, before any reply. A later
            // failure callback stops it.
            startTimer();
        }
    }

    public void resendMsisdn(String msisdn) {
        checkMsisdn(msisdn, true);
    }

    /**
     * Stores the udid, user id and creation date from the response. It then saves credentials
     * under the stored username with "system" and sets the auth type to "system".
     */
    private void saveSession(AuthResponse response) {
        SecurityCodes.persistSession(
                response.getUdid(),
                response.getUserId(),
                response.getCreateDate());
        SessionPrefs.saveCredentials(AutoCopyPreferences.getUsername(),
                "system");
        AutoCopyPreferences.setAuthType("system");
    }

    private void startTimer() {
        // Rewinds to 0 so every send restarts the full three minutes.
        countDownTimer.setPosition(0L);
        countDownTimer.resume();
    }

    private void stopTimer() {
        countDownTimer.stop(false);
    }

    @Override
    public void onTick(long position, long duration) {
        timerEvent.setValue(duration);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the countdown so no listener calls reach events of a cleared view model.
        countDownTimer.stop(false);
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public void onStop(long position) {
        // Publishes the position reached when the countdown stops and marks the timer inactive.
        timerEvent.setValue(position);
        timerActive.setValue(false);
    }

    @Override
    public void onStart(long position) {
        timerActive.setValue(true);
        // Publishes the full delay at start, so the UI shows three minutes before the first tick.
        timerEvent.setValue(RESEND_DELAY);
    }


}
