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
     * 4 slots: root 0, the included toolbar 1, the animation 2 and the tip 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sIncludes.a(new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds.put(R.id.vpnCheck_lottie, 2);
        // vpnChecking_tip takes slot 3 but is never passed to the base constructor.
        sViewsWithIds.put(R.id.vpnChecking_tip, 3);
    }
    
    public VpnCheckBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VpnCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 must hold the included toolbar binding and slot 2 the animation view, or the
        // casts fail.
        super(bindingComponent, view, (ToolbarBinding) bindings[1], (LottieAnimationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding back to this one
        if (this.toolbarInclude != null) {
            this.toolbarInclude.k = this;
        }
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final void b() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Clears own flags, then calls c() on the included toolbar binding.
        toolbarInclude.c();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty if this binding or the included toolbar has flags pending.
        if (toolbarInclude.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
                // Bit 2 marks the initial pass, separate from the 0x1 toolbar-change bit.
                mDirtyFlags = 2;
        }
        toolbarInclude.f();
        l();
    }

    @Override
    public final boolean j(int localFieldId, Object _variable, int variableId) {
            switch (localFieldId) {
        case 0 :
            // Local field id 0 is the included toolbar. Other ids return false.
            return onChangeToolbar((app.binding.ToolbarBinding) _variable, variableId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized(this) {
                        // OR keeps bit 2 if it is still set. Only variableId 0 counts.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m(LifecycleOwner lifecycle_owner) {
        super.m(lifecycle_owner);
        // The included toolbar follows the same lifecycle owner.
        toolbarInclude.m(lifecycle_owner);
    }

}
