/*
 * Holds the views of a rating dialog (content text, left and right buttons, the root layout and a
 * RotationRatingBar) and finds an existing binding from an inflated view using
 * R.layout.dialog_rating. The one-argument bind uses the default binding component. No fields are
 * observed, as the 0 passed to the super constructor and LOCAL_FIELD_COUNT show.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.viewlibs.ratingbar.RotationRatingBar;

import com.lorsavan.fast.R;

public abstract class RatingBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView contentText;
    public final TextView leftButton;
    /**
     * This is the root ConstraintLayout itself, passed in from slot 0.
     */
    public final ConstraintLayout rootLayout;
    public final RotationRatingBar ratingBar;
    public final TextView rightButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RatingBaseBinding(Object obj, View view, TextView contentText, TextView leftButton, ConstraintLayout rootLayout, RotationRatingBar ratingBar, TextView rightButton) {
        super(obj, view, 0);
        this.contentText = contentText;
        this.leftButton = leftButton;
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.rightButton = rightButton;
    }

    public static RatingBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to RatingBaseBinding, so the view must belong to dialog_rating.
     */
    public static RatingBaseBinding bind(View view, Object component) {
        return (RatingBaseBinding) ViewDataBinding.bind(component, view, R.layout.dialog_rating);
    }
}
