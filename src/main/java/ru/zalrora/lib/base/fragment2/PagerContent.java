package ru.zalrora.lib.base.fragment2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Интерфейсная обертка для PagerAdapter.
 * @param <T> тип позиции страницы
 */

public interface PagerContent<T> {
    /**
     * The value goes straight to FragmentStatePagerAdapter.getItemPosition, so the adapter's
     * POSITION_* rules apply.
     */
    T getItemPosition(@NonNull Object object);
    Fragment getItem(T v);
    CharSequence getPageTitle(T v);
    int getCount();
}
