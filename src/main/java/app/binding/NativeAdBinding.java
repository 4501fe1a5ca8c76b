/*
 * Wraps a native ad layout whose root is a NativeAdView. mapBindings finds the views listed in
 * viewsWithIds, and the private constructor casts them and hands them to NativeAdBindingBase. No
 * variables are bound, so the dirty flags only record whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.lorsavan.fast.R;

public final class NativeAdBinding extends NativeAdBindingBase {
  /**
   * Maps each view id to its slot in the seven-entry array from mapBindings; slot 0 is the root,
   * so ad_body lands in bindings[5] and becomes adBody.
   */
  public static final SparseIntArray viewsWithIds;
  static {
      SparseIntArray viewsWithIds_ = new SparseIntArray();
      viewsWithIds_.put(R.id.ad_media, 1);
      viewsWithIds_.put(R.id.info_lay, 2);
      viewsWithIds_.put(R.id.ad_icon, 3);
      viewsWithIds_.put(R.id.ad_title, 4);
      viewsWithIds_.put(R.id.ad_body, 5);
      viewsWithIds_.put(R.id.ad_call_to_action, 6);
      viewsWithIds = viewsWithIds_;
  }
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
  }

  private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[3]
        , (MediaView) bindings[1]
        , (TextView) bindings[4]
        );
    ((NativeAdView) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, as this layout declares no variables.
    return false;
  }
}
