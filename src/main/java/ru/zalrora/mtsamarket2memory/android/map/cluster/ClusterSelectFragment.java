/*
 * Shows photos on a map grouped into clusters, and lets the user choose photos either by tapping
 * one cluster or by pressing an overlay button that takes every photo whose point is in view.
 * onCreate gets the FilesViewModel and asks for the map. Once the map is ready, initMap builds the
 * PhotoClusterManager, subscribes to photo results and hooks up cluster taps and camera moves.
 * Both selection paths turn a list of photo ids into a long array, wrap it in
 * PhotoSelectedFragmentArgs and navigate to mapControlFragment. On every camera move, the button
 * label is refreshed from the ids in view and from whether a network is present.
 */
package ru.zalrora.mtsamarket2memory.android.map.cluster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.zalrora.lib.base.network.NetworkUtils;
import ru.zalrora.lib.base.network.NoNetworkNotifier;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.map.cluster.manager.PhotoClusterManager;
import ru.zalrora.mtsamarket2memory.android.filelist.viewmodel.FilesViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.map.selectcluster.fragment.PhotoSelectedFragmentArgs;

public class ClusterSelectFragment extends SupportMapFragment {

    /**
     * Stays null until the asynchronous map callback reaches initMap.
     */
    private GoogleMap map;
    /**
     * Null until initMap runs, so code reachable before the map is ready checks it first.
     */
    private PhotoClusterManager clusterManager;
    private FilesViewModel viewModel;
    /**
     * Assigned in onViewCreated, so navigation only works once the view exists.
     */
    private NavController navController;
    /**
     * The card and the three texts below come from the map_button layout, which is drawn over the
     * map.
     */
    private CardView card;
    private TextView titleText;
    private TextView hintText;
    private TextView countText;

    /**
     * Observation only starts inside initMap, after the manager is built; the null check still
     * keeps an early delivery from failing.
     */
    private void onPhotosChanged(final RealmResults list) {
        if (clusterManager != null) {
            clusterManager.onPhotosLoaded(list);
        }
    }

    /**
     * Returning true tells the clustering library the tap was handled, so its default handling is
     * skipped; an empty cluster returns false and lets that default run.
     */
    private boolean onClusterClick(Cluster cluster) {
        return navigateToCluster(cluster);
    }

    private void initMap(GoogleMap map) {
        this.map = map;
        // Passing true keeps the count text visible on the cluster icons.
        clusterManager = new PhotoClusterManager(getContext(), this.map, true);

        // Subscribing here rather than in onCreate means results only arrive once there is a
        // cluster manager to receive them.
        observePhotos();

        ClusterManager<PhotoClusterManager.PhotoItem> mClusterManager = clusterManager.getClusterManager();
        mClusterManager.setOnClusterClickListener(cluster -> {return onClusterClick(cluster);});

        // Runs on every frame of camera movement, so the label follows the visible area while the
        // user pans or zooms.
        map.setOnCameraMoveListener(() -> {
            updateCounter();
        });
    }


    public static ClusterSelectFragment newInstance() {
        return new ClusterSelectFragment();
    }

    private void observePhotos() {
        viewModel.observe(this,(results -> {onPhotosChanged(results);} ));
    }

    /**
     * For example, with three photos inside the visible bounds and a network, the title becomes
     * gallery_select_photo and the counter shows "3". With no network, the no-selection title and
     * hint are shown even when photos are in view.
     */
    private void updateCounter() {

        List<Long> selected = clusterManager.getSelectedIds();

        if (!selected.isEmpty() && NetworkUtils.hasNetwork(getContext())) {
            titleText.setText(R.string.gallery_select_photo);
            hintText.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(selected.size()));
        }else {
            titleText.setText(R.string.photoSelection_MapSelectionFragemnt_noSelectedPhotoTitle);
            hintText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cluster taps skip the network check that onSelectClick makes. For example, a cluster holding
     * photos 7 and 9 gives ids [7, 9], and the long array {7, 9} is passed on.
     */
    private boolean navigateToCluster(Cluster<PhotoClusterManager.PhotoItem> cluster) {

        List<Long> ids  = new ArrayList<>();
        Collection<PhotoClusterManager.PhotoItem> items = cluster.getItems();

        if (items != null && !cluster.getItems().isEmpty()) {
            for (PhotoClusterManager.PhotoItem item : cluster.getItems()) {
                ids.add(item.getPhotoId());
            }

            // The generated args builder takes a primitive long array, so each boxed id is unboxed
            // here.
            long[] idsAccidentArray = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                idsAccidentArray[i] = ids.get(i);
            }

            PhotoSelectedFragmentArgs args = new PhotoSelectedFragmentArgs.PhotoSelectedFragmentArgsBuilder(idsAccidentArray).build();
            navController.navigate(R.id.mapControlFragment, args.toBundle());

            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and must exist before the map callback, because
        // initMap observes it.
        this.viewModel = new ViewModelProvider(this).get(FilesViewModel.class);
        // The map arrives later through a callback, so all setup that needs the map lives in
        // initMap.
        getMapAsync(this::initMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A FrameLayout stacks its children, so the button layout, added second, is drawn on top
        // of the map view.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.addView(super.onCreateView(inflater, container, savedInstanceState));
        layout.addView(inflater.inflate(R.layout.map_button, layout, false));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks up the NavController from the view hierarchy; this only works once the view is
        // attached under a navigation host.
        navController = Navigation.findNavController(view);

        this.card = view.findViewById(R.id.button);
        this.titleText = view.findViewById(R.id.title_text);
        this.hintText = view.findViewById(R.id.hint_text);
        this.countText = view.findViewById(R.id.counter_text);

        card.setOnClickListener(this::onSelectClick);

    }

    /**
     * No network shows the notifier and stops, even when photos are in view. With the map not yet
     * ready, nothing happens. An empty visible selection shows a dialog instead of navigating.
     */
    public void onSelectClick(View view) {


        if (!NetworkUtils.hasNetwork(getContext())){
            NoNetworkNotifier.show(getActivity());
            return;
        }

        if (clusterManager != null) {
            List<Long> ids = clusterManager.getSelectedIds();

            if (!ids.isEmpty()) {
                long[] idsAccidentArray = new long[ids.size()];
                for (int i = 0; i < ids.size(); i++) {
                    // Unboxing here gives the same result as the implicit unboxing in
                    // navigateToCluster.
                    idsAccidentArray[i] = ids.get(i).longValue();
                }

                PhotoSelectedFragmentArgs args = new PhotoSelectedFragmentArgs.PhotoSelectedFragmentArgsBuilder(idsAccidentArray).build();
                navController.navigate(R.id.mapControlFragment, args.toBundle());
            }else {
                showEmptyDialog();
            }
        }
    }

    /**
     * The OK listener is empty because the dialog's buttons already dismiss it, so pressing OK
     * only closes the dialog.
     */
    protected void showEmptyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getString(R.string.photoSelection_MapSelectionFragemnt_noSelectedPhotoDescription));
        builder.setTitle(getString(R.string.photoSelection_MapSelectionFragemnt_noSelectedPhotoTitle));

        builder.setPositiveButton(getString(R.string.prefs_AlertDialogButtonOk), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

            }
        });


        builder.show();
    }
}
