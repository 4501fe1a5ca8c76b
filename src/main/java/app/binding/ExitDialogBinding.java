/*
 * Binds the exit dialog by mapping its root LinearLayout and two id-only text buttons into a
 * three-slot array, and keeps the buttons as final fields. The bind helpers resolve it through
 * ViewDataBinding.bind with dialog_exit; the public constructor maps a view itself. A single dirty
 * bit is set by invalidateAll, together with a rebind request, and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;

/**
 * Binding for the exit dialog: two buttons. It has no expressions, so a pass only clears the
 * dirty flags.
 */
public final class ExitDialogBinding extends ViewDataBinding {
    /**
     * Slots: left 1, right 2; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds;
    public final TextView leftButton;
    public final TextView rightButton;
    /**
     * Holds -1 until the constructor's invalidateAll sets 1.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.left, 1);
        viewsWithIds.put(R.id.right, 2);
    }

    public ExitDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Length 3 covers the root and both buttons; there are no includes.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private ExitDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0);
        this.leftButton = (TextView) views[1];
        this.rightButton = (TextView) views[2];
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static ExitDialogBinding bind(View view) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExitDialogBinding bind(View view, Object component) {
        // The mapper picks the class for dialog_exit, and the cast assumes it is this one.
        return (ExitDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_exit);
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
        // Setting 1 keeps hasPendingBindings true until the next pass clears it.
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
        // No variables are declared, so every id returns false.
        return false;
    }
}
