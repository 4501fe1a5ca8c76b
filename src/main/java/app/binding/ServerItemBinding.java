/*
 * Fills one server row from a Tdpserver. setServer stores the server and flags it, requestRebind
 * schedules a pass, and executeBindings reads the ping, check state, country and alias once, then
 * pushes them to the ping text, flag image, name text and check icon. A null server still binds,
 * using ping 0, no country or name, and the unchecked icon. Flags are swapped out under the lock,
 * so a change made during a pass raises a fresh pending bit.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.view.PingViews;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds one server row. Dirty bit 0x1 means the server changed and 0x2 asks for a full rebind;
 * both pass the 0x3 mask used in executeBindings.
 */
public final class ServerItemBinding extends ServerItemBaseBinding {
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public ServerItemBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so mapBindings finds the four bound views by their tags and puts them
    // in a five-slot array, with the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ServerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        );
    this.pingText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.flagImage.setTag(null);
    this.nameText.setTag(null);
    this.checkIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True while any flag is set, including the -1 start value before the constructor's
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock lets setServer add bits while views are being updated;
      // those bits trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean serverChecked = false;
    Drawable checkIconDrawable = null;
    String serverTdpalisa_name = null;
    float serverPingValue = 0f;
    String serverTdpcountry = null;
    Tdpserver server = this.server;

    if ((dirtyFlags & 0x3L) != 0) {
        if (server != null) {
          serverPingValue = server.getPingValue();
          serverChecked = server.isChecked();
          serverTdpcountry = server.getTdpcountry();
          serverTdpalisa_name = server.getTdpalisa_name();
        }
        if(serverChecked) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }

        // Example: a checked server shows ic_check, while an unchecked or null server shows
        // ic_check_default.
        checkIconDrawable = serverChecked ? AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.ic_check) : AppCompatResources.getDrawable(checkIcon.getContext(), R.drawable.ic_check_default);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      PingViews.bindDelay(this.pingText, serverPingValue);
      PingViews.bindFlag(this.flagImage, serverTdpcountry);
      TextViewBindingAdapter.setText(this.nameText, serverTdpalisa_name);
      this.checkIcon.setImageDrawable(checkIconDrawable);
    }
  }

  /**
   * Sets the variable value for <code>server</code>
   * @param server the variable value to set
   */
  @Override
  public final void setServer(Tdpserver server) {
    // The field is written before the flag is raised, so the pass that sees 0x1 reads the new
    // server.
    this.server = server;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 2 is the BR id of server.
    if (variableId == 2) {
      setServer((Tdpserver) variable);
      return true;
    }
    return false;
  }
}
