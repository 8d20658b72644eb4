/*
 * Binds a summary row from a list item model. setSummary stores the model, sets dirty bit 1 and
 * asks for a rebind. executeBindings then reads title, subtitle and key, writes each into its text
 * view, and shows or hides that view depending on whether the value is null. The footer view
 * carries the model's key.
 */
package ru.zalrora.contactsbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.contactsbase.BindingIds;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.ui.VisibilityUtils;

public class SummaryBindingImpl extends SummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root at 0 and three text views at 1 to 3, mapped without an id table
        // since sViewsWithIds is null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot order is footer at 1, title at 2 and subtitle at 3, so the casts do not follow the
        // constructor's parameter order. Swapping them would put text in the wrong view.
        super(bindingComponent, view, 0, (TextView) objects[1], (TextView) objects[3], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.footer.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full invalidation and bit 1 means the summary changed; both fall inside
            // mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.summary == variableId) {
            setSummary((ListItemModel) ((ListItemModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummary(@Nullable ListItemModel ListItemModel) {
        this.mSummary = ListItemModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CharSequence summaryTitle = null;
        String summaryKey = null;
        CharSequence summarySubtitle = null;
        int titleVisibility = 0;
        int keyVisibility = 0;
        int subtitleVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListItemModel summary = mSummary;

        // Mask 3 is 1|2. After setSummary the flags are 1 and 1 & 3 = 1; after invalidateAll they
        // are 2 and 2 & 3 = 2. Either case refreshes all three views.
        if ((dirtyFlags & 3) != 0) {
            if (summary != null) {
                // read summary.title, summary.key and summary.subtitle
                summaryTitle = summary.getTitle();
                summaryKey = summary.getKey();
                summarySubtitle = summary.getSubtitle();
            }

            // Visibility depends only on null, not on emptiness, so an empty title is non-null and
            // still counts as present. A null summary makes all three values null.
            titleVisibility = VisibilityUtils.visibilityWhenTrue(summaryTitle != null);
            keyVisibility = VisibilityUtils.visibilityWhenTrue(summaryKey != null);
            subtitleVisibility = VisibilityUtils.visibilityWhenTrue(summarySubtitle != null);
        }

        if ((dirtyFlags & 3) != 0) {
            // Text and visibility are set together for each view, so a hidden view also has its
            // text set to null.
            TextViewBindingAdapter.setText(this.footer, summaryKey);
            this.footer.setVisibility(keyVisibility);
            TextViewBindingAdapter.setText(this.subtitle, summarySubtitle);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.title, summaryTitle);
            this.title.setVisibility(titleVisibility);
        }
    }
}
