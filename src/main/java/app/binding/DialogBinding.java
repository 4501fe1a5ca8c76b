/*
 * Concrete binding for a dialog layout with a title, content and left and right buttons. It puts
 * the views into fields once and binds no data. The constructor fills a five-slot array from
 * viewsWithIds, passes slots 1 to 4 to the parent and marks itself dirty. executeBindings only
 * clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;

public final class DialogBinding extends DialogBaseBinding {
    /**
     * Ids for slots 1 to 4. Slot 0 is the root ConstraintLayout, which is found without an id.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.content, 2);
        sparseIntArray.put(R.id.left, 3);
        sparseIntArray.put(R.id.right, 4);
    }

    public DialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments follow the parent's order: content (slot 2), left (3), right (4), then title
        // (1).
        super(bindingComponent, view, (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and schedules a rebind. That pass only resets the flag to 0.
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
