/*
 * Hosts the slider screen: sets gallery_activity_images_slider as content, then looks up the
 * NavController of its slide_nav_host_fragment. The lookup has to come after setContentView so
 * that the view exists.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.slider;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.mtsamarket2memory.android.R;

public class SlideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_images_slider);
        Navigation.
                findNavController(this, R.id.slide_nav_host_fragment);
    }
}
