/*
 * Holds the agree button of the guide dialog layout and finds an existing binding from an inflated
 * view through R.layout.dialog_guide. The one-argument bind uses the default binding component,
 * and no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;

public abstract class PolicyBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView agreeButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public PolicyBaseBinding(Object obj, View view, TextView agreeButton) {
        super(obj, view, 0);
        this.agreeButton = agreeButton;
    }

    public static PolicyBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to PolicyBaseBinding, so the view must come from dialog_guide.
     */
    public static PolicyBaseBinding bind(View view, Object component) {
        return (PolicyBaseBinding) ViewDataBinding.bind(component, view, R.layout.dialog_guide);
    }
}
