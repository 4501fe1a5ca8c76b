/*
 * Binds a VPN check screen made of an included toolbar, a Lottie animation and a tip, inside a
 * ConstraintLayout root. The constructor maps four slots, passes the toolbar binding and the
 * animation to VpnCheckBindingBase, links the toolbar as a contained binding and invalidates. Bit
 * 0x2 marks a full refresh and bit 0x1 a toolbar change reported through onFieldChange.
 * executeBindings clears both and delegates to the toolbar, and hasPendingBindings consults the
 * toolbar only when this binding's own flags are 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsavan.fast.R;

public final class VpnCheckBinding extends VpnCheckBindingBase {

    /**
     * Four slots: the root at 0, the toolbar include at 1, and the animation and tip at 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds.put(R.id.vpnCheck_lottie, 2);
        sViewsWithIds.put(R.id.vpnChecking_tip, 3);
    }
    
    public VpnCheckBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VpnCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only slots 1 and 2 reach the base; the tip in slot 3 is mapped but kept in no field.
        super(bindingComponent, view, (ToolbarBinding) bindings[1], (LottieAnimationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding back to this one
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        view.setTag(R.id.dataBinding, this);
        // Must be the last step, since it calls into toolbarInclude and requestRebind().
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
                return true;
            }
        }
        // Reached only when this binding's flags are 0, so the toolbar decides the result.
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
        // A full refresh of this screen always includes a full refresh of the toolbar.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
            switch (localFieldId) {
        case 0 :
            // Local field id 0 is the toolbar, matching the single local field id given to the
            // base.
            return onChangeToolbar((ToolbarBinding) _variable, variableId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding binding, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized(this) {
                        // Setting bit 0x1 after executeBindings() moves the flags from 0 to 1, so
                        // the next frame schedules a rebind.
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
        // Forwarding the owner keeps the toolbar observing the same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
