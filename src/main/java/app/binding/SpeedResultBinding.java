/*
 * Binds a result screen with an included toolbar, a speed result text, two groups of icons,
 * connecting lines and labels, a key icon and two ad containers, all inside a ConstraintLayout
 * root. The constructor maps 29 slots, passes 23 views plus the toolbar binding to
 * SpeedResultBindingBase, registers the toolbar as a contained binding and invalidates. Dirty bits
 * follow the same scheme as VpnCheckBinding: 0x2 for a full refresh and 0x1 when the toolbar
 * reports variable 0. Both bits are cleared in executeBindings before the toolbar runs.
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

public final class SpeedResultBinding extends SpeedResultBindingBase {

    /**
     * 29 slots: the root at 0, the toolbar include at 1, and the 27 view ids at 2 through 28.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    static {
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds.put(R.id.speed_result_text, 2);
        sViewsWithIds.put(R.id.speed_nwt_lay, 3);
        sViewsWithIds.put(R.id.speed_nwt_text, 4);
        sViewsWithIds.put(R.id.nwt_img1, 5);
        sViewsWithIds.put(R.id.nwt_line1, 6);
        sViewsWithIds.put(R.id.nwt_img2, 7);
        sViewsWithIds.put(R.id.nwt_line2, 8);
        sViewsWithIds.put(R.id.nwt_img3, 9);
        sViewsWithIds.put(R.id.nwt_line3, 10);
        sViewsWithIds.put(R.id.nwt_img4, 11);
        sViewsWithIds.put(R.id.nwt_text1, 12);
        sViewsWithIds.put(R.id.nwt_text2, 13);
        sViewsWithIds.put(R.id.nwt_text3, 14);
        sViewsWithIds.put(R.id.nwt_text4, 15);
        sViewsWithIds.put(R.id.speed_game_lay, 16);
        sViewsWithIds.put(R.id.game_text, 17);
        sViewsWithIds.put(R.id.game_img1, 18);
        sViewsWithIds.put(R.id.game_line1, 19);
        sViewsWithIds.put(R.id.game_img2, 20);
        sViewsWithIds.put(R.id.game_line2, 21);
        sViewsWithIds.put(R.id.game_img3, 22);
        sViewsWithIds.put(R.id.game_text1, 23);
        sViewsWithIds.put(R.id.game_text2, 24);
        sViewsWithIds.put(R.id.game_text3, 25);
        sViewsWithIds.put(R.id.speed_key, 26);
        sViewsWithIds.put(R.id.ads_container_nav, 27);
        sViewsWithIds.put(R.id.ads_container, 28);
    }

    public SpeedResultBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private SpeedResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Every cast is positional, so the argument order must match the base constructor's
        // parameters exactly; many neighbours share a type, so a swap would compile but expose the
        // wrong view. Slots 3, 4, 16 and 17 are mapped but passed to no field.
        super(bindingComponent, view, (FrameLayout) bindings[28], (FrameLayout) bindings[27], (ImageView) bindings[18], (ImageView) bindings[20], (ImageView) bindings[22], (View) bindings[19], (View) bindings[21], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[9], (ImageView) bindings[11], (View) bindings[6], (View) bindings[8], (View) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (ImageView) bindings[26], (TextView) bindings[2], (ToolbarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding back to this one
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        view.setTag(R.id.dataBinding, this);
        // Runs after setContainedBinding(), so the toolbar is already linked when it is
        // invalidated.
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
            // Own flags are read under the lock; the toolbar check below runs outside it, on the
            // toolbar's own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true, even when this binding's
        // flags are 0.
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
        toolbarInclude.invalidateAll();
        // The included toolbar is reset before requestRebind() runs on this binding.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
            switch (localFieldId) {
        case 0 :
            // Local field id 0 is the contained toolbar; every other id falls through to false.
            return onChangeToolbar((ToolbarBinding) _variable, variableId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding binding, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized(this) {
                        // ORs in the toolbar bit: a binding left at 0 after executeBindings()
                        // becomes 1, and one still at 2 becomes 3. Either way hasPendingBindings()
                        // then returns true.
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
        // The toolbar gets the same owner so both bindings observe the same lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }
}
