/*
 * Holds the four text views of a dialog layout (content, two buttons and title) and finds the
 * binding for an already inflated view. The one-argument bind uses the default binding component,
 * and both overloads resolve the binding for R.layout.dialog_update and cast the result.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;

public abstract class DialogBaseBinding extends ViewDataBinding {
    /**
     * Zero, matching the 0 passed to the super constructor: this binding observes no fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final TextView contentText;
    public final TextView leftButton;
    public final TextView rightButton;
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public DialogBaseBinding(Object obj, View view, TextView contentText, TextView leftButton, TextView rightButton, TextView titleText) {
        super(obj, view, 0);
        this.contentText = contentText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    public static DialogBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to DialogBaseBinding, so the view must belong to R.layout.dialog_update.
     */
    public static DialogBaseBinding bind(View view, Object component) {
        return (DialogBaseBinding) ViewDataBinding.bind(component, view, R.layout.dialog_update);
    }
}
