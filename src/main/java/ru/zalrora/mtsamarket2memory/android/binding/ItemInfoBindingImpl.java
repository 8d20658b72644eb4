/*
 * Fills an info row from a ListItemModel: the item's key goes to the title view, its title to the
 * subtitle view, the image's visibility follows whether the item is expandable, and marginal items
 * get a horizontal margin. setItem (variable id 13) sets dirty bit 0x1 and invalidateAll sets 0x2;
 * executeBindings clears both under the lock and recomputes every value when either was set. A
 * null item reads as no title, no key, not marginal and not expandable.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.lib.base.binding.ViewBindings;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.ui.VisibilityUtils;

public class ItemInfoBindingImpl extends ItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: the layout has no includes and no id lookups, so the four slots
        // are filled only from the tagged views, with the container at 0, title at 1, image at 2
        // and subtitle at 3.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.image.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first full pass.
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
        if (13 == variableId) {
            setItem((ListItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1, notifies property 13 and schedules a rebind; the views
     * change only when executeBindings runs.
     */
    public void setItem(@Nullable ListItemModel Item) {
        this.mItem = Item;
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
        ListItemModel Item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.String itemKey = null;
        int itemIsExpandableViewBindingsVisibilityWhenTrueViewGone = 0;
        int itemTitleJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone = 0;
        int itemKeyJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone = 0;
        float itemIsMarginalHorizontalMargin = 0;
        // Every read shares this guard, so a pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            // read Item.getTitle()
            itemTitle = (Item != null) ? Item.getTitle() : null;
            // read Item.getKey()
            itemKey = (Item != null) ? Item.getKey() : null;
            // read Item.isMarginal()
            final boolean itemIsMarginal = (Item != null) ? Item.isMarginal() : false;
            // read Item.isExpandable()
            final boolean itemIsExpandable = (Item != null) ? Item.isExpandable() : false;
            // read VisibilityUtils.visibilityWhenTrue(Item.isExpandable())
            itemIsExpandableViewBindingsVisibilityWhenTrueViewGone = VisibilityUtils.visibilityWhenTrue(itemIsExpandable);
            // read VisibilityUtils.visibilityWhenTrue((itemTitle) != (null))
            itemTitleJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone = VisibilityUtils.visibilityWhenTrue((itemTitle) != (null));
            // read VisibilityUtils.visibilityWhenTrue((itemKey) != (null))
            itemKeyJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone = VisibilityUtils.visibilityWhenTrue((itemKey) != (null));
            // horizontal margin only for marginal items
            itemIsMarginalHorizontalMargin = itemIsMarginal ? container.getResources().getDimension(R.dimen.list_item_margin) : 0;

            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsMarginal) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Worked case: an item with key abc, a null title, not marginal and not expandable gives
        // title text abc with visibility visibilityWhenTrue(true), subtitle text null with
        // visibilityWhenTrue(false), image visibility visibilityWhenTrue(false), and a horizontal
        // margin of 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setVisibility(itemIsExpandableViewBindingsVisibilityWhenTrueViewGone);
            // The margin is the list_item_margin dimension for marginal items and 0 otherwise; the
            // remaining arguments stay fixed.
            ViewBindings.setMargin(this.container, itemIsMarginalHorizontalMargin, 0, null, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemKey);
            // Visibility follows whether the key, set as the text just above, is non-null.
            this.title.setVisibility(itemKeyJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemTitle);
            this.subtitle.setVisibility(itemTitleJavaLangObjectNullViewBindingsVisibilityWhenTrueViewGone);
        }
    }
}
