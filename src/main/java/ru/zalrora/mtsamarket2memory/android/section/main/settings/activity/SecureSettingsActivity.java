/*
 * Security settings screen shown as a RecyclerView list: a subtitle row, a row that either enables
 * or disables the secure password depending on whether one is stored, and a row to change the
 * password. The change row is enabled only when a password exists. On every resume the list is
 * rebuilt and the toolbar is set up again, so coming back from the set, disable or edit screens
 * shows the current state. The adapter is created once in onCreate over the shared items list, and
 * loadItems refills that list in place.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.form.FormAdapter;
import ru.zalrora.lib.base.model.ItemWrapper;
import ru.zalrora.lib.base.ui.item.ListItemHolder;
import ru.zalrora.lib.base.ui.item.SubtitleViewModel;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.secure.activity.SecureDisableActivity;
import ru.zalrora.mtsamarket2memory.android.section.secure.activity.SecureEditActivity;
import ru.zalrora.mtsamarket2memory.android.section.secure.activity.SecureSetActivity;

public class SecureSettingsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, so loadItems clears and refills this same list instead of replacing
     * it.
     */
    private List<ItemWrapper> items = new ArrayList<>();
    private FormAdapter adapter;

    private void loadItems() {
        items.clear();
        items.add(new SubtitleViewModel());
        // secure is read once per rebuild and captured by the click listener, so it fixes which
        // screen the first row opens until the next resume.
        boolean secure = AutoCopyPreferences.hasSecurePass();
        items.add(new ListItemHolder.Builder(getContext(),secure? R.string.text_secure_disable_short : R.string.text_secure_enable_short)
                .setChecked(true)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(secure){
                            SecureDisableActivity.start(getContext());
                        } else {
                            SecureSetActivity.start(getContext());
                        }

                    }
                })
                .build());
        items.add(new ListItemHolder.Builder(getContext(),R.string.text_secure_change)
                .setChecked(true)
                .setEnabled(secure)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SecureEditActivity.start(getContext());
                    }
                })  .build());
        // A full refresh, because the whole list has been replaced.
        adapter.notifyDataSetChanged();

    }

    /**
     * Called from onResume, so the action bar and back handling are set up again on each resume.
     */
    private Toolbar initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.simpleToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return  toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_settings);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        // The adapter gets the row layout and the subtitle layout. The items list is still empty
        // here and is first filled in onResume.
        adapter = new FormAdapter(getContext(), items,R.layout.list_item,R.layout.list_item_subtitle);

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setTitle(R.string.text_secure_settings);
        loadItems();

    }
}
