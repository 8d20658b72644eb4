/*
 * Shows a blocking agreement screen and keeps a stored flag for its acceptance. checkAgreement is
 * the entry point: while the flag is unset, it asks the server and either opens this screen or
 * sets the flag. On the screen, accepting posts applyAgreement and, on any response, stores
 * whether it succeeded and then closes. The second button opens the document viewer. The back key
 * is ignored, so the screen stays open until a response arrives.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.pp;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.network.api.MmbToolsApi;
import ru.zalrora.mtsamarket2memory.android.section.common.base.activity.BaseThemeFragmentActivity;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.mmbtools.AgreementStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOfertaActivity extends BaseThemeFragmentActivity {

    public NewOfertaActivity() {
        // Set in the constructor, so the base class sees theming turned off before onCreate runs.
        setThemeEnabled(false);
    }

    private void onAcceptClick(View view) {
        MmbToolsApi service = ServiceRegistryApi.createService(MmbToolsApi.class);
        service.applyAgreement().enqueue(new Callback<Status>() {
            // The screen finishes whatever response.isSuccessful() returns. The stored flag simply takes that
            // value.
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                AppPrefs.setNewOfertaAccepted(response.isSuccessful());
                finish();
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // On a network failure the screen stays open and the flag is untouched, so accept
                // can be pressed again.
                t.printStackTrace();
            }
        });
    }

    private void onViewOfertaClick(View view) {
        OfertaWebViewActivity.start(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.buttonAccept).setOnClickListener(view -> onAcceptClick(view));
        findViewById(R.id.buttonOferta).setOnClickListener(view -> onViewOfertaClick(view));
    }

    public static void checkAgreement(Context context) {
        // Once the flag is true, no request is made at all.
        if (!AppPrefs.isNewOfertaAccepted()) {
            MmbToolsApi service = ServiceRegistryApi.createService(MmbToolsApi.class);
            service.checkAgreement().enqueue(new Callback<AgreementStatus>() {
                @Override
                public void onResponse(Call<AgreementStatus> call, Response<AgreementStatus> response) {
                    if (response.isSuccessful()) {

                        Log.d("checkAgreement ", "Successful " + response.body().isStatus());
                        // A false status opens this screen. A true one is cached in the flag, so
                        // later calls skip the server.
                        if (!response.body().isStatus()) {
                            final Intent intent = new Intent(context, NewOfertaActivity.class);
                            context.startActivity(intent);
                        } else {
                            AppPrefs.setNewOfertaAccepted(true);
                        }
                    } else {
                        Log.d("checkAgreement ", "!Successful");
                    }
                }

                @Override
                public void onFailure(Call<AgreementStatus> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }

    }
}
