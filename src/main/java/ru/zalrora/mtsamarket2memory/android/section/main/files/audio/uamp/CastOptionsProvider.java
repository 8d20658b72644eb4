/*
 * Supplies Cast framework options to the Cast SDK. The receiver application id is read from the
 * cast_application_id string resource each time options are requested, and no extra session
 * providers are added.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Provides {@link com.google.android.gms.cast.framework.CastOptions}
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_application_id))
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
