/*
 * Shows the elapsed connection time and the selected server's host and country from a
 * SpeedViewModel, kept current through LiveData. setViewModel stores the model and sets bit 8.
 * executeBindings then registers LiveData on slot 0 (duration) and slot 2 (selectedServer), reads
 * their current values and writes the text views. When either source emits, onFieldChange sets bit
 * 1 or bit 4, and the next pass reruns only the matching part. The included toolbar is
 * invalidated, run and given the lifecycle owner along with this binding.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.SpeedViewModel;

import java.util.Arrays;

public final class StatusBinding extends StatusBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit meanings: 1 duration changed, 2 observed slot 1 changed, 4 selected server changed, 8
     * view model replaced, 16 full rebind. executeBindings combines them into masks: 25 is 1|8|16,
     * 28 is 4|8|16, and 29 is their union. Bit 2 appears in no mask, so it never rewrites text.
     */
    public long dirtyFlags;

    static {
        // 22 slots. In the root, the tag "toolbar" is inflated from R.layout.toolbar into slot 4,
        // leaving slots 1 to 3 for tagged text views and 5 to 21 for views found by id.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.page_container, 5);
        sparseIntArray.put(R.id.state_lay, 6);
        sparseIntArray.put(R.id.info_bg, 7);
        sparseIntArray.put(R.id.duration_lay, 8);
        sparseIntArray.put(R.id.duration_icon, 9);
        sparseIntArray.put(R.id.region_lay, 10);
        sparseIntArray.put(R.id.region_icon, 11);
        sparseIntArray.put(R.id.traffic_lay, 12);
        sparseIntArray.put(R.id.traffic_icon, 13);
        sparseIntArray.put(R.id.traffic_name, 14);
        sparseIntArray.put(R.id.ip_lay, 15);
        sparseIntArray.put(R.id.ip_icon, 16);
        sparseIntArray.put(R.id.to_speed, 17);
        sparseIntArray.put(R.id.to_clear, 18);
        sparseIntArray.put(R.id.to_reconnect, 19);
        sparseIntArray.put(R.id.ads_container_nav, 20);
        sparseIntArray.put(R.id.ads_container, 21);
    }

    public StatusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includes, viewsWithIds));
    }

    private StatusBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 1 is the duration text, 2 the country and 3 the host, all found by binding tag.
        // Slot 7 is info_bg, 14 traffic_name, 17 to 19 the speed, clear and reconnect buttons, 20
        // and 21 the ad containers, and 4 the toolbar.
        super(bindingComponent, view, (FrameLayout) views[21], (FrameLayout) views[20], (TextView) views[1], (View) views[7], (TextView) views[3], (TextView) views[2], (ImageView) views[18], (ImageView) views[19], (ImageView) views[17], (ToolbarBinding) views[4], (TextView) views[14]);
        this.dirtyFlags = -1;
        // The three tagged text views and the root have their binding tags cleared now that fields
        // hold them.
        this.durationText.setTag(null);
        this.serverHostText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.countryText.setTag(null);
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(SpeedViewModel speedViewModel) {
        this.viewModel = speedViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Defaults used when the view model or a LiveData value is missing: host and country stay
        // null and secs stays 0.
        String host = null;
        String countryName = null;
        long flags;
        int secs = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the lock is released. A setViewModel that runs during this pass sets bit 8
        // again, so the following pass picks it up.
        SpeedViewModel speedViewModel = this.viewModel;
        if ((29 & flags) != 0) {
            if ((25 & flags) != 0) {
                LiveData<Integer> durationData = speedViewModel != null ? speedViewModel.duration : null;
                // Watches duration in slot 0, whose change callback sets bit 1. Without a view
                // model the slot is given null.
                updateLiveDataRegistration(0, durationData);
                Integer integer = durationData != null ? durationData.getValue() : null;
                // A missing value leaves secs at 0, which is shown as 00:00:00.
                if (integer != null) {
                    secs = integer;
                }
            }
            if ((28 & flags) != 0) {
                LiveData<Tdpserver> serverData = speedViewModel != null ? speedViewModel.selectedServer : null;
                // Slot 2 tracks selectedServer. Its change callback sets bit 4.
                updateLiveDataRegistration(2, serverData);
                Tdpserver server = serverData != null ? serverData.getValue() : null;
                // Without a server, both host and country stay null.
                if (server != null) {
                    host = server.getTdphost();
                    countryName = server.getTdpcountry_name();
                }
            }
        }
        // Worked example: secs 3725 gives 3725/3600 % 24 = 1 hour, (3725 % 3600)/60 = 2 minutes
        // and 3725 % 60 = 5 seconds, so the text is 01:02:05. The % 24 wraps hours, so 90000
        // seconds (25 h) shows 01:00:00.
        if ((25 & flags) != 0) {
            // Elapsed seconds shown as hh:mm:ss
            this.durationText.setText(String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(secs / 3600 % 24), Integer.valueOf((secs % 3600) / 60), Integer.valueOf(secs % 60)}, 3)));
        }
        if ((flags & 28) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            TextViewBindingAdapter.setText(this.serverHostText, host);
            TextViewBindingAdapter.setText(this.countryText, countryName);
        }
        // The toolbar bindings run last, after this layout's text is written.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // True if only the toolbar still has pending work.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in all three masks, so a full rebind registers both LiveData sources again
            // and rewrites every text view.
            this.dirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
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
        // 3 is the BR id of viewModel.
        if (variableId == 3) {
            setViewModel((SpeedViewModel) variable);
            return true;
        }
        return false;
    }
}
