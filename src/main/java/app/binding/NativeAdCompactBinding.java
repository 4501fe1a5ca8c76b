/*
 * Binds the compact native ad layout: a NativeAdView root with icon, title, body and
 * call-to-action views but no media view. mapBindings fills a five-slot array that the private
 * constructor casts into NativeAdCompactBindingBase, and the dirty flags only mark whether a pass
 * is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.lorsavan.fast.R;

public final class NativeAdCompactBinding extends NativeAdCompactBindingBase {
  /**
   * Slots start at 1 because slot 0 of the mapBindings array is the root; for example ad_icon goes
   * to bindings[1] and becomes adIcon.
   */
  public static final SparseIntArray viewsWithIds;
  static {
      SparseIntArray viewsWithIds_ = new SparseIntArray();
      viewsWithIds_.put(R.id.ad_icon, 1);
      viewsWithIds_.put(R.id.ad_title, 2);
      viewsWithIds_.put(R.id.ad_body, 3);
      viewsWithIds_.put(R.id.ad_call_to_action, 4);
      viewsWithIds = viewsWithIds_;
  }
  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public NativeAdCompactBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
  }

  private NativeAdCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    ((NativeAdView) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set and schedules a rebind, so the binding reports pending work until
    // executeBindings runs.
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
    // No variables exist here, so every id is rejected.
    return false;
  }
}
