/*
 * Binds a server list screen layout that includes a toolbar, and keeps this binding and the nested
 * ToolbarBinding in step. The constructor maps ten slots: the included toolbar is slot 1 and slots
 * 2 to 9 are found by id. It passes the ad containers, the server_list view cast to TextView, the
 * retry view and the toolbar to the parent. Rebinds, pending checks and lifecycle owner changes
 * are passed on to the toolbar as well. Nothing is data bound; dirtyFlags only records that a pass
 * is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorsavan.fast.R;

public final class ServerListBinding extends ListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Ten slots in total. In the root, the tag "toolbar" is inflated from R.layout.toolbar
        // into slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.page_container, 2);
        sparseIntArray.put(R.id.state_icon, 3);
        sparseIntArray.put(R.id.state_lay, 4);
        sparseIntArray.put(R.id.content, 5);
        sparseIntArray.put(R.id.try_again, 6);
        sparseIntArray.put(R.id.server_list, 7);
        sparseIntArray.put(R.id.ads_container_nav, 8);
        sparseIntArray.put(R.id.ads_container, 9);
    }

    public ServerListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private ServerListBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 9 is ads_container, 8 ads_container_nav, 7 server_list, 1 the toolbar binding and 6
        // try_again. Slots 2 to 5 are mapped but kept in no field.
        super(bindingComponent, view, (FrameLayout) views[9], (FrameLayout) views[8], (TextView) views[7], (ToolbarBinding) views[1], (TextView) views[6]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            // Makes the toolbar a child of this binding, so its rebind requests run through this
            // binding.
            setContainedBinding(viewDataBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings within this pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while only the toolbar has work.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. The toolbar is invalidated too, so both refresh on the
            // next pass.
            this.dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
