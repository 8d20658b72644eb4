/*
 * Binds the two-button layout declared by AbstractButtonsBinding. It locates the icon, badge,
 * texts, buttons and three guidelines by id and passes them to the base constructor. No variables
 * or expressions are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ButtonsBinding extends AbstractButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    static {
        // Slots 1 to 9 hold the views and slot 0 holds the root, which is why mapBindings is asked
        // for 10 entries.
        SparseIntArray pairs = new SparseIntArray();
        pairs.put(R.id.bigIcon, 1);
        pairs.put(R.id.headerBadge, 2);
        pairs.put(R.id.tvDescription, 3);
        pairs.put(R.id.tvHeadline, 4);
        pairs.put(R.id.mb_primary, 5);
        pairs.put(R.id.mb_secondary, 6);
        pairs.put(R.id.guideLeft, 7);
        pairs.put(R.id.guideTop, 8);
        pairs.put(R.id.guideRight, 9);
        viewIds = pairs;
    }

    public ButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private ButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slots: for example, tvHeadline in slot 4
        // becomes titleText and tvDescription in slot 3 becomes descriptionText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (ImageView) bindings[2]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // This is assigned after super because Java requires the base constructor to run first;
        // the field shares its name with the root View parameter, which is the value setRootTag
        // receives.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1 and schedules a rebind, so hasPendingBindings reports true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1 and becomes 0 only in executeBindings, so any nonzero value
            // means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
