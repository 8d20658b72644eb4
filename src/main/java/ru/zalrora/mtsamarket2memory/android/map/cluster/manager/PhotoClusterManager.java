/*
 * Keeps photo items on a map inside a clustering manager and draws each cluster as one icon
 * showing a thumbnail and a count. Photos enter through addPhoto, which skips files already
 * present, loads a thumbnail asynchronously and then adds a PhotoItem, replacing any item with the
 * same id. Items are equal by photo id only. The Realm change listener feeds addPhoto: it adds
 * every row on the initial result, only the inserted rows when a change has insertions, and
 * otherwise clears the map and adds everything again. getSelectedIds reads the items back and
 * keeps those inside the camera's visible bounds.
 */
package ru.zalrora.mtsamarket2memory.android.map.cluster.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.filelist.thumbnail.ThumbnailLoader;

public class PhotoClusterManager {

    private Logger logger = LoggerManager.getLogger(this);

    private GoogleMap map;
    protected Context context;
    protected int thumbSize;
    private final float zoomFactor = 3.0f;

    protected ArrayList<LatLng> points = new ArrayList<LatLng>();

    protected String userId;

    /**
     * When false, the renderer hides the amu_text view in the cluster icon layout.
     */
    protected boolean showCountBadge = false;
    private ClusterManager<PhotoItem> clusterManagerView;

