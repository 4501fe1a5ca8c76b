/*
 * Binds a screen with an included toolbar, a Lottie animation view and a speed text on a
 * ConstraintLayout root. The constructor maps four slots (root, toolbar include, animation, text),
 * links the toolbar's binding as a child and invalidates both. Dirty state is a bit set: 0x2 means
 * everything is stale and 0x1 means the toolbar changed. executeBindings clears both bits and then
 * delegates to the toolbar, and hasPendingBindings checks this binding first, then the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsavan.fast.R;

public final class SpeedLottieBinding extends LottieBindingBase {

    /**
     * Four slots: the toolbar layout is included into the root (layout index 0) and its binding
     * lands in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until invalidateAll() in the constructor narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    static {
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds.put(R.id.speed_lottie, 2);
        sViewsWithIds.put(R.id.speed_text, 3);
    }
    
    public SpeedLottieBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SpeedLottieBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 holds the ToolbarBinding that mapBindings() created for the include, not a plain
        // view.
        super(bindingComponent, view, (LottieAnimationView) bindings[2], (TextView) bindings[3], (ToolbarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding back to this one
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Clears this binding's own flags before running the included toolbar binding.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidating the child here means a full rebind also refreshes the toolbar.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _variable, int variableId) {
            switch (localFieldId) {
        case 0 :
            // Local field id 0 is the included toolbar; any other id is not tracked and returns
            // false.
            return onChangeToolbar((ToolbarBinding) _variable, variableId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding binding, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized(this) {
                        // Only variable id 0 sets the toolbar bit, so after invalidateAll() the
                        // flags become 2 | 1 = 3; other variable ids leave the flags alone and
                        // return false.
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
        // Forwarding the owner keeps the toolbar's lifecycle in step with this binding.
        toolbarBinding.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
