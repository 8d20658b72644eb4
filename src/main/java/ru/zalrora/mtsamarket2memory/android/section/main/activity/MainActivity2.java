/*
 * Hosts the main screen once a saved session exists, and otherwise hands over to InitActivity. It
 * builds a five-tab bottom navigation. Each destination change becomes a selection menu id in
 * ProgressViewModel, and that view model's observer swaps the main bar for the second bar or the
 * clBnv container. Taps there and on three buttons publish ids back into the same view model's
 * events. The navigation LiveData is shared with NavControllerViewModel, so the playback controls
 * can ask through test whether an audio or files screen is showing. A process-wide observer reruns
 * start navigation and the lock check when the app returns to the foreground.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.navigation.bottom.extensions.ui.NavigationUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.ui.bottomnav.BottomNavigationHelper;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.contactsbase.sync.ContactsImporter;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mtsamarket2memory.android.binding.NavigationLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.feature.main.transfer.viewmodel.TransferCountViewModel;
import ru.zalrora.mtsamarket2memory.android.section.common.autoimport.AutoImportScheduler;
import ru.zalrora.mtsamarket2memory.android.section.common.base.activity.BaseThemeFragmentActivity;
import ru.zalrora.mtsamarket2memory.android.section.common.fcm.FcmHelper;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions.RestrictionChecker;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.navigation.NavControllerViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.pp.NewOfertaActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.controls.PlaybackControlsManager;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.CameraActivity;
import ru.zalrora.mtsamarket2memory.android.section.secure.activity.SecureActivity;

public final class MainActivity2 extends BaseThemeFragmentActivity implements PlaybackControlsManager.PlaybackCondition {
    public static final Companion Companion = new Companion(null);
    private final Logger logger;
    private NavigationLayoutBinding binding;
    private ConstraintLayout clBnv;
    /**
     * Text view inside the badge layout added to the last bottom item. It stays null until
     * setupNavigation runs, which is why the count observer checks it before every use.
     */
    private TextView badgeView;
    private final Lazy<NavigationHelper> legacyController;
    /**
     * Emits the NavController of the selected tab. It stays null until setupNavigation runs, and
     * while it is null navigateToStart does nothing.
     */
    private LiveData<NavController> navControllerLiveData;
    /**
     * Created in onCreate before setupNavigation, because the enable check installed there reads
     * this field each time an item is asked about.
     */
    private RestrictionChecker restrictionController;
    /**
     * Playback controls built in the constructor. This activity is registered as one of their show
     * conditions, so test is consulted whenever they update their visibility.
     */
    private final PlaybackControlsManager audioController;
    private View waitView;
    /**
     * Each view model is created on the first getValue and scoped to this activity's store, so it
     * outlives configuration changes; the getters below cast the raw Lazy value to its class.
     */
    private final Lazy mainViewModelLazy;
    private final Lazy contentViewModelLazy;
    private final Lazy selectionViewModelLazy;
    private final Lazy userViewModelLazy;
    private final View.OnClickListener onNavClickListener;
    private LifecycleObserver processObserver;

    private final NavControllerViewModel getMainViewModel() {
        return (NavControllerViewModel) this.mainViewModelLazy.getValue();
    }

    private final NavigationHelper getLegacyController() {
        return this.legacyController.getValue();
    }

    private final ProgressViewModel getSelectionViewModel() {
        return (ProgressViewModel) this.selectionViewModelLazy.getValue();
    }

    private final TransferCountViewModel getContentViewModel() {
        return (TransferCountViewModel) this.contentViewModelLazy.getValue();
    }

    private final AccountViewModel getUserViewModel() {
        return (AccountViewModel) this.userViewModelLazy.getValue();
    }

    /**
     * Shared handler for the removeFolders, removeFiles and openMenu views: it publishes the
     * tapped view's id into the selection view model's events.
     */
    private final void onViewClick(View v) {
        this.getSelectionViewModel().getEvents().setValue(v.getId());
    }

    /**
     * Selecting or reselecting an item on the second bar publishes its id into the same event
     * stream as view clicks.
     */
    private final void onMenuItemReselected(MenuItem item) {
        this.getSelectionViewModel().getEvents().setValue(item.getItemId());
    }

    /**
     * Builds the bottom navigation from five graphs and runs once per activity instance: from
     * onCreate on a fresh start, or from onRestoreInstanceState after recreation.
     */
    private final void setupNavigation() {
        List originMenuIds = Arrays.asList(R.navigation.tab_photo, R.navigation.tab_contacts, R.navigation.tab_files, R.navigation.tab_trash, R.navigation.tab_settings);
        BottomNavigationView bnv = this.binding.bottomNavigationFirst;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intent intent = this.getIntent();

        // Decides whether a bottom navigation item may be opened
        final class RestrictionCondition extends Lambda<Boolean> implements Function1<Integer, Boolean> {
            RestrictionCondition() {
                super(1);
            }

            @Override
            public final Boolean invoke(Integer it) {
                // The field is read when the check runs, not when the condition is made, so
                // restrictionController only has to be set before the first item is evaluated.
                return MainActivity2.this.restrictionController.apply(it);
            }
        }

        final Function1 enabledCondition = new RestrictionCondition();
        // Returns a LiveData of the active tab's controller and routes every destination change of
        // the graphs to onDestinationChanged.
        this.navControllerLiveData = NavigationUi.setupBottomNav(bnv, originMenuIds, fragmentManager, R.id.nav_host_container, intent, enabledCondition,
                (controller, destination, bundle) -> onDestinationChanged(controller, destination, bundle));
        LiveData<NavController> navControllers = this.navControllerLiveData;
        if (navControllers != null) {
            // Each newly emitted controller refreshes the playback controls, because test depends
            // on which destination is current.
            navControllers.observe(this, (Observer<NavController>) navController -> {
                PlaybackControlsManager controls = MainActivity2.this.audioController;
                if (controls != null) {
                    controls.updateControlVisibility();
                }
            });
        }

        // The main view model gets the same LiveData. test() reads its current controller through
        // getNavController().
        this.getMainViewModel().setNavController(this.navControllerLiveData);
        // Adds the count badge to item 4 (5 - 1), the last of the five, and keeps its text view
        // for the count observer in onCreate.
        View badgeLayout = BottomNavigationHelper.inflateIntoItem(this.binding.bottomNavigationFirst, originMenuIds.size() - 1, R.layout.bottom_navigation_badge);
        this.badgeView = (TextView) badgeLayout.findViewById(R.id.tvValue);
    }

    /**
     * Refreshes the playback controls, then maps the new destination to the selection menu it
     * needs, or null for any other screen, and stores it in the progress LiveData. For example,
     * albumFragment yields selection_album, so the observer in onCreate shows the second bar with
     * that menu and hides the main bar. Moving to an unlisted screen sets null, which hides both
     * extra bars and brings the main bar back.
     */
    private final void onDestinationChanged(NavController nc, NavDestination nd, Bundle b) {
        Integer menuId = null;
        PlaybackControlsManager controls = this.audioController;
        if (controls != null) {
            controls.updateControlVisibility();
        }

        switch (nd.getId()) {
        case R.id.addAudioFragment:
            menuId = R.menu.selection_add_audio;
            break;
        case R.id.albumFragment:
            menuId = R.menu.selection_album;
            break;
        case R.id.filesMoveFragment:
            menuId = R.menu.selection_move;
            break;
        }

        this.getSelectionViewModel().getProgress().setValue(menuId);
    }

    /**
     * Asks the legacy helper to navigate using the current tab's controller, with the fixed
     * arguments shown; the helper itself is created lazily on this first use. It is skipped while
     * the LiveData or its value is null, as happens in onCreate on a restored instance.
     */
    private final void navigateToStart() {
        LiveData<NavController> navControllers = this.navControllerLiveData;
        if (navControllers != null) {
            NavController mainNC = navControllers.getValue();
            if (mainNC != null) {
                NavigationHelper.navigateIfNeededDefault(this.getLegacyController(), mainNC, true, null, 4, null);
            }
        }

    }

    /**
     * The contacts syncer sees the intent first, even a null one. A non-null intent is then
     * logged, checked for the DVR maximize action, and its extras are passed to the version-update
     * check.
     */
    private final void processIntent(Intent intent) {
        this.getContentViewModel().getContactsSyncer().processIntent(intent);
        if (null != intent) {
            this.logger.log(Level.INFO, "processIntent " + intent.getAction());
            if (intent.getAction() != null) {
                String action = intent.getAction();
                if (action != null) {
                    // Dispatches on the action's hash and confirms with equals, so only the exact
                    // action opens CameraActivity; any other action falls through with no effect.
                    switch (action.hashCode()) {
                    case -676278634:
                        if (action.equals("dvr_action_maximize")) {
                            CameraActivity.start(this.getContext());
                        }
                    default:
                    }
                }
            }

            FcmHelper.checkVersionUpdate(this, intent.getExtras());
        }

    }

    /**
     * Static shortcut to Companion.start, which launches this activity with a plain explicit
     * intent.
     */
    public static final void start(Context context) {
        Companion.start(context);
    }

    /**
     * Collects only the permissions still missing, in the order write storage, read storage, read
     * contacts, write contacts, and sends them in one request. For example, with storage granted
     * and contacts not, the list is READ_CONTACTS then WRITE_CONTACTS.
     */
    public final void requestPermissions() {
        boolean readStoragePermAllowed = PermissionUtils.checkReadStorage(this);
        boolean writeStoragePermAllowed = PermissionUtils.checkWriteStorage(this);
        boolean readContactsPermAllowed = PermissionUtils.checkReadContacts(this);
        boolean writeContactsPermAllowed = PermissionUtils.checkWriteContacts(this);
        List<String> requestPermissions = new ArrayList<>();
        if (!writeStoragePermAllowed) {
            requestPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (!readStoragePermAllowed) {
            requestPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        if (!readContactsPermAllowed) {
            requestPermissions.add("android.permission.READ_CONTACTS");
        }

        if (!writeContactsPermAllowed) {
            requestPermissions.add("android.permission.WRITE_CONTACTS");
        }

        PermissionUtils.requestPermissions(this, requestPermissions);
    }

    /**
     * Playback condition: true only when the shared controller's current destination is
     * audioTabFragment or filesFragment. It is false when there is no controller or no current
     * destination.
     */
    @Override
    public boolean test(MediaMetadataCompat metadata, PlaybackStateCompat playbackState) {
        NavController navController = this.getMainViewModel().getNavController();
        if (navController != null) {
            NavDestination currentDestination = this.getMainViewModel().getNavController().getCurrentDestination();
            Integer destinationId = currentDestination != null ? currentDestination.getId() : null;
            // Because && binds tighter than ||, each id comparison is guarded by its own null
            // check.
            if (destinationId != null && destinationId == R.id.audioTabFragment || destinationId != null && destinationId == R.id.filesFragment) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved session nothing else is set up: InitActivity is launched and this
        // activity finishes.
        if (!SessionPrefs.hasSession()) {
            InitActivity.launch(this);
            this.finish();
        } else {
            FcmHelper.initialize(this);
            ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
            this.binding = (NavigationLayoutBinding) binding;
            this.waitView = this.findViewById(R.id.wait_view);
            this.restrictionController = new RestrictionChecker(this);
            this.getUserViewModel().fetchFileCount();
            this.getUserViewModel().loadUserInfo();
            // On recreation, onRestoreInstanceState builds the navigation instead, so until then
            // badgeView and navControllerLiveData stay null in the code below.
            if (null == savedInstanceState) {
                this.setupNavigation();
            }

            // Writes the transfer total into the badge and makes it visible only for counts above
            // zero. For example, 3 shows "3", while 0 sets "0" but hides the badge. A null count
            // leaves the badge as it was.
            this.getContentViewModel().getTotalCount().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer cnt) {
                    if (null != cnt) {
                        TextView badge = MainActivity2.this.badgeView;
                        if (badge != null) {
                            badge.setText(String.valueOf((int) cnt));
                        }

                        badge = MainActivity2.this.badgeView;
                        if (badge != null) {
                            badge.setVisibility(VisibilityUtils.visibilityWhenTrue(cnt > 0));
                        }
                    }

                }
            });
            // Runtime permissions are requested only from API level 21 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.requestPermissions();
            }

            this.clBnv = (ConstraintLayout) this.findViewById(R.id.container);
            this.logger.info("selectionModeLiveData observe ");
            LiveData selectionModeLiveData = this.getSelectionViewModel().getProgress();
            // Both extra bars are first set GONE, then at most one is shown: the clBnv
            // container for the single listed menu value, otherwise the second bar. A null or 0
            // menu leaves both hidden. The main bar is visible only when no menu is active.
            selectionModeLiveData.observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer menu) {
                    MainActivity2.this.logger.info("selectionModeLiveData menu = " + menu);
                    NavigationLayoutBinding activityBinding = MainActivity2.this.binding;
                    activityBinding.bottomNavigationSecond.setVisibility(View.GONE);
                    ConstraintLayout bnvContainer = MainActivity2.this.clBnv;
                    bnvContainer.setVisibility(View.GONE);
                    boolean selectionActive = false;
                    if (null != menu && menu != 0) {
                        if (menu == R.menu.selection_bar) {
                            bnvContainer = MainActivity2.this.clBnv;
                            bnvContainer.setVisibility(View.VISIBLE);
                        } else {
                            activityBinding = MainActivity2.this.binding;
                            activityBinding.bottomNavigationSecond.setVisibility(View.VISIBLE);
                            activityBinding = MainActivity2.this.binding;
                            // inflateMenu adds items to the ones already present, so the previous
                            // selection menu is cleared first; otherwise its items would pile up
                            // on the bar.
                            activityBinding.bottomNavigationSecond.getMenu().clear();
                            activityBinding = MainActivity2.this.binding;
                            activityBinding.bottomNavigationSecond.inflateMenu(menu);
                        }
                    }

                    activityBinding = MainActivity2.this.binding;
                    BottomNavigationView mainBnv = activityBinding.bottomNavigationFirst;
                    if (null != menu && menu != 0) {
                        selectionActive = true;
                    }

                    mainBnv.setVisibility(VisibilityUtils.visibilityWhenFalse(selectionActive));
                }
            });
            NavigationLayoutBinding activityBinding = this.binding;
            // A tap on any item of the second bar publishes it, whether or not it was the marked one.
            activityBinding.bottomNavigationSecond.setOnNavigationItemSelectedListener(item -> {
                MainActivity2.this.onMenuItemReselected(item);
                return true;
            });
            activityBinding.bottomNavigationSecond.setOnNavigationItemReselectedListener(item -> MainActivity2.this.onMenuItemReselected(item));
            this.findViewById(R.id.removeFolders).setOnClickListener(this.onNavClickListener);
            this.findViewById(R.id.removeFiles).setOnClickListener(this.onNavClickListener);
            this.findViewById(R.id.openMenu).setOnClickListener(this.onNavClickListener);
            LiveData waitViewVisible = this.getUserViewModel().getWaitViewVisible();
            // Shows or hides the wait overlay following the account view model's flag.
            waitViewVisible.observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    View view = MainActivity2.this.waitView;
                    view.setVisibility(VisibilityUtils.visibilityWhenTrue(it));
                }
            });
            this.getUserViewModel().refresh();
            NewOfertaActivity.checkAgreement(this);
            AutoImportScheduler.enqueuePeriodic(this);
            ContactsImporter.ensureUploadBackup();
            // Intent handling comes before start navigation. On a restored instance the navigation
            // call does nothing, because the navigation is built later in onRestoreInstanceState.
            this.processIntent(this.getIntent());
            this.navigateToStart();
            Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
            // Observes the whole process rather than this activity, so ON_RESUME fires when the
            // app as a whole comes to the foreground, not on moves between its own screens.
            this.processObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public final void onResume() {
                    MainActivity2.this.navigateToStart();
                    // The app started or came back to the foreground: the PIN lock is due.
                    SecureActivity.startIfRequired(MainActivity2.this);
                }
            };
            // If the process is already resumed, adding the observer replays ON_RESUME
            // immediately, so start navigation and the lock check also run right here.
            processLifecycle.addObserver(this.processObserver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance gets the same handling as the launch intent.
        this.processIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.setupNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The process lifecycle outlives this activity, so the observer is removed here. Left
        // registered, it would keep the destroyed activity reachable and navigate it again on
        // every return to the foreground.
        if (this.processObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.processObserver);
            this.processObserver = null;
        }
        super.onDestroy();
    }

    public MainActivity2() {
        // Only lazies and plain objects are built here; the view models and NavigationHelper are
        // made on first use, after the activity has been attached.
        super();
        this.logger = LoggerProvider.INSTANCE.getLogger(this);
        // ViewModelLazy ties each view model class to this activity's store and default factory
        // through the provider lambdas, which are invoked only at first access.
        this.mainViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NavControllerViewModel.class), new MainViewModelStoreProvider(this), new MainViewModelFactoryProvider(this));
        this.contentViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TransferCountViewModel.class), new ContentViewModelStoreProvider(this), new ContentViewModelFactoryProvider(this));
        this.selectionViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProgressViewModel.class), new SelectionViewModelStoreProvider(this), new SelectionViewModelFactoryProvider(this));
        this.userViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new UserViewModelStoreProvider(this), new UserViewModelFactoryProvider(this));
        this.onNavClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity2.this.onViewClick(v);
            }
        };

        final class NavigationHelperInitializer extends Lambda<NavigationHelper> implements Function0<NavigationHelper> {
            NavigationHelperInitializer() {
                super(0);
            }

            @Override
            public final NavigationHelper invoke() {
                return new NavigationHelper(MainActivity2.this);
            }
        }

        // NavigationHelper is created once, on the first getLegacyController call, and reused
        // after that.
        this.legacyController = LazyKt.lazy(new NavigationHelperInitializer());
        this.audioController = new PlaybackControlsManager(this);
        // Registers this activity's test as a condition for showing the playback controls.
        this.audioController.addCondition(this);
        handleInput(this.audioController);
    }

    /**
     * Holds the static launcher; the constructor taking DefaultConstructorMarker only delegates to
     * the private one.
     */
    public static final class Companion {
        public final void start(Context context) {
            Intent intent = new Intent(context, MainActivity2.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
