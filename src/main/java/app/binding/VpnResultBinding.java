/*
 * Binds a VPN result screen with an included toolbar, an info layout, a result tip, a connect
 * text, a speed icon and two ad containers on a ConstraintLayout root. The constructor maps eight
 * slots, passes six of them to VpnResultBindingBase, links the toolbar as a contained binding and
 * invalidates. Dirty flags use bit 0x2 for a full refresh and bit 0x1 for a toolbar change.
 * executeBindings resets them and runs the toolbar, while hasPendingBindings reports true if
 * either binding has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorsavan.fast.R;

public final class VpnResultBinding extends VpnResultBindingBase {

    /**
     * Eight slots: the root at 0, the toolbar include at 1, and the six ids at 2 to 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds.put(R.id.vpnCheck_result_info_lay, 2);
        sViewsWithIds.put(R.id.result_tip, 3);
        sViewsWithIds.put(R.id.connect_vpn, 4);
        sViewsWithIds.put(R.id.vpnCheck_speed, 5);
        sViewsWithIds.put(R.id.ads_container_nav, 6);
        sViewsWithIds.put(R.id.ads_container, 7);
    }
    
    public VpnResultBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private VpnResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts are positional and must match the base's parameter order. Slot 2, the info layout,
        // is mapped but passed to no field.
        super(bindingComponent, view, (FrameLayout) bindings[7], (FrameLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (ToolbarBinding) bindings[1], (ImageView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding back to this one
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        view.setTag(R.id.dataBinding, this);
        // Runs last because it touches toolbarInclude, which must already be linked.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Clears own flags, then runs the included toolbar binding.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Own flags take priority; the toolbar is only asked when these are 0.
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // The toolbar is reset along with this binding, so both rebind on the next pass.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
            switch (localFieldId) {
        case 0 :
            // Local field id 0 is the contained toolbar; other ids return false.
            return onChangeToolbar((ToolbarBinding) _variable, variableId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding binding, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized(this) {
                        // Example: flags at 0 after a rebind become 1 here, and
                        // hasPendingBindings() turns true until the next executeBindings().
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Keeps the toolbar tied to the same lifecycle owner as this binding.
        toolbarInclude.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
