/*
 * Shows the account's tariffs in a list and opens a tariff dialog when one is tapped.
 * ContentListFragment gets its controller from createController, an anonymous
 * TariffContentListController. That controller takes the AccountViewModel from the host activity,
 * binds the RecyclerView, subscribes the adapter to all tariffs, and asks the view model to
 * refresh whenever a page is fetched. onCreate builds the TariffDialogs object that the click
 * handler uses.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.metrics.Analytics;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffDialogs;

public class TariffFragment extends ContentListFragment<Tariff, RealmResults<Tariff>, TariffAdapter, AccountViewModel, TariffContentListController> {

    /**
     * Built in onCreate from the host activity; the item click handler uses it to show the dialog
     * for the tapped tariff.
     */
    private TariffDialogs tariffSelector;

    @Override
    protected TariffContentListController createController(Context context) {
        return (new TariffContentListController(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public AccountViewModel createViewModel() {
                // Scoping the provider to the activity rather than the fragment makes every
                // fragment of that activity share the same AccountViewModel instance.
                return new ViewModelProvider(TariffFragment.this.requireActivity()).get(AccountViewModel.class);
            }

            private void onTariffSelected(View itemView, Tariff tariff, int position) {
                // A Realm object can become invalid after the list was bound, for example once its
                // row is deleted, so a tap on such a row does nothing.
                if (tariff != null && tariff.isValid()) {
                    Analytics.logEvent("authOptionSelect", tariff.getName());
                    // copyFromRealm hands the dialog an unmanaged copy, so it holds plain data
                    // that is no longer tied to the live Realm record.
                    tariffSelector.showTariffDialog(tariff.getRealm().copyFromRealm(tariff), null);
                }
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.rvMultyContentList);
            }


            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                // Returns no SwipeRefreshLayout, so this list has no pull-to-refresh view;
                // refreshing goes through fetchPage.
                return null;
            }

            @Override
            public void onViewCreated(View contentView) {
                super.onViewCreated(contentView);
                TariffFragment.this.setupToolbar(contentView.findViewById(R.id.toolbar), false);
                // Each emission of the tariff list replaces the adapter's data, and the
                // observation is bound to the controller's lifecycle owner.
                getViewModel().observeAllTariffs(getLifecycleOwner(), getAdapter()::updateData);
                // The adapter reports the clicked view, tariff and position, which are passed
                // straight to onTariffSelected.
                getAdapter().addOnItemClickListener((t,r,p) -> {
                    onTariffSelected(t,r,p);
                });
            }

            @Override
            public void fetchPage(boolean selected) {
                super.fetchPage(selected);
                // After the base fetch runs, the shared view model is also told to reload, and the
                // observer set up in onViewCreated then delivers the new list.
                getViewModel().refresh();
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tariff, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog helper is created here, before the view and its click listener exist, so the
        // field is set by the time a tap can arrive.
        tariffSelector = new TariffDialogs(requireActivity());

    }
}
