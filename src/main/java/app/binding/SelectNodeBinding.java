/*
 * Binds the server summary on the server list screen to a Tdpserver and drives the included
 * toolbar binding alongside it. setServer stores the server, sets bit 0x2 and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, reads ping, checked state,
 * country and alias, and pushes them into the ping indicator, flag, alias text and check icon. The
 * toolbar is a contained binding: invalidation, pending checks, the lifecycle owner and execution
 * are all forwarded to it, and its changes set bit 0x1.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

import app.ui.view.PingViews;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 toolbar, 0x2 server, 0x4 full rebind. Both 0x2 and 0x4 pass the 0x6 mask used in
 * executeBindings.
 */
public final class SelectNodeBinding extends ServerListBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
      // Twelve slots; the toolbar include takes slot 5.
      ViewDataBinding.IncludedLayouts includes_ = new ViewDataBinding.IncludedLayouts(12);
      // Include index 0 is the root layout; its include tagged toolbar is inflated from
      // R.layout.toolbar.
      includes_.setIncludes(0,
          new String[] {"toolbar"},
          new int[] {5},
          new int[] {R.layout.toolbar});
      includes = includes_;
      SparseIntArray viewsWithIds_ = new SparseIntArray();
      // Id-only views fill slots 6 to 11. Slots 1 to 4 are the tagged views and slot 0 is the
      // root.
      viewsWithIds_.put(R.id.optimal_title, 6);
      viewsWithIds_.put(R.id.optimal_info_lay, 7);
      viewsWithIds_.put(R.id.quality, 8);
      viewsWithIds_.put(R.id.recycler, 9);
      viewsWithIds_.put(R.id.loading_lay, 10);
      viewsWithIds_.put(R.id.loading, 11);
      viewsWithIds = viewsWithIds_;
  }
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public SelectNodeBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills all twelve slots before the private constructor casts them, so the slot
    // numbers in both tables must match those casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private SelectNodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast relies on that slot layout; a view moved to another slot fails here with a
    // ClassCastException.
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (ImageView) bindings[11]
        , (FrameLayout) bindings[10]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (RecyclerView) bindings[9]
        , (ImageView) bindings[4]
        , (ToolbarBinding) bindings[5]
        );
    // The mapping tags on the tagged views and the root are cleared once the views are resolved.
    this.pingIndicator.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.countryFlag.setTag(null);
    this.aliasText.setTag(null);
    this.checkIcon.setTag(null);
    // Makes this binding the toolbar binding's container.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    // Sets bit 0x4 so the first pass binds every summary view.
    invalidateAll();
  }

  /**
   * Replaces the -1 start value with the full-rebind bit only, then also invalidates the toolbar.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after leaving this binding's lock, so the toolbar's own lock is never taken while
    // this one is held.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copy and zero under the lock, so changes made during the pass survive for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass uses one server, even if setServer runs meanwhile.
    Tdpserver server = this.server;
    float serverPingValue = 0f;
    boolean serverChecked = false;
    String serverTdpcountry = null;
    Drawable checkIconDrawable = null;
    String serverTdpalisa_name = null;

    // With a null server the summary shows ping 0f, a null country and name, and ic_check_default.
    if ((dirtyFlags & 0x6L) != 0) {
        if (server != null) {
          serverPingValue = server.getPingValue();
          serverChecked = server.isChecked();
          serverTdpcountry = server.getTdpcountry();
          serverTdpalisa_name = server.getTdpalisa_name();
        }
        if(serverChecked) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }

        // For example, a checked server gets ic_check, while an unchecked or null server gets
        // ic_check_default; both are resolved through the check icon's context.
        checkIconDrawable = serverChecked ? AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.ic_check) : AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.ic_check_default);
    }
    // Same mask as above, so views are touched only on passes that computed new values; a pass
    // with only 0x1 set leaves them as they are.
    if ((dirtyFlags & 0x6L) != 0) {
      // PingViews decides how the ping value and the country flag are shown.
      PingViews.bindDelay(this.pingIndicator, serverPingValue);
      PingViews.bindFlag(this.countryFlag, serverTdpcountry);
      TextViewBindingAdapter.setText(this.aliasText, serverTdpalisa_name);
      this.checkIcon.setImageDrawable(checkIconDrawable);
    }
    // The toolbar is handled on every pass, whatever the dirty bits.
    executeBindingsOn(this.toolbarBinding);
  }

  /**
   * Sets the variable value for <code>server</code>
   * @param server the variable value to set
   */
  @Override
  public final void setServer(Tdpserver server) {
    // Assigned outside the lock. executeBindings reads it after taking the bits, so the new value
    // is used by the pass that handles 0x2 or by a later one.
    this.server = server;
    synchronized(this) {
        // 0x2 alone passes the 0x6 mask, so every summary view is rebound.
        mDirtyFlags |= 0x2L;
    }
    // Property id 2 is the same id setVariable accepts for server.
    notifyPropertyChanged(2);
    // Schedules a pass instead of running executeBindings at once.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the toolbar is observed. The server is a plain field, so its changes reach this binding
    // only through setServer.
    switch (localFieldId) {
      case 0 :
        // Any local id other than 0 returns false, meaning no rebind is needed.
        return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included toolbar on the same lifecycle owner.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Returning true asks for a rebind; a pass with only 0x1 set skips the summary views and only
   * executes the toolbar.
   */
  private boolean onChangeToolbarBinding(ToolbarBinding binding, int fieldId) {
    // Only fieldId 0 marks the toolbar bit.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 2 is the BR id of server.
    if (variableId == 2) {
      // The cast throws if variable is not a Tdpserver; null is accepted and leaves the summary at
      // its defaults on the next pass.
      setServer((Tdpserver) variable);
      return true;
    }
    // Other ids are reported as not handled.
    return false;
  }
}