    Handler handler = new Handler();
    /**
     * For a change whose insertion range starts at 4 with length 2, only rows 4 and 5 are added. A
     * change with no insertions, such as only deletions or modifications, rebuilds the whole map
     * from the results.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<UserFile>> realmChangeListener = new OrderedRealmCollectionChangeListener<RealmResults<UserFile>>() {
        @Override
        public void onChange(RealmResults<UserFile> results, OrderedCollectionChangeSet changeSet) {
            logger.info("OrderedRealmCollectionChangeListener onChange " + changeSet.getState() + " getInsertionRanges = " + changeSet.getInsertionRanges().length  + " getInsertions = " + changeSet.getInsertions().length + " getChanges = " + changeSet.getChanges().length + " getChangeRanges = " + changeSet.getChangeRanges().length + " getDeletionRanges = " + changeSet.getDeletionRanges().length + " getDeletions = " + changeSet.getDeletions().length);
            // INITIAL is the first delivery, which carries every row of the query.
            if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {

                for (int i = 0; i < results.size(); i++) {
                    addPhoto(results.get(i));
                }
            }else {

                OrderedCollectionChangeSet.Range[] insertionRanges = changeSet.getInsertionRanges();

                if (insertionRanges.length > 0 ) {
                    for (OrderedCollectionChangeSet.Range range : insertionRanges) {
                        for (int i = range.startIndex; i < range.startIndex + range.length; i++) {
                            addPhoto(results.get(i));
                        }
                    }
                }else {
                    // Clearing first stops removed rows from staying on the map; rows that are
                    // still present come back through addPhoto.
                    clearMarkers();
                    for (int i = 0; i < results.size(); i++) {
                        addPhoto(results.get(i));
                    }
                }
            }
        }

    };

    public PhotoClusterManager(final Context context, GoogleMap map, boolean showCountBadge) {

        this.showCountBadge = showCountBadge;
        this.map = map;

        userId =  AutoCopyPreferences.getUsername();
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.gallery_thumb_size);
        this.context = context;

        // The camera starts at a fixed point at zoom 0, which is the widest view.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.753929, 37.620770), 0));
        // The manager must be assigned before the renderer is built, because the renderer's
        // constructor passes clusterManagerView to its superclass.
        clusterManagerView = new ClusterManager<PhotoItem>(context, map);
        clusterManagerView.setRenderer(new PhotoClusterRenderer());

        // The clustering manager handles these map events: camera idle triggers re-clustering
        // after zoom changes, and marker clicks are routed to the cluster click listener that the
        // fragment sets.
        map.setOnCameraIdleListener(clusterManagerView);
        map.setOnMarkerClickListener(clusterManagerView);
        map.setOnInfoWindowClickListener(clusterManagerView);
    }

    public void addPhoto(UserFile userFile) {

        logger.info("addPhoto ");

        // A deleted or closed Realm object is reported as not valid and is skipped before any of
        // its fields are read.
        if (userFile == null  || userFile.isValid() == false) return;

        final Long photoId = userFile.getId();
        final double[] coordinates = parseCoordinates(userFile);

        PhotoItem photoItem = new PhotoItem(photoId, coordinates);

        // The check matches by id, because PhotoItem equality ignores position and thumbnail, so a
        // photo already on the map is not loaded again.
        if (this.clusterManagerView.getAlgorithm().getItems().contains(photoItem)) {
            // already on the map
        } else {

            logger.info("addPhoto !contains");

            // A null or zero id stops here, before a thumbnail load is started.
            if (userFile.getId() == null || userFile.getId() == 0l) {
                return;
            }

            logger.info("addPhoto userFile loadThumb");

            try {
                // The callback can run after addPhoto returns, so it uses the final copies of
                // photoId and coordinates captured above.
                ThumbnailLoader thumbnailLoader = new ThumbnailLoader(context, new ThumbnailLoader.Callback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        logger.info("addPhoto loadSuccessfull");
                        addItem(photoId, coordinates, bitmap);
                    }

                    @Override
                    public void onFailed() {
                        // A failed load still places the photo, just with a null thumbnail.
                        addItem(photoId, coordinates, null);
                        logger.info("addPhoto loadFiled");
                    }

                    // The contains check in addPhoto runs before the thumbnail arrives, so two
                    // calls for one photo can both start loads. Removing any equal item before
                    // adding keeps a single item per id, holding the latest bitmap. cluster() then
                    // re-renders.
                    public void addItem(Long photoId, double[] coordinates, Bitmap thumb) {
                        logger.info("addPhoto addPhoto");
                        try {
                            PhotoItem photoItem = new PhotoItem(photoId, coordinates, thumb);
                            if (clusterManagerView.getAlgorithm().getItems().contains(photoItem)) {
                                clusterManagerView.removeItem(photoItem);
                            }

                            clusterManagerView.addItem(photoItem);
                            clusterManagerView.cluster();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thumbnailLoader.loadThumbnail(userFile.getId(), FileType.Photo, this.thumbSize);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void onPhotosLoaded(RealmResults<UserFile> videos){

    }

    /**
     * After the clustering items are removed and re-rendered, map.clear removes every marker and
     * shape on the map itself, including any the clustering manager does not track.
     */
    public void clearMarkers () {
        clusterManagerView.clearItems();

        Collection<PhotoItem> collection = clusterManagerView.getAlgorithm().getItems();
        if (collection != null && collection.isEmpty() == false) {
            for (PhotoItem photoItem : collection) {
                if (photoItem != null) {
                    clusterManagerView.removeItem(photoItem);
                }
            }
        }

        clusterManagerView.cluster();

        map.clear();
    }

    public ClusterManager<PhotoClusterManager.PhotoItem> getClusterManager() {
        return clusterManagerView;
    }

    /**
     * Expects a "latitude:longitude" string: "10.5:20.25" gives {10.5, 20.25}. Returns null when
     * the file has no coordinates. A value without a colon or with non-numeric parts throws.
     */
    public double[] parseCoordinates(UserFile userFile) {
        double[] coordinates = null;
        if (userFile != null && userFile.isValid() && userFile.getGeoCoordinates() != null) {
            final String coor = userFile.getGeoCoordinates();
            final String[] coorParts = coor.split(":");
            coordinates = new double[]{Double.parseDouble(coorParts[0]), Double.parseDouble(coorParts[1])};
        }

        return coordinates;
    }

