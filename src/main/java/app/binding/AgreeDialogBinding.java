/*
 * Binds the agree dialog by mapping its root LinearLayout and two id-only text views into a
 * three-slot array, and keeps the texts as final fields. Instances come from the public
 * constructor or from the static bind helpers, which go through ViewDataBinding.bind with
 * dialog_agree. Its single dirty bit is set by invalidateAll and cleared by executeBindings.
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
 * Binding for the agree dialog: a title and a content text. It has no expressions, so a pass only clears the
 * dirty flags.
 */
public final class AgreeDialogBinding extends ViewDataBinding {
    /**
     * Maps ids to slots: title to 1 and content to 2, leaving slot 0 for the root.
     */
    public static final SparseIntArray viewsWithIds;
    public final TextView titleText;
    public final TextView contentText;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.content, 2);
    }

    public AgreeDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Length 3 covers the root and the two id-only views; no includes are passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private AgreeDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0);
        this.titleText = (TextView) views[1];
        this.contentText = (TextView) views[2];
        ((LinearLayout) views[0]).setTag(null);
        // Attaches this binding to the root view's tag.
        setRootTag(view);
        invalidateAll();
    }

    public static AgreeDialogBinding bind(View view) {
        // Uses the component last set as default on DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AgreeDialogBinding bind(View view, Object component) {
        // The data binding mapper chooses the binding class from the dialog_agree layout id; the
        // cast assumes it is this class.
        return (AgreeDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_agree);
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
        // No variables are declared, so every id is reported as unhandled.
        return false;
    }
}
