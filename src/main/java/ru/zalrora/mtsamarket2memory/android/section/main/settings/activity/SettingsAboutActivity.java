/*
 * Builds an about screen: a vertical list of four tappable rows that each launch an external
 * intent (a share chooser with a text extra, or a view intent for a URL taken from string
 * resources), plus a version label read from the package manager. onCreate sets up the
 * RecyclerView and FormAdapter around the shared items list before loadMenuItems fills it, so the
 * adapter must exist first. onResume then installs the toolbar and title each time the screen
 * returns to the foreground.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.form.FormAdapter;
import ru.zalrora.lib.base.ui.item.ListItemHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.model.ItemWrapper;
import ru.zalrora.mtsamarket2memory.R;

public class SettingsAboutActivity extends BaseActivity implements ClickListener<ItemWrapper> {

    private FormAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this same list in onCreate; it is changed in place and never replaced,
     * so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<ItemWrapper> items = new ArrayList<>();

    /**
     * Click handler for the source row; the view argument is ignored and the target URL comes from
     * the settings_url string.
     */
    private void openLink(View view) {
        startActivity(new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_url)))));
    }

    private void loadMenuItems() {

        // Clearing first keeps the list at exactly four rows if this runs again.
        items.clear();
        items.add(new ListItemHolder.Builder(getContext(), R.string.settings_share)
                .setChecked(true)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Intent.setType on the next line clears the sms: data set here, so the
                        // intent carries only the plain-text type and the extra.
                        Intent shareSendIntent = new Intent(Intent.ACTION_SEND, Uri.parse("sms:"));
                        shareSendIntent.setType("text/plain");
                        shareSendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_share_text));
                        // The chooser lets the user pick the receiving app each time.
                        startActivity(Intent.createChooser(shareSendIntent, getString(R.string.settings_share)));
                    }
                })
                .build());
        items.add(new ListItemHolder.Builder(getContext(), R.string.settings_feedback)
                .setChecked(true)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent shareSendIntent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_feedback_url))));
                        startActivity(shareSendIntent);
                    }
                })
                .build());
        items.add(new ListItemHolder.Builder(getContext(), R.string.settings_author)
                .setChecked(true)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent shareSendIntent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_author_url))));
                        startActivity(shareSendIntent);
                    }
                })
                .build());
        items.add(new ListItemHolder.Builder(getContext(), R.string.settings_source)
                .setChecked(true)
                .setClickListener(v -> openLink(v))
                .build());

        // Needs adapter to be non-null, which holds only because onCreate creates the adapter
        // before calling this method.
        adapter.notifyDataSetChanged();
    }

    private Toolbar setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up-button flags are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the back key.
                onBackPressed();
            }
        });
        return toolbar;
    }

    /**
     * Each row handles its own tap through the listener set in loadMenuItems, so this
     * adapter-level callback does nothing.
     */
    @Override
    public void onItemClick(View item, ItemWrapper data, int position) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_about);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        // A null animator turns off change animations when the list refreshes.
        recyclerView.setItemAnimator(null);
        adapter = new FormAdapter(getContext(), items, R.layout.item_list, R.layout.item_list_selected);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        loadMenuItems();

        // Show the installed app version
        try {
            // Flags of 0 request only basic package info, which includes versionName.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // versionName is passed as the format argument of the version string resource.
            String version = getString(R.string.version, pInfo.versionName);
            ((TextView) findViewById(R.id.version)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the stack trace is printed and the version label keeps its
            // layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs in onResume, the toolbar setup and title are repeated on every return
        // to the screen.
        setupToolbar();
        setTitle(R.string.settings_about);
    }
}
