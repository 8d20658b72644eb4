/*
 * Entry screen for users without a session. When SessionPrefs has a session, it goes straight to
 * MainActivity2 and closes itself. Otherwise it shows a navigation-hosted layout, darkens
 * status-bar icons on API 23 and above, and turns the translucent status bar on only while the
 * login confirmation destination is showing. launch replaces the whole task, so back navigation
 * cannot return to screens that were open before.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import ru.zalrora.lib.base.activity.BaseFragmentActivity;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;

public class InitActivity extends BaseFragmentActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. NEW_TASK also lets a non-Activity
        // context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView means neither the layout nor the destination listener is
        // set up for users who already have a session.
        if (SessionPrefs.hasSession()) {
            MainActivity2.start(this);
            finish();
            return;
        }

        setContentView(R.layout.activity_init);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. The OR keeps any visibility
        // flags that are already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This must follow setContentView, because the NavController is found through the
        // container view in that layout.
        NavController navController = Navigation.findNavController(this, R.id.fragmentContainerView);
        // The listener is also called right away for the current destination, so the flag is
        // correct from the first screen.
        navController.addOnDestinationChangedListener(this::updateFullscreenFlag);
    }

    private void updateFullscreenFlag(NavController controller, NavDestination destination, Bundle arguments) {
        // The flag is cleared for every other destination, so leaving the confirmation screen
        // removes the translucency.
        if (destination.getId() == R.id.loginConfirmFragment) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
