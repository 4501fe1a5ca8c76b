/*
 * Binds a layout whose root view is itself a Toolbar, holding a title, a position row with a
 * nation icon, an IP text and a right icon. The constructor maps the view tree into a six-slot
 * array, hands the views to ToolbarBinding and marks itself dirty. No variables or observable
 * fields are bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.lorsavan.fast.R;

public final class IpLocationBinding extends ToolbarBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings(); slot 0 is the root, so
     * the ids take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.position_lay, 2);
        sViewsWithIds.put(R.id.nation_icon, 3);
        sViewsWithIds.put(R.id.ip, 4);
        sViewsWithIds.put(R.id.right_icon, 5);
    }
    
    public IpLocationBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots cover the root plus the five ids; there are no included layouts, hence null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private IpLocationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is cast to Toolbar because the root view is the toolbar itself.
        super(bindingComponent, view, (TextView) bindings[4], (ImageView) bindings[3], (LinearLayout) bindings[2], (ImageView) bindings[5], (Toolbar) bindings[0], (TextView) bindings[1]);
        this.toolbar.setTag(null);
        // Storing the binding under R.id.dataBinding lets the root view be resolved back to this
        // binding.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty (flags = 1) and then calls requestRebind().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 if invalidateAll() had
            // not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
