/*
 * Binds the launch layout through its root alone, so the only state is one dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the launch screen: logo and app name. No view is bound, so a pass only clears the dirty flags.
 */
public final class LaunchBinding extends ViewDataBinding {
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;

    public LaunchBinding(DataBindingComponent bindingComponent, View view) {
        // One slot for the root; the null includes and null id table mean nothing else is mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private LaunchBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // 0 observable local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, view, 0);
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(view);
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
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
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
        // No variables are declared, so every id is unhandled.
        return false;
    }
}
