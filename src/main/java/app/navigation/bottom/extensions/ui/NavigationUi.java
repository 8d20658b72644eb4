package app.navigation.bottom.extensions.ui;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.fragment3.BaseFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;

/**
 * Bottom navigation with one back stack per tab: every graph gets its own NavHostFragment in the
 * container, tagged by its index; the selected one is attached, the others detached. The
 * bottom menu's item ids must be the graphs' ids. Leaving the first tab is a back stack entry,
 * so back from any other tab returns to the first one.
 */
public final class NavigationUi {

    private NavigationUi() {
    }

    /**
     * Sets up the tabs and returns the NavController of the selected tab, updated on every
     * switch. enabledCondition gets the tapped item id and decides whether the tab may open.
     * destinationListener hears only the selected tab's controller, and again with the current
     * destination when a tab is switched to.
     */
    public static LiveData<NavController> setupBottomNav(final BottomNavigationView bottomNav,
                                                         List<Integer> navGraphIds,
                                                         final FragmentManager fragmentManager,
                                                         int containerId,
                                                         Intent intent,
                                                         final Function1<Integer, Boolean> enabledCondition,
                                                         final NavController.OnDestinationChangedListener destinationListener) {
        final SparseArray<String> graphIdToTag = new SparseArray<>();
        final MutableLiveData<NavController> selectedNavController = new MutableLiveData<>();
        int firstGraphId = 0;

        for (int index = 0; index < navGraphIds.size(); index++) {
            String tag = getFragmentTag(index);
            NavHostFragment host = obtainNavHostFragment(fragmentManager, tag, navGraphIds.get(index), containerId);
            final NavController controller = host.getNavController();
            int graphId = controller.getGraph().getId();
            if (index == 0) {
                firstGraphId = graphId;
            }
            graphIdToTag.put(graphId, tag);
            if (bottomNav.getSelectedItemId() == graphId) {
                selectedNavController.setValue(controller);
                attachNavHostFragment(fragmentManager, host);
            } else {
                detachNavHostFragment(fragmentManager, host);
            }
            if (destinationListener != null) {
                controller.addOnDestinationChangedListener((c, destination, arguments) -> {
                    if (c == selectedNavController.getValue()) {
                        destinationListener.onDestinationChanged(c, destination, arguments);
                    }
                });
            }
        }

        final int firstItemId = firstGraphId;
        final String firstTag = graphIdToTag.get(firstGraphId);
        final String[] selectedTag = {graphIdToTag.get(bottomNav.getSelectedItemId())};
        // Set while the back stack listener returns to the first tab, which is never refused.
        final boolean[] returningToFirst = {false};

        bottomNav.setOnNavigationItemSelectedListener(item -> {
            if (fragmentManager.isStateSaved()) {
                return false;
            }
            if (!returningToFirst[0] && enabledCondition != null
                    && !Boolean.TRUE.equals(enabledCondition.invoke(item.getItemId()))) {
                return false;
            }
            String newTag = graphIdToTag.get(item.getItemId());
            if (newTag == null || newTag.equals(selectedTag[0])) {
                return false;
            }
            // Drops the entry of the tab being left, which re-attaches the first tab.
            fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            NavHostFragment selected = (NavHostFragment) fragmentManager.findFragmentByTag(newTag);
            if (!newTag.equals(firstTag)) {
                fragmentManager.beginTransaction()
                        .attach(selected)
                        .setPrimaryNavigationFragment(selected)
                        .detach(fragmentManager.findFragmentByTag(firstTag))
                        .addToBackStack(firstTag)
                        .setReorderingAllowed(true)
                        .commit();
            }
            selectedTag[0] = newTag;
            NavController controller = selected.getNavController();
            selectedNavController.setValue(controller);
            NavDestination current = controller.getCurrentDestination();
            if (destinationListener != null && current != null) {
                destinationListener.onDestinationChanged(controller, current, null);
            }
            return true;
        });

        // Tapping the selected tab again goes back to its graph's start.
        bottomNav.setOnNavigationItemReselectedListener(item -> {
            String tag = graphIdToTag.get(item.getItemId());
            NavHostFragment selected = tag == null ? null : (NavHostFragment) fragmentManager.findFragmentByTag(tag);
            if (selected != null) {
                NavController controller = selected.getNavController();
                controller.popBackStack(controller.getGraph().getStartDestination(), false);
            }
        });

        // A deep link in the launch intent selects the tab whose graph handled it.
        for (int index = 0; index < navGraphIds.size(); index++) {
            NavHostFragment host = obtainNavHostFragment(fragmentManager, getFragmentTag(index), navGraphIds.get(index), containerId);
            if (intent != null && host.getNavController().handleDeepLink(intent)
                    && bottomNav.getSelectedItemId() != host.getNavController().getGraph().getId()) {
                bottomNav.setSelectedItemId(host.getNavController().getGraph().getId());
            }
        }

        // Back asks the selected tab's screen first (BaseFragment.isDelegateEnabled: a pager steps
        // back in its page's own graph, a selection closes); only when it lets Back through does
        // the tab's graph pop, and a tab at its start return to the first tab.
        ((BaseActivity) bottomNav.getContext()).handleInput(new LifecycleAdapter() {
            @Override
            public boolean onBackPressed() {
                Fragment shown = fragmentManager.findFragmentByTag(selectedTag[0]).getChildFragmentManager().getPrimaryNavigationFragment();
                return !(shown instanceof BaseFragment) || ((BaseFragment) shown).isDelegateEnabled();
            }
        });

        fragmentManager.addOnBackStackChangedListener(() -> {
            if (!firstTag.equals(selectedTag[0]) && !isOnBackStack(fragmentManager, firstTag)) {
                returningToFirst[0] = true;
                bottomNav.setSelectedItemId(firstItemId);
                returningToFirst[0] = false;
            }
            // A controller whose stack was emptied shows its graph's start again.
            NavController controller = selectedNavController.getValue();
            if (controller != null && controller.getCurrentDestination() == null) {
                controller.navigate(controller.getGraph().getId());
            }
        });
        return selectedNavController;
    }

    private static String getFragmentTag(int index) {
        return "bottomNavigation#" + index;
    }

    private static NavHostFragment obtainNavHostFragment(FragmentManager fragmentManager, String tag,
                                                         int navGraphId, int containerId) {
        NavHostFragment existing = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        NavHostFragment host = NavHostFragment.create(navGraphId);
        fragmentManager.beginTransaction().add(containerId, host, tag).commitNow();
        return host;
    }

    private static void attachNavHostFragment(FragmentManager fragmentManager, NavHostFragment host) {
        fragmentManager.beginTransaction().attach(host).setPrimaryNavigationFragment(host).commitNow();
    }

    private static void detachNavHostFragment(FragmentManager fragmentManager, NavHostFragment host) {
        fragmentManager.beginTransaction().detach(host).commitNow();
    }

    private static boolean isOnBackStack(FragmentManager fragmentManager, String name) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (name.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
