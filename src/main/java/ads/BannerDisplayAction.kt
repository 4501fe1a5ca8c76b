/*
 * When invoked, moves the shared banner view held in AppPreferences.adView into the given
 * container, whatever the success flag says.
 */
package ads

import android.view.ViewGroup
import android.widget.FrameLayout
import prefs.AppPreferences

class BannerDisplayAction(@JvmField val container: FrameLayout) : (Boolean) -> Unit {

    @JvmField
    val space = "report"

    override fun invoke(success: Boolean) {
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        // A view can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        if (AppPreferences.adView?.parent != null) {
            (AppPreferences.adView?.parent as ViewGroup).removeView(AppPreferences.adView)
        }
        if (AppPreferences.adView != null) {
            container.addView(AppPreferences.adView)
        }
        "展示横幅广告，ID：${AppPreferences.bannerAdUnitId}, space：$space"
    }
}
