/*
 * Pushes every user-visibility change of this fragment down the whole tree of added child
 * fragments, depth first.
 */
package ru.zalrora.lib.base.fragment2;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.zalrora.lib.base.fragment3.BaseFragment;

/**
 * Фрагмент, который распространяет свои события видимости на все вложенные фрагменты.
 */

public class ChildVisibilityFragment extends BaseFragment {
    /**
     * Sets the hint on one child, then recurses into that child's own children; a child that is
     * not added is skipped along with its whole subtree.
     */
    private void propagateVisibility(Fragment child, boolean visible) {
        if (child != null && child.isAdded()) {
            child.setUserVisibleHint(visible);
            List<Fragment> fragments = child.getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    propagateVisibility(f, visible);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before this fragment is added, only its own hint changes and its children are left
        // alone.
        if (isAdded()) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    propagateVisibility(f, isVisibleToUser);
                }
            }
        }
    }
}
