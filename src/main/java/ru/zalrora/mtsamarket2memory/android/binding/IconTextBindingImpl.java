package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.ui.VisibilityUtils;

/**
 * Settings row for a ListItemModel: its title with the item's icon before it, its subtitle, and an
 * arrow for rows that open another screen. A null subtitle hides its view.
 */
public class IconTextBindingImpl extends ItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IconTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 arrow and 3 subtitle, all found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable id. Other ids are refused with false.
        if (13 == variableId) {
            setItem((ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ListItemModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemModel item = mItem;
        CharSequence itemTitle = null;
        CharSequence itemSubtitle = null;
        int itemIconResId = 0;
        int subtitleVisibility = 0;
        int arrowVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item clears both texts and the icon and hides the subtitle and the arrow.
            if (item != null) {
                itemTitle = item.getTitle();
                itemSubtitle = item.getSubtitle();
                itemIconResId = item.getIconResId();
            }
            subtitleVisibility = VisibilityUtils.visibilityWhenTrue(itemSubtitle != null);
            arrowVisibility = VisibilityUtils.visibilityWhenTrue(item != null && item.isExpandable());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
            // An icon id of 0 leaves the title without a drawable.
            TextBindings.setDrawables(this.title, itemIconResId, 0, 0, 0);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            this.subtitle.setVisibility(subtitleVisibility);
            this.image.setVisibility(arrowVisibility);
        }
    }
}
