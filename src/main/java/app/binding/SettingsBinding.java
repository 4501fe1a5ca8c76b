/*
 * Binds the settings screen: a root ConstraintLayout with an included toolbar and rate, share,
 * about and privacy rows. It binds no variables, so its own dirty flags only record that a pass is
 * due. Each pass, each invalidation, each pending check and the lifecycle owner are forwarded to
 * the toolbar binding, so the included layout stays in step with its parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorsavan.fast.R;

public final class SettingsBinding extends SettingsBindingBase {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
      ViewDataBinding.IncludedLayouts includes_ = new ViewDataBinding.IncludedLayouts(7);
      // Slot 0, the root, includes the layout tagged toolbar, and that layout's binding is stored
      // in slot 1 of the seven-slot array.
      includes_.setIncludes(0,
          new String[] {"toolbar"},
          new int[] {1},
          new int[] {R.layout.toolbar});
      includes = includes_;
      SparseIntArray viewsWithIds_ = new SparseIntArray();
      viewsWithIds_.put(R.id.logo_icon, 2);
      viewsWithIds_.put(R.id.rate_lay, 3);
      viewsWithIds_.put(R.id.share_lay, 4);
      viewsWithIds_.put(R.id.about_lay, 5);
      viewsWithIds_.put(R.id.privacy_lay, 6);
      viewsWithIds = viewsWithIds_;
  }
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The rows are taken from their viewsWithIds slots: about_lay 5, privacy_lay 6, rate_lay 3 and
    // share_lay 4.
    super(bindingComponent, root
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (ToolbarBinding) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registering the toolbar as a contained binding ties it to this parent, so its rebind
    // requests go through this binding.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // With the own flags clear, the toolbar decides whether work is pending.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs the toolbar's pending work inside this pass.
    executeBindingsOn(this.toolbarBinding);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  private boolean onChangeToolbarBinding(ToolbarBinding binding, int fieldId) {
    // Only fieldId 0, the whole-object change, marks 0x1; other property ids are ignored.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Returning true tells ViewDataBinding to schedule a rebind.
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
