/*
 * Callback that ignores its argument and makes the main activity's mainContent view visible.
 */
package app.pageactions

import android.view.View
import com.lorsavan.fast.page.MainActivity

internal class MainShowBindingView(private val activity: MainActivity) : (Any?) -> Unit {
  override fun invoke(result: Any?) {
    activity.binding.mainContent.visibility = View.VISIBLE
  }
}
