/*
 * Shows the virtual friends in a recycler view and opens a friend's shared folders when a row is
 * tapped. The controller is an anonymous subclass built in createController. Once the view exists
 * it adds a divider, routes item clicks to navigation and registers a folder view holder as change
 * listener. Its factory methods supply the recycler, a placeholder helper and a dialog load guard,
 * and return null for the refresh layout, fab and permission view state. onCreateView inflates the
 * data-binding layout whose views these lookups find.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.VirtualFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.adapter.VirtualFriendsAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.controller.VirtualFriendsController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.viewmodel.VirtualFriendsViewModel;

public class VirtualFriendsFragment extends ContentListFragment<VirtualFriend, RealmResults<VirtualFriend>, VirtualFriendsAdapter, VirtualFriendsViewModel, VirtualFriendsController> {
    private RecyclerLayoutBinding binding;
    private Logger log = LoggerManager.getLogger(VirtualFriendsFragment.class);

    @Override
    protected VirtualFriendsController createController(Context context) {
        // An anonymous subclass lets the fragment plug its own view lookups and navigation into
        // the controller.
        return new VirtualFriendsController(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);
                VirtualFriendsFragment.this.log.info("onInitViews");
                // Adds vertical dividers between rows, using the controller's context.
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                // Every row click passes the tapped friend to navigateToFriend.
                getAdapter().addOnItemClickListener(this::navigateToFriend);
                // Wraps the view with id parent in a FolderViewHolder and registers it as the
                // change listener.
                setChangeListener(new FolderViewHolder(view, R.id.parent));
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                // Returns null instead of a refresh layout; the fab and the permission view state
                // below are also null.
                return null;
            }

            @Override
            public FloatingActionButton createFab(View view) {
                return null;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<VirtualFriend> realmResults) {
                // The placeholder helper is tied to the current items and adapter and draws into
                // the view with id placeholder.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.placeholder));
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }

            @Override
            public DialogHelper createLoadGuard() {
                // The load guard is a simple dialog; requireContext throws if the fragment is not
                // attached when this is called.
                return new SimpleDialogHelper(VirtualFriendsFragment.this.requireContext());
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.rv);
            }

            // Builds the arguments from the friend's username and follows the vsf-to-vsfs action
            // on the fragment's nav controller; requireView throws if the fragment's view is gone.
            private void navigateToFriend(View view, VirtualFriend virtualFriend, int pos) {
                VirtualFragmentArgs args = new VirtualFragmentArgs
                        .Builder(virtualFriend.getUsername())
                        .build();
                Navigation.findNavController(VirtualFriendsFragment.this.requireView()).navigate(R.id.action_vsf_to_vsfs, args.toBundle());
            }
        };
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RecyclerLayoutBinding.inflate(inflater, container, false);
        // Uses the view lifecycle rather than the fragment's, so bindings stop updating once the
        // view is destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
