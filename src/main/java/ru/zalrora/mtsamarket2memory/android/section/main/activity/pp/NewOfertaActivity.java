package ru.zalrora.mtsamarket2memory.android.section.main.activity.pp;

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

import h.d_2;
import h.f_2;
import h.t;

/**
 * Agreement screen that cannot be left with Back. It closes only after the accept request gets a
 * response.
 */
public class NewOfertaActivity extends BaseThemeFragmentActivity {

    public NewOfertaActivity() {
        // Set in the constructor, so it is in place before any lifecycle callback runs.
        setThemeEnabled(false);
    }

    private void onAcceptClick(View view) {
        MmbToolsApi service = ServiceRegistryApi.createService(MmbToolsApi.class);
        service.acceptAgreement().G(new f_2<Status>() {
            // The screen finishes whatever response.f() returns. The stored flag simply takes that
            // value.
            @Override
            public void b(d_2<Status> call, t<Status> response) {
                AppPrefs.setNewOfertaAccepted(response.f());
                finish();
            }

            // The error is only printed. The screen stays open, so the user can press accept
            // again.
            @Override
            public void a(d_2<Status> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void onViewOfertaClick(View view) {
        OfertaWebViewActivity.start(this);
    }

    /**
     * Intentionally empty, so the back button cannot dismiss the agreement.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558482);
        findViewById(2131361972).setOnClickListener(view -> onAcceptClick(view));
        findViewById(2131361982).setOnClickListener(view -> onViewOfertaClick(view));
    }

    /**
     * Sends no request once acceptance is stored. A false status opens this screen. A true status
     * stores acceptance, so later calls skip the request.
     */
    public static void checkAgreement(Context context) {
        if (!AppPrefs.isNewOfertaAccepted()) {
            MmbToolsApi service = ServiceRegistryApi.createService(MmbToolsApi.class);
            service.getAgreementStatus().G(new f_2<AgreementStatus>() {
                @Override
                public void b(d_2<AgreementStatus> call, t<AgreementStatus> response) {
                    if (response.f()) {

                        Log.d("checkAgreement ", "Successful " + response.a().isStatus());
                        if (!response.a().isStatus()) {
                            final Intent intent = new Intent(context, NewOfertaActivity.class);
                            context.startActivity(intent);
                        } else {
                            AppPrefs.setNewOfertaAccepted(true);
                        }
                    } else {
                        // The flag is left unchanged, so the next call asks the server again.
                        Log.d("checkAgreement ", "!Successful");
                    }
                }

                @Override
                public void a(d_2<AgreementStatus> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }

    }
}
