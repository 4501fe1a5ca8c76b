/*
 * Parent type for one server row: ping text, flag image, name text and check icon, plus a
 * Tdpserver variable that a subclass sets through setServer. No fields are observed, matching the
 * 0 given to the super constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

public abstract class ServerItemBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView pingText;
    public final ImageView flagImage;
    public Tdpserver server;
    public final TextView nameText;
    public final ImageView checkIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ServerItemBaseBinding(Object obj, View view, TextView pingText, ImageView flagImage, TextView nameText, ImageView checkIcon) {
        super(obj, view, 0);
        this.pingText = pingText;
        this.flagImage = flagImage;
        this.nameText = nameText;
        this.checkIcon = checkIcon;
    }

    public abstract void setServer(Tdpserver tdpserver);
}
