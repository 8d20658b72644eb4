/*
 * Binds a list row with an icon, a progress bar, a title and a description to a Config model.
 * setModel stores the model, sets bit 0x1 and schedules a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock. When either bit is set, it reads
 * the model and pushes progress, texts, visibilities and the top margin to the views. Because
 * viewIds is null, all views come from the bindings array by index.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.lib.base.binding.ViewBindings;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mtsamarket2memory.android.model.Config;

public class ProgressItemBinding2 extends ProgressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, mapBindings finds the five slots only through tags in the layout.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    public ProgressItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ProgressItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // Once mapping has found the views, the tags used to locate them are cleared, on the root
        // as well as on the four child views.
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // 13 is the id this binding uses for its model variable; any other id returns false so the
        // caller knows it was not accepted.
        if (13 == variableId) {
            setModel((Config) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable Config model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(13) informs observers of the bindable model; requestRebind then
        // schedules executeBindings, so the views update later, not inside this call.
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
            // 0x2 differs from setModel's 0x1, but both fall inside the 0x3 mask that
            // executeBindings checks, so either one triggers a full pass.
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
            // Because the flags are copied and zeroed under the lock, a setModel that arrives
            // during the pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Config model = this.model;
        // These defaults remain when the model is null: progress and max are 0, both texts are
        // null and pass false to visibilityWhenTrue, and there is no top margin.
        float topMargin = 0f;
        int progress = 0;
        int max = 0;
        String description = null;
        String title = null;
        int iconVisibility = 0;
        int progressVisibility = 0;
        int titleVisibility = 0;
        int descriptionVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean enabled = false;
            boolean selected = false;

            if (model != null) {
                // The progress bar takes its current value from getMode and its maximum from
                // getLimit.
                progress = model.getMode();
                max = model.getLimit();
                description = model.getDescription();
                enabled = model.isEnabled();
                title = model.getTitle();
                selected = model.isSelected();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            boolean hasDescription = description != null;

            // Example: enabled true gives a top margin equal to the list_item_margin dimension,
            // while false leaves it at 0f.
            if (enabled) {
                topMargin = root.getResources().getDimension(R.dimen.list_item_margin);
            }

            boolean hasTitle = title != null;

            // Both views depend on the same selected flag: the progress bar goes through
            // visibilityWhenFalse and the icon through visibilityWhenTrue.
            progressVisibility = VisibilityUtils.visibilityWhenFalse(selected);
            iconVisibility = VisibilityUtils.visibilityWhenTrue(selected);
            descriptionVisibility = VisibilityUtils.visibilityWhenTrue(hasDescription);
            titleVisibility = VisibilityUtils.visibilityWhenTrue(hasTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(iconVisibility);
            ViewBindings.setMarginTop(this.root, topMargin, 0, null, 0);
            // setMax comes before setProgress so the new value is measured against the new
            // maximum; ProgressBar clamps progress to its current range.
            this.progressBar.setMax(max);
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(progressVisibility);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids needless relayouts.
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
        }
    }
}
