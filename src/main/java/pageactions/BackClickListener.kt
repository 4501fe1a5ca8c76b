/*
 * A function object usable as a click lambda; each click hands this list page to
 * SelectNodeActivity.startConnectionCheck.
 */
package pageactions

import android.view.View
import com.lorsavan.fast.page.SelectNodeActivity

/**
 * Server list refresh button.
 */
class BackClickListener(private val activity: SelectNodeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        SelectNodeActivity.startConnectionCheck(activity)
    }
}