    /**
     * Reads the map projection, so it needs a ready map, which also means calling it on the main
     * thread. Items without coordinates are left out even though they are drawn at (0,0). For
     * example, an item at (10.5, 20.25) is included only while that point lies inside the visible
     * bounds.
     */
    public List<Long> getSelectedIds() {
        Collection<PhotoItem> collection = clusterManagerView.getAlgorithm().getItems();
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        LatLngBounds bounds = visibleRegion.latLngBounds;

        List<Long> ids = new ArrayList<>();
        for ( PhotoItem photoItem : collection ) {
            if (photoItem != null) {
                double[] coordinates = photoItem.getCoordinates();
                if(coordinates != null) {
                    LatLng latLng = new LatLng(coordinates[0],coordinates[1]);
                    if (bounds.contains(latLng)) {
                        ids.add(photoItem.photoId);
                    }
                }


            }
        }

        return ids;
    }

    /**
     * An inner, non-static class, so each PhotoItem is created through a PhotoClusterManager
     * instance. Without coordinates, the position falls back to (0,0).
     */
    public class PhotoItem implements ClusterItem {
        private Long photoId;
        private LatLng position;
        private Bitmap thumbnail;
        private double[] coordinates;


        public PhotoItem(Long photoId, double[] coordinates) {
            this(photoId,coordinates, null);
        }

        public PhotoItem(Long photoId, double[] coordinates, Bitmap thumb) {
            this.photoId = photoId;
            this.thumbnail = thumb;
            this.coordinates = coordinates;
            if (coordinates != null) {
                this.position = new LatLng(coordinates[0],coordinates[1]);
            }else {
                this.position = new LatLng(0,0);
            }

        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        public double[] getCoordinates() {

            return this.coordinates;
        }


        /**
         * Equality uses only photoId, matching hashCode, so contains and removeItem in the
         * clustering manager find an item whatever its thumbnail.
         */
        @Override
        public boolean equals(Object obj) {

            if (this == obj)
                return true;
            if (!(obj instanceof PhotoItem))
                return false;

            PhotoItem item = (PhotoItem) obj;

            return (this.photoId != null) ? this.photoId.equals(item.photoId) : item.photoId == null;
        }

        @Override
        public int hashCode() {
            return (this.photoId != null) ? this.photoId.hashCode() : 0;
        }

        public Long getPhotoId() {
            return this.photoId;
        }

    }

    /**
     * Draws clusters only: shouldRenderAsCluster returns true, so even a single photo is shown as
     * a cluster icon.
     */
    private class PhotoClusterRenderer extends DefaultClusterRenderer<PhotoItem> {
        private final IconGenerator iconGenerator;
        private final IconGenerator countIconGenerator;
        private final ImageView thumbView;

        public PhotoClusterRenderer() {
            // The superclass needs context, map and clusterManagerView from the outer manager, so
            // those must be set before this constructor runs.
            super(context, map, clusterManagerView);

            iconGenerator = new IconGenerator(context);
            countIconGenerator = new IconGenerator(context);

            // The layout is inflated once and reused for every icon, and thumbView's bitmap is
            // replaced before each icon is made.
            View multiProfile = LayoutInflater.from(context).inflate(R.layout.multi_profile, null, false);
            if (showCountBadge == false) {
                multiProfile.findViewById(R.id.amu_text).setVisibility(View.GONE);
            }

            countIconGenerator.setContentView(multiProfile);
            // A null background leaves only the inflated layout in the icon, without the
            // generator's default bubble.
            countIconGenerator.setBackground(null);
            thumbView = multiProfile.findViewById(com.yalantis.ucrop.R.id.image);
        }

        @Override
        protected void onBeforeClusterRendered(final Cluster<PhotoItem> cluster, final MarkerOptions markerOptions) {
            logger.info("onBeforeClusterRendered ");

            if (cluster != null && cluster.getItems()!= null && cluster.getItems().iterator().hasNext()) {

                logger.info("onBeforeClusterRendered if");

                thumbView.setImageBitmap(cluster.getItems().iterator().next().thumbnail);
                Bitmap icon = countIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(final Cluster cluster) {
            return true;
        }

        @Override
        protected void onBeforeClusterItemRendered(final PhotoItem item, final MarkerOptions markerOptions) {
            logger.info("onBeforeClusterItemRendered");
        }
    }
}
