/*
 * Base page fragment that carries its position and the view model class name in its arguments and
 * resolves the shared view model from its parent fragment. The position is saved on each state
 * save. On creation it is read from the saved state when there is one, otherwise from the
 * arguments, so it survives recreation through the no-argument constructor.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.fragment3.BaseFragment;

public abstract class PositionFragment<VM extends ContentListViewModel & PageableViewModel> extends BaseFragment {

    /**
     * Same key for the arguments and for the saved state.
     */
    private final String positionKey = "EXTRA_POSITION";

    private int position;
    private VM viewModel;

    public PositionFragment() {
        // empty
    }

    public PositionFragment(int position, String viewModelKey) {
        Bundle args = new Bundle();
        args.putInt(positionKey, position);
        // viewModelKey must be a class name as ClassArgs stores it, such as the value of
        // ContentPagerFragment.getViewModelKey.
        args.putString("EXTRA_VIEW_MODEL", viewModelKey);
        setArguments(args);        
        this.position = position;
    }

    private void restorePosition(@Nullable Bundle savedState) {
        if (savedState != null) {
            position = savedState.getInt(positionKey, position);
        }
    }


    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = requireArguments();
        // Prefers saved state over the arguments; restorePosition keeps the current value when the
        // key is absent.
        restorePosition(savedInstanceState == null ? args : savedInstanceState);

        Class<VM> viewModelClass = (Class<VM>) ClassArgs.getClassArg(args, "EXTRA_VIEW_MODEL");
        if (viewModelClass != null) {
            // requireParentFragment throws when this is not a child fragment; the provider returns
            // the parent's existing instance of that class or creates one.
            viewModel = new ViewModelProvider(requireParentFragment()).get(viewModelClass);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(positionKey, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no saved state the position read in onCreate stays unchanged.
        restorePosition(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restorePosition(savedInstanceState);
    }

    public int getPosition() {
        return position;
    }
}
