/*
 * Click listener that runs PositionLocationLoader in the activity's lifecycle scope, so the
 * request is cancelled when that scope ends.
 */
package app.pageactions

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lorsavan.fast.page.PositionActivity
import kotlinx.coroutines.launch

internal class PositionClickHandler(private val activity: PositionActivity) : (View) -> Unit {
  override fun invoke(view: View) {
    activity.lifecycleScope.launch {
      PositionLocationLoader(activity).load()
    }
  }
}
