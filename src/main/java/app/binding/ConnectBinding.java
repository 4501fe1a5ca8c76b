/*
 * Binds the main connect screen's layout to a ConnectViewModel and sends taps on four of its views
 * back to that view model. The public constructor collects the views into a 15-slot array. The
 * private constructor passes them to the parent, creates four ClickListener instances that each
 * carry their own id, and marks everything dirty. The next executeBindings attaches those
 * listeners, and handleClick picks the view model method by id when a view is tapped. Outside the
 * constructor, every method that reads or changes dirtyFlags does so inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsavan.fast.R;
import viewmodel.ConnectViewModel;
import callback.ClickListener;

public final class ConnectBinding extends ActivityMainBinding implements ClickListener.ClickHandler {
    /**
     * Maps a layout view id to its slot in the array filled by mapBindings. The slot number
     * decides which constructor argument receives the view.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit mask of pending work: bit 1 means the view model was replaced, and bit 2 means a full
     * rebind was requested. The -1 set in the constructor is overwritten by invalidateAll before
     * any pass reads it.
     */
    public long dirtyFlags;
    /**
     * Each of the four listeners calls handleClick with the id given at construction: connect 3,
     * status 2, location 4 and server list 1.
     */
    public final ClickListener connectClickListener;
    public final ClickListener statusClickListener;
    public final ClickListener locationClickListener;
    public final ClickListener serverListClickListener;

    static {
        // These ids are mapped by mapBindings into slots 5 to 14. Slots 0 to 4 are views found
        // through layout binding tags instead.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nation_icon, 5);
        sparseIntArray.put(R.id.nation_name, 6);
        sparseIntArray.put(R.id.connect_tip, 7);
        sparseIntArray.put(R.id.clear_lay, 8);
        sparseIntArray.put(R.id.speed_lay, 9);
        sparseIntArray.put(R.id.ads_container, 10);
        sparseIntArray.put(R.id.status_text, 11);
        sparseIntArray.put(R.id.connected_panel, 12);
        sparseIntArray.put(R.id.connected_timer, 13);
        sparseIntArray.put(R.id.main_content, 14);
    }

    /**
     * Collects the root and its child views into an array indexed by slot, then delegates to the
     * private constructor, which needs that array to pass typed views to the parent.
     */
    public ConnectBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 15 must exceed the highest slot index, 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, viewsWithIds));
    }

    private ConnectBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots 0 to 4 come from binding tags and slots 5 to 14 from viewsWithIds. views[0] is the
        // root ConstraintLayout and is not passed on. If a slot holds a different view type than
        // its cast here expects, the cast throws ClassCastException.
        super(bindingComponent, view, (FrameLayout) views[10], (LinearLayout) views[8], (LottieAnimationView) views[4], (TextView) views[7], (ImageView) views[2], (ImageView) views[1], (ImageView) views[5], (TextView) views[6], (LinearLayout) views[3], (LinearLayout) views[9], (TextView) views[11], (View) views[12], (TextView) views[13], (View) views[14]);
        this.dirtyFlags = -1;
        // Each view found through a binding tag has that tag cleared now that a field holds it.
        this.animationView.setTag(null);
        this.statusIcon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.serverListIcon.setTag(null);
        this.connectLay.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup on the same
        // view returns this instance.
        view.setTag(R.id.dataBinding, this);
        // The ids 1 to 4 are the values handleClick switches on. A listener's id must match the
        // branch for the action it should trigger.
        this.connectClickListener = new ClickListener(this, 3);
        this.locationClickListener = new ClickListener(this, 4);
        this.serverListClickListener = new ClickListener(this, 1);
        this.statusClickListener = new ClickListener(this, 2);
        // Sets dirtyFlags to 2 and schedules a rebind, so the first executeBindings attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public final void setViewModel(ConnectViewModel connectViewModel) {
        this.viewModel = connectViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Click listeners are attached only on the initial full binding pass
        if ((flags & 2) != 0) {
            this.animationView.setOnClickListener(this.locationClickListener);
            this.statusIcon.setOnClickListener(this.statusClickListener);
            this.serverListIcon.setOnClickListener(this.serverListClickListener);
            this.connectLay.setOnClickListener(this.connectClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.dirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int i, View view) {
        if (i == 1) {
            ConnectViewModel connectViewModel = this.viewModel;
            if (connectViewModel != null) {
                connectViewModel.navServerList();
            }
        } else if (i == 2) {
            ConnectViewModel connectViewModel = this.viewModel;
            if (connectViewModel != null) {
                connectViewModel.navStatus();
            }
        } else if (i == 3) {
            ConnectViewModel connectViewModel = this.viewModel;
            if (connectViewModel != null) {
                connectViewModel.connectStatus();
            }
        } else if (i == 4) {
            ConnectViewModel connectViewModel = this.viewModel;
            if (connectViewModel != null) {
                connectViewModel.navLocation();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the BR id of viewModel.
        if (variableId == 3) {
            setViewModel((ConnectViewModel) variable);
            return true;
        }
        return false;
    }
}
