/*
 * Concrete binding for the rating dialog. It maps title, content, rating bar and the two buttons
 * into a six-slot array and passes everything except the title to the parent, including the root
 * from slot 0. It binds no data: invalidateAll sets a single dirty bit and executeBindings only
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;
import com.lorsavan.viewlibs.ratingbar.RotationRatingBar;

public final class RatingBinding extends RatingBaseBinding {
    /**
     * Slot numbers used by the constructor: content 2, rating bar 3, left 4 and right 5. The title
     * at slot 1 is mapped but not kept.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.content, 2);
        sparseIntArray.put(R.id.ratingBar, 3);
        sparseIntArray.put(R.id.left, 4);
        sparseIntArray.put(R.id.right, 5);
    }

    public RatingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewsWithIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 0 is the root and is passed as rootLayout, so the next lines clear its tag through
        // that field.
        super(bindingComponent, view, (TextView) views[2], (TextView) views[4], (ConstraintLayout) views[0], (RotationRatingBar) views[3], (TextView) views[5]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.dirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
