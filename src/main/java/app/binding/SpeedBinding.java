/*
 * Binds the speed screen to a SpeedViewModel. setViewModel stores the model, and executeBindings
 * subscribes to its uploadSpeed, downloadSpeed and selectedServer LiveData, formats the two speeds
 * with R.string.speed, and shows the selected server's host, country flag and alias. Each LiveData
 * emission reaches onFieldChange, which sets one dirty bit and asks for a rebind, so the next pass
 * refreshes only the views behind that bit. Invalidation, pending checks, passes and the lifecycle
 * owner are all passed on to the included toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lorsavan.fast.R;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

import viewmodel.SpeedViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.view.PingViews;

/**
 * Dirty bits: 0x1 toolbar changed, 0x2 upload speed emitted, 0x4 download speed emitted, 0x8
 * selected server emitted, 0x10 view model replaced, 0x20 full rebind.
 */
public final class SpeedBinding extends SpeedBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
      ViewDataBinding.IncludedLayouts includes_ = new ViewDataBinding.IncludedLayouts(22);
      // The root includes the toolbar layout, whose binding takes slot 6 of the 22-slot array;
      // slots 1 to 5 are left for the bound text and image views, which mapBindings finds by tag.
      includes_.setIncludes(0,
          new String[] {"toolbar"},
          new int[] {6},
          new int[] {R.layout.toolbar});
      includes = includes_;
      SparseIntArray viewsWithIds_ = new SparseIntArray();
      viewsWithIds_.put(R.id.page_container, 7);
      viewsWithIds_.put(R.id.state_lay, 8);
      viewsWithIds_.put(R.id.info_bg, 9);
      viewsWithIds_.put(R.id.download_lay, 10);
      viewsWithIds_.put(R.id.download_icon, 11);
      viewsWithIds_.put(R.id.upload_lay, 12);
      viewsWithIds_.put(R.id.upload_icon, 13);
      viewsWithIds_.put(R.id.server_lay, 14);
      viewsWithIds_.put(R.id.ip_lay, 15);
      viewsWithIds_.put(R.id.ip_icon, 16);
      viewsWithIds_.put(R.id.to_speed, 17);
      viewsWithIds_.put(R.id.to_clear, 18);
      viewsWithIds_.put(R.id.to_node, 19);
      viewsWithIds_.put(R.id.ads_container_nav, 20);
      viewsWithIds_.put(R.id.ads_container, 21);
      viewsWithIds = viewsWithIds_;
  }
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public SpeedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
  }

  private SpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the slot mapping: to_speed 17, to_clear 18 and to_node 19 become speedButton,
    // clearButton and nodeButton.
    super(bindingComponent, root
        , (FrameLayout) bindings[21]
        , (FrameLayout) bindings[20]
        , (TextView) bindings[1]
        , (View) bindings[9]
        , (TextView) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[18]
        , (ImageView) bindings[19]
        , (ImageView) bindings[17]
        , (ToolbarBinding) bindings[6]
        , (TextView) bindings[2]
        );
    this.downloadSpeedText.setTag(null);
    this.uploadSpeedText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.hostText.setTag(null);
    this.serverNameText.setTag(null);
    // Makes this binding the toolbar's container, so the toolbar's rebind requests are handled by
    // this binding.
    setContainedBinding(this.toolbarBinding);
    this.countryFlag.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set, because 0x20 is part of every mask checked in
        // executeBindings.
        mDirtyFlags = 0x20L;
    }
    // Invalidating the toolbar as well means its views are refreshed in the same pass, by
    // executeBindingsOn.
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
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the bits and zeroing them under the lock means an emission during the pass sets a
      // new bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String uploadSpeedString = null;
    String serverTdpalisa_name = null;
    String serverTdpcountry = null;
    String downloadSpeedString = null;
    SpeedViewModel viewModel = mViewModel;
    Integer downloadSpeedValue = null;
    Integer uploadSpeedValue = null;
    LiveData downloadSpeedViewModelDownloadSpeed = null;
    String serverTdphost = null;
    LiveData uploadSpeedViewModelUploadSpeed = null;
    LiveData selectedServerViewModelSelectedServer = null;
    Tdpserver selectedServerValue = null;

    // 0x3e is the union of the three masks below, so a toolbar-only change (0x1) skips all view
    // model work and only reaches executeBindingsOn.
    if ((dirtyFlags & 0x3eL) != 0) {
        // 0x32 combines the 0x20 full rebind, the 0x10 new view model and the 0x2 upload emission.
        // For example, an upload emission gives 0x2, which passes 0x32 but fails 0x34 and 0x38, so
        // only the upload text is recomputed.
        if ((dirtyFlags & 0x32L) != 0) {
            uploadSpeedViewModelUploadSpeed = (viewModel != null) ? viewModel.uploadSpeed : null;
            // Id 1 must match case 1 in onFieldChange; a null view model passes null here.
            updateLiveDataRegistration(1, uploadSpeedViewModelUploadSpeed);

            if (uploadSpeedViewModelUploadSpeed != null) {
                uploadSpeedValue = (Integer) uploadSpeedViewModelUploadSpeed.getValue();
            }
            // Formatting runs even when the value is null, with null passed as the format
            // argument.
            uploadSpeedString = uploadSpeedText.getResources().getString(R.string.speed, uploadSpeedValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            downloadSpeedViewModelDownloadSpeed = (viewModel != null) ? viewModel.downloadSpeed : null;
            // Id 2 matches case 2 in onFieldChange.
            updateLiveDataRegistration(2, downloadSpeedViewModelDownloadSpeed);

            if (downloadSpeedViewModelDownloadSpeed != null) {
                downloadSpeedValue = (Integer) downloadSpeedViewModelDownloadSpeed.getValue();
            }
            downloadSpeedString = downloadSpeedText.getResources().getString(R.string.speed, downloadSpeedValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            selectedServerViewModelSelectedServer = (viewModel != null) ? viewModel.selectedServer : null;
            // Id 3 matches case 3 in onFieldChange.
            updateLiveDataRegistration(3, selectedServerViewModelSelectedServer);

            if (selectedServerViewModelSelectedServer != null) {
                selectedServerValue = (Tdpserver) selectedServerViewModelSelectedServer.getValue();
            }

            // With no model, no LiveData or no value yet, host, country and name stay null, and
            // the three views are set from null.
            if (selectedServerValue != null) {
                serverTdphost = selectedServerValue.getTdphost();
                serverTdpcountry = selectedServerValue.getTdpcountry();
                serverTdpalisa_name = selectedServerValue.getTdpalisa_name();
            }
        }
    }
    // View updates come after all values are read, and each is gated by the same mask that
    // computed its value.
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.downloadSpeedText, downloadSpeedString);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.hostText, serverTdphost);
        PingViews.bindFlag(this.countryFlag, serverTdpcountry);
        TextViewBindingAdapter.setText(this.serverNameText, serverTdpalisa_name);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        TextViewBindingAdapter.setText(this.uploadSpeedText, uploadSpeedString);
    }
    // Runs last, so the toolbar's pending bindings execute in this pass even when no bit of this
    // binding is set.
    executeBindingsOn(this.toolbarBinding);
  }

  /**
   * Sets the variable value for <code>viewModel</code>
   * @param viewModel the variable value to set
   */
  @Override
  public final void setViewModel(SpeedViewModel viewModel) {
    // The model is stored before 0x10 is raised, so the pass triggered by that bit reads the new
    // model's LiveData and re-registers it.
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the order registered in executeBindings: 0 toolbar, 1 upload, 2
    // download, 3 selected server.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
      case 1 :
        return onChangeUploadSpeed((LiveData) object, fieldId);
      case 2 :
        return onChangeDownloadSpeed((LiveData) object, fieldId);
      case 3 :
        return onChangeSelectedServer((LiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // LiveData registered through updateLiveDataRegistration is observed with this owner, and the
    // toolbar receives the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  private boolean onChangeToolbarBinding(ToolbarBinding binding, int fieldId) {
    // 0x1 is outside 0x3e, so this bit alone keeps hasPendingBindings true without refreshing any
    // view of this layout.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onChangeUploadSpeed(LiveData uploadSpeed, int fieldId) {
    // Only fieldId 0, the whole-value change, sets the upload bit 0x2; returning true lets
    // ViewDataBinding schedule the rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onChangeDownloadSpeed(LiveData downloadSpeed, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
  }
  private boolean onChangeSelectedServer(LiveData selectedServer, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 3 is the BR id of viewModel.
    if (variableId == 3) {
      setViewModel((SpeedViewModel) variable);
      return true;
    }
    return false;
  }
}
