/*
 * Holds the views of the server list screen: a RecyclerView of servers, a loading overlay with its
 * indicator, an info block with flag, alias and check icon, a ping indicator, and an included
 * toolbar binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

public abstract class ServerListBindingBase extends ViewDataBinding {
  public final TextView pingIndicator;

  public final ImageView loadingIndicator;

  public final FrameLayout loadingLayout;

  public final ImageView countryFlag;

  public final TextView aliasText;

  public final ConstraintLayout optimalInfoLayout;

  public final RecyclerView serverList;

  public final ImageView checkIcon;

  public final ToolbarBinding toolbarBinding;

  /**
   * Unlike the final view fields it can be replaced after construction; subclasses decide through
   * setServer how a new value reaches the views.
   */
  public Tdpserver server;

  public ServerListBindingBase(Object _bindingComponent, View _root,
      TextView pingIndicator, ImageView loadingIndicator, FrameLayout loadingLayout,
      ImageView countryFlag, TextView aliasText, ConstraintLayout optimalInfoLayout,
      RecyclerView serverList, ImageView checkIcon, ToolbarBinding toolbarBinding) {
    // One observed local field slot is reserved.
    super(_bindingComponent, _root, 1);
    this.pingIndicator = pingIndicator;
    this.loadingIndicator = loadingIndicator;
    this.loadingLayout = loadingLayout;
    this.countryFlag = countryFlag;
    this.aliasText = aliasText;
    this.optimalInfoLayout = optimalInfoLayout;
    this.serverList = serverList;
    this.checkIcon = checkIcon;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Each concrete binding supplies how a new server is stored and shown.
   */
  public abstract void setServer(Tdpserver server);
}
