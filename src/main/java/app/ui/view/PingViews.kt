/*
 * Binds ping-list data to views: a country flag image loaded from the assets and passed through
 * BitmapTools, and a delay value shown as text and colored by range. Both methods keep no state
 * and can be called as static methods, and the flag is loaded with the application context from
 * TDPApp rather than the view's own context.
 */
package app.ui.view

import android.graphics.Bitmap
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import app.graphics.BitmapTools
import app.util.AssetViewUtils
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp

object PingViews {
    // Flag images live in the assets under nationguoqi/<name>.webp
    @JvmStatic
    fun bindFlag(view: ImageView, name: String?) {
        // A null name skips loading entirely, leaving the view's current image in place.
        val bitmap: Bitmap? = name?.let {
            AssetViewUtils.loadBitmapFromAssets(
                TDPApp.accessor.getAppContext(),
                "nationguoqi/$it.webp",
            )
        }
        bitmap?.let {
            val process = BitmapTools.process(it)
            // When processing yields null, the previous image stays and no placeholder is set.
            if (process != null) {
                view.setImageBitmap(process)
            }
        }
    }

    // Any delay other than 1000 is halved before it is shown and colored
    @JvmStatic
    fun bindDelay(view: TextView, delay: Float) {
        var value = delay.toInt()
        // Example: 1000f stays 1000, 250f becomes 125, and 251f also becomes 125 because the float
        // is halved before truncation.
        if (value != 1000) {
            value = (delay / 2).toInt()
        }
        view.text = view.context.getString(R.string.delay, Integer.valueOf(value))
        // The pre-M branch uses Resources.getColor because Context.getColor needs API 23.
        val color: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Ranges apply to the shown value: 1..100 gets delay0, 101..300 gets delay1, and
                // everything else gets delay2, including 0, negatives and 1000.
                if (value in 1..100) {
                    view.context.getColor(R.color.delay0)
                } else if (value in 101..300) {
                    view.context.getColor(R.color.delay1)
                } else {
                    view.context.getColor(R.color.delay2)
                }
            } else if (value in 1..100) {
                view.context.resources.getColor(R.color.delay0)
            } else if (value in 101..300) {
                view.context.resources.getColor(R.color.delay1)
            } else {
                view.context.resources.getColor(R.color.delay2)
            }
        view.setTextColor(color)
    }
}
