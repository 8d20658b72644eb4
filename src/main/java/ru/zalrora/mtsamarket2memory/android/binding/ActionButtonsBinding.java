/*
 * Binds a layout with a header image, three text lines and an update button, none of which has a
 * data-bound value. The constructor maps the views into a six-slot array, hands five of them to
 * the base class and keeps the root itself. The dirty-flag methods then only track whether the
 * first, empty binding pass is still due.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ActionButtonsBinding extends ActionButtonsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ids
     * use slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    static {
        SparseIntArray pairs = new SparseIntArray();
        pairs.put(R.id.headerImage, 1);
        pairs.put(R.id.text_line1, 2);
        pairs.put(R.id.text_line2, 3);
        pairs.put(R.id.text_line3, 4);
        pairs.put(R.id.buttonUpdate, 5);
        viewIds = pairs;
    }

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root plus the five views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor rather than the slots, so the button in
        // bindings[5] comes first.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.root = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag receives the root View parameter, which
        // shadows the field of the same name here.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so the first frame runs executeBindings once.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout uses; requestRebind schedules executeBindings
            // instead of running it immediately.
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
