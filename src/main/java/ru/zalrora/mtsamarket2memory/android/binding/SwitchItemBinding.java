/*
 * Binds a switch row to a ListItemModel. The model's enabled flag drives the switch, its key,
 * subtitle and title fill three text views, its icon resource goes on the value text, and its
 * selectable flag sets the row's top margin. setModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, reads the model
 * once and writes every view. Only contentRoot is found by id; the other views are found through
 * layout tags.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.lib.base.binding.ViewBindings;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.ui.VisibilityUtils;

public class SwitchItemBinding extends AbstractSwitchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Named root2 because the base class already has a field called root, which here holds the
     * contentRoot view from slot 5.
     */
    @NonNull
    private final ConstraintLayout root2;

    private long dirtyFlags = -1;

    static {
        SparseIntArray pairs = new SparseIntArray();
        // contentRoot takes slot 5, after the four tagged views in slots 1 to 4; slot 0 is the
        // outer root.
        pairs.put(R.id.contentRoot, 5);
        viewIds = pairs;
    }

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] becomes the base root field; the switch comes from slot 3, and the title,
        // subtitle and value texts come from slots 1, 4 and 2.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (SwitchMaterial) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);
        // Tags are cleared on every tagged view; contentRoot keeps its tag because it was found by
        // id.
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only id 13, the model, is accepted; a value of any other type would fail the cast with a
        // ClassCastException.
        if (13 == variableId) {
            setModel((ListItemModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ListItemModel model) {
        this.model = model;
        synchronized (this) {
            // Because 0x1 is added with OR, a pending 0x2 from invalidateAll is kept, and one pass
            // serves both.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags together under the lock keeps a concurrent setModel
            // from being lost: its bit lands after the clear and causes another pass.
            this.dirtyFlags = 0;
        }
        ListItemModel model = this.model;
        float topMargin = 0f;
        CharSequence title = null;
        boolean enabled = false;
        int iconResId = 0;
        CharSequence subtitle = null;
        String key = null;
        int titleVisibility = 0;
        int keyVisibility = 0;
        int subtitleVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean selectable = false;

            // With a null model every value keeps its default: the switch is unchecked, the texts
            // are null, the icon is 0 and the margin is 0f.
            if (model != null) {
                title = model.getTitle();
                enabled = model.isEnabled();
                selectable = model.isSelectable();
                iconResId = model.getIconResId();
                key = model.getKey();
                subtitle = model.getSubtitle();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            boolean hasTitle = title != null;

            // Example: a selectable model gets the list_item_margin dimension as its top margin,
            // and a non-selectable one gets 0f, so a later non-selectable model resets the margin.
            if (selectable) {
                topMargin = root2.getResources().getDimension(R.dimen.list_item_margin);
            }

            boolean hasKey = key != null;
            boolean hasSubtitle = subtitle != null;

            titleVisibility = VisibilityUtils.visibilityWhenTrue(hasTitle);
            keyVisibility = VisibilityUtils.visibilityWhenTrue(hasKey);
            subtitleVisibility = VisibilityUtils.visibilityWhenTrue(hasSubtitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setMarginTop(this.root2, topMargin, 0, null, 0);
            // The switch's checked state follows isEnabled, not isSelectable.
            CompoundButtonBindingAdapter.setChecked(this.toggle, enabled);
            // titleText shows the key and valueText shows the model's title; each view's
            // visibility depends on whether its own text is null.
            TextViewBindingAdapter.setText(this.titleText, key);
            this.titleText.setVisibility(keyVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.valueText, title);
            this.valueText.setVisibility(titleVisibility);
            // The icon resource is passed in the first drawable position of valueText, and 0 is
            // passed for the other three positions.
            TextBindings.setDrawables(this.valueText, iconResId, 0, 0, 0);
        }
    }
}
