package ru.zalrora.lib.base.fragment2;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Фрагмент со страницами, поддерживающий возврат по back stack графа навигации текущей страницы.
 */

public abstract class NavigationFragment extends PagerFragment {

    /**
     * Получает текущий графовый фрагмент {@link NavHostFragment}, который управляет sub-фрагментами,
     * доступными по указанному в нем графу переходов.
     *
     * @return текущий графовый фрагмент
     */

    public NavHostFragment getNavHost() {
        Fragment frag = getCurrentFragment();
        if (frag != null) {
            // The page's primary navigation fragment counts only if it is a NavHostFragment.
            // Otherwise, or without a current page, the result is null.
            Fragment searchedFragment = frag.getChildFragmentManager().getPrimaryNavigationFragment();
            if (searchedFragment instanceof NavHostFragment) {
                return (NavHostFragment) searchedFragment;
            }
        }
        return null;
    }

    public Fragment getFirstChildFragment() {
        Fragment navHost = getNavHost();
        if (navHost != null) {
            // Returns the first entry in the nav host's child fragment list.
            return navHost.getChildFragmentManager().getFragments().get(0);
        }
        return null;
    }


    /**
     * Включен ли делегат перехватывания кнопки назад (в случае, если графовый фрагмент существует)
     *
     * @return {@code false}, если {@link androidx.navigation.NavController#navigateUp()} вернул {@code true} и произошел
     * возврат назад по фрагментам, иначе вызывается родительский обработчик
     */

    @Override
    public boolean isDelegateEnabled() {
        // Calling this performs the navigation itself: a successful navigateUp steps back in the
        // page's graph. Each call can move one more step, so call it only on an actual back press.
        Fragment frag = getCurrentFragment();
        if (frag != null) {
            Fragment searchedFragment = frag.getChildFragmentManager().getPrimaryNavigationFragment();
            if (searchedFragment instanceof NavHostFragment) {
                if (((NavHostFragment) searchedFragment).getNavController().navigateUp()) {
                    // The back step was handled inside the page, so the parent's back handling is
                    // not used.
                    return false;
                }
            }
        }
        return super.isDelegateEnabled();
    }
}
