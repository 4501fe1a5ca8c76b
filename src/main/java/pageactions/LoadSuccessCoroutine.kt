/*
 * Each (300..800).random() call includes both ends and is drawn separately. Because it sets
 * LiveData.value, it must run on the main thread.
 */
package pageactions

import com.lorsavan.fast.page.ResultToSuccessActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the success report's speeds, drawn like the speed test's (300 to 800).
 */
class LoadSuccessCoroutine(private val activity: ResultToSuccessActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.downloadSpeed.value = (300..800).random()
        activity.viewModel.uploadSpeed.value = (300..800).random()
    }
}
