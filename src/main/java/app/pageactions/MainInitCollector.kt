/*
 * Collects TDPApp.configState for as long as run() is suspended, and for each true value resets it
 * to false before starting the home view model's connection.
 */
package app.pageactions

import androidx.lifecycle.lifecycleScope
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.tdpcore.base.TDPApp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class MainInitCollector(private val activity: MainActivity) {
  suspend fun run() {
    TDPApp.configState.collect { shouldLoadConfig ->
      if (shouldLoadConfig) {
        // Only true values act, and false is set before connecting.
        TDPApp.configState.value = false
        val homeViewModel = activity.getHomeViewModel()
        // Launched separately, so the collector keeps waiting for new values while connecting
        // runs.
        homeViewModel.lifecycleOwner.lifecycleScope.launch {
          homeViewModel.connectCoroutine()
        }
      }
    }
  }
}
