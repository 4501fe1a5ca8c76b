/*
 * Holds the view references of the speed result screen as final public fields, so callers reach
 * views without lookups. The constructor passes the root to ViewDataBinding with one local field
 * id and stores each argument once. Subclasses supply the views in the parameter order below, and
 * toolbarInclude carries the nested toolbar binding rather than a view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpeedResultBindingBase extends ViewDataBinding {

    /**
     * Arguments are stored exactly as given, with no null checks; a wrong view type would already
     * have failed the cast in the subclass.
     */
    public SpeedResultBindingBase(Object _bindingComponent, View _root
        ,FrameLayout adsContainer, FrameLayout adsContainerNav, ImageView gameImg1
        ,ImageView gameImg2, ImageView gameImg3, View gameLine1, View gameLine2, TextView gameText1
        ,TextView gameText2, TextView gameText3, ImageView nwtImg1, ImageView nwtImg2
        ,ImageView nwtImg3, ImageView nwtImg4, View nwtLine1, View nwtLine2, View nwtLine3, TextView nwtText1
        ,TextView nwtText2, TextView nwtText3, TextView nwtText4, ImageView speedKey, TextView speedResultText
        ,ToolbarBinding toolbarInclude
){
        // 1 is the number of local field ids the subclass handles in onFieldChange(). Only id 0, the included
        // toolbar, is used.
        super(_bindingComponent, _root, 1);
        // Assignments mirror the parameter order. Adjacent parameters often share a type, so a
        // mismatch here would compile yet bind the wrong view.
        this.adsContainer = adsContainer;
        this.adsContainerNav = adsContainerNav;
        this.gameImg1 = gameImg1;
        this.gameImg2 = gameImg2;
        this.gameImg3 = gameImg3;
        this.gameLine1 = gameLine1;
        this.gameLine2 = gameLine2;
        this.gameText1 = gameText1;
        this.gameText2 = gameText2;
        this.gameText3 = gameText3;
        this.nwtImg1 = nwtImg1;
        this.nwtImg2 = nwtImg2;
        this.nwtImg3 = nwtImg3;
        this.nwtImg4 = nwtImg4;
        this.nwtLine1 = nwtLine1;
        this.nwtLine2 = nwtLine2;
        this.nwtLine3 = nwtLine3;
        this.nwtText1 = nwtText1;
        this.nwtText2 = nwtText2;
        this.nwtText3 = nwtText3;
        this.nwtText4 = nwtText4;
        this.speedKey = speedKey;
        this.speedResultText = speedResultText;
        this.toolbarInclude = toolbarInclude;
    }
    /**
     * Being final, each reference is fixed for the life of the binding.
     */
    public final FrameLayout adsContainer;
    public final FrameLayout adsContainerNav;
    public final ImageView gameImg1;
    public final ImageView gameImg2;
    public final ImageView gameImg3;
    public final View gameLine1;
    public final View gameLine2;
    public final TextView gameText1;
    public final TextView gameText2;
    public final TextView gameText3;
    public final ImageView nwtImg1;
    public final ImageView nwtImg2;
    public final ImageView nwtImg3;
    public final ImageView nwtImg4;
    public final View nwtLine1;
    public final View nwtLine2;
    public final View nwtLine3;
    public final TextView nwtText1;
    public final TextView nwtText2;
    public final TextView nwtText3;
    public final TextView nwtText4;
    public final ImageView speedKey;
    public final TextView speedResultText;
    /**
     * Nested binding for the included toolbar. The subclass uses it for invalidation, pending
     * checks and lifecycle forwarding.
     */
    public final ToolbarBinding toolbarInclude;
}
