/*
 * Shows one formatted date in the single text view of a date header row, picked from the bound
 * file by two flags. Each of the three setters stores its value, sets its bit under the instance
 * lock, notifies its property id and asks for a rebind. executeBindings later takes and clears the
 * flags under the same lock and recomputes the date and its pattern together. The constructor maps
 * the two views, clears their tags and calls invalidateAll, so the first pass formats the row even
 * before any variable is set.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Date header row of the gallery filter: the date of the bound file, cut to its day or month,
 * taken from the upload date or the filming date. Each input has its own dirty bit (file 0x1,
 * isCreateFormat 0x2, isFormatDay 0x4) and 0x8 is invalidateAll.
 */
public class FileDateItemBinding extends ViewDataBinding {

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
    @NonNull
    private final TextView dateText;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private UserFile mFile;
    /**
     * Both flags default to false, so with no setter calls the filming date by month is shown.
     */
    private boolean mIsCreateFormat;
    private boolean mIsFormatDay;

    public FileDateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 root and 1 the date text, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FileDateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value; 0x8 still
                // passes the 0xf test in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 8 and 10 are unboxed to boolean, so a null value for them throws
        // NullPointerException; an unknown id returns false and changes nothing.
        if (4 == variableId) {
            setFile((UserFile) variable);
        }
        else if (8 == variableId) {
            setIsCreateFormat((boolean) variable);
        }
        else if (10 == variableId) {
            setIsFormatDay((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFile(@Nullable UserFile file) {
        this.mFile = file;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property is notified outside the lock, after the bit is already set.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setIsCreateFormat(boolean isCreateFormat) {
        this.mIsCreateFormat = isCreateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setIsFormatDay(boolean isFormatDay) {
        this.mIsFormatDay = isFormatDay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // Snapshot and reset share one synchronized block, so a setter that runs during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFile file = mFile;
        boolean isCreateFormat = mIsCreateFormat;
        boolean isFormatDay = mIsFormatDay;
        Date date = null;
        String datePattern = null;

        // Example: setFile then setIsFormatDay before the frame gives 0x1 | 0x4 = 0x5, which is
        // nonzero under 0xf, so date and pattern are computed once from the latest values. With
        // isCreateFormat true and isFormatDay false this yields getCreatedDateMonth with
        // format_header_month.
        if ((dirtyFlags & 0xfL) != 0) {
            // A null or no longer valid file leaves the date null, and setDate then keeps the text.
            if (file != null && file.isValid()) {
                if (isCreateFormat) {
                    date = isFormatDay ? file.getCreatedDateDay() : file.getCreatedDateMonth();
                } else {
                    date = isFormatDay ? file.getFilmingDateDay() : file.getFilmingDateMonth();
                }
            }
            // The pattern follows the same day or month choice as the date.
            datePattern = this.dateText.getResources().getString(isFormatDay ? R.string.format_header_date : R.string.format_header_month);
        }
        // Same mask as above, so the text is set on every pass that recomputed the values.
        if ((dirtyFlags & 0xfL) != 0) {
            TextBindings.setDate(this.dateText, date, datePattern);
        }
    }
}
