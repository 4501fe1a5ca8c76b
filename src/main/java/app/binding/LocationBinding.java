/*
 * Binds a location screen layout that includes a toolbar, and keeps this binding and the nested
 * ToolbarBinding in step. The constructor maps 13 slots: slot 1 is the included toolbar and slots
 * 2 to 12 are found by id. It passes the ad containers, three content text views and the toolbar
 * to the parent. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * also act on the toolbar, so a rebind or lifecycle change reaches the included layout. No data is
 * bound; dirtyFlags only records that a pass is due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorsavan.fast.R;

public final class LocationBinding extends LocationBaseBinding {
    /**
     * Describes the included layout: in the root (index 0), the tag "toolbar" goes to slot 1 and
     * is inflated from R.layout.toolbar.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // 13 is the total slot count, the same size passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.top_lay, 2);
        sparseIntArray.put(R.id.address_lay, 3);
        sparseIntArray.put(R.id.logo, 4);
        sparseIntArray.put(R.id.city_title, 5);
        sparseIntArray.put(R.id.city_content, 6);
        sparseIntArray.put(R.id.region_title, 7);
        sparseIntArray.put(R.id.region_content, 8);
        sparseIntArray.put(R.id.country_title, 9);
        sparseIntArray.put(R.id.country_content, 10);
        sparseIntArray.put(R.id.ads_container, 11);
        sparseIntArray.put(R.id.ads_container_ban, 12);
    }

    public LocationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewsWithIds));
    }

    private LocationBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots 11 and 12 are the ad containers. Slots 6, 10 and 8 are the city, country and
        // region content. Slot 1 is the toolbar binding that mapBindings created from includes.
        super(bindingComponent, view, (FrameLayout) views[11], (FrameLayout) views[12], (TextView) views[6], (TextView) views[10], (TextView) views[8], (ToolbarBinding) views[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            // Registers the toolbar as a child of this binding, so a rebind it requests runs
            // through this binding.
            setContainedBinding(viewDataBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either this binding or the included toolbar still has
        // work.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and marks the toolbar fully dirty before scheduling, so the next pass
            // refreshes both.
            this.dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
