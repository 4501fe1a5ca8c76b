/*
 * Animates the speed-result checklist in timed steps across two columns of rows, nwt and game. In
 * each column a row goes from spinner to check mark, and its connector line lights before the next
 * row starts. The suspend invoke launches each step on the main dispatcher and waits 500 ms before
 * the next launch, so steps start about half a second apart. Whether the later game rows and the
 * fourth nwt row advance depends on activity.speed being above 500, which is read again in each
 * step.
 */
package app.pageactions

import android.view.animation.AnimationUtils
import app.binding.SpeedResultBindingBase
import com.lorsavan.fast.R
import com.lorsavan.fast.page.SpeedTestResultASDActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeedResultCoroutine(
    private val binding: SpeedResultBindingBase,
    private val activity: SpeedTestResultASDActivity,
) : suspend (CoroutineScope) -> Unit {

    // 依次在主线程更新各个测试步骤，每步间隔 500 毫秒
    override suspend fun invoke(scope: CoroutineScope) {
        // launch returns at once, so each delay is timed from the launch and not from the end of
        // the UI work. Every step is a child of the passed scope and is cancelled with it.
        scope.launch(Dispatchers.Main) {
            binding.speedResultText.text = activity.getString(R.string.speed, activity.speed)
            binding.nwtImg1.setImageResource(R.drawable.ic_load_round)
            binding.gameImg1.setImageResource(R.drawable.ic_load_round)
            // Each view gets its own animation instance from loadAnimation instead of sharing one.
            binding.nwtImg1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            binding.gameImg1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
        }
        // Without these delays every launch would be queued together and the rows would change all
        // at once.
        delay(500)

        scope.launch(Dispatchers.Main) {
            binding.nwtImg1.setImageResource(R.drawable.ic_check_round)
            binding.gameImg1.setImageResource(R.drawable.ic_check_round)
            binding.nwtImg1.clearAnimation()
            binding.gameImg1.clearAnimation()
            // Completing a row means a check icon, a stopped spin, a coloured label and a coloured
            // connector line, and the same changes repeat in later steps.
            binding.nwtText1.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.gameText1.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.nwtLine1.setBackgroundResource(R.color.test_speed_1)
            binding.gameLine1.setBackgroundResource(R.color.test_speed_1)
            binding.nwtImg2.setImageResource(R.drawable.ic_load_round)
            binding.gameImg2.setImageResource(R.drawable.ic_load_round)
            binding.nwtImg2.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            binding.gameImg2.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
        }
        delay(500)

        // Step 3: row 2 is checked and row 3 always starts spinning. Sub-row 2 is only partly
        // checked here, because gameLine2 depends on the speed test below.
        scope.launch(Dispatchers.Main) {
            binding.nwtImg2.setImageResource(R.drawable.ic_check_round)
            binding.gameImg2.setImageResource(R.drawable.ic_check_round)
            binding.nwtImg2.clearAnimation()
            binding.gameImg2.clearAnimation()
            binding.nwtText2.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.gameText2.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.nwtLine2.setBackgroundResource(R.color.test_speed_1)
            binding.nwtImg3.setImageResource(R.drawable.ic_load_round)
            binding.nwtImg3.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            // 速度大于 500 时处理额外的步骤
            if (activity.speed > 500) {
                // Above 500 the game connector to row 3 lights and its spinner starts. At exactly
                // 500 this is skipped, because the test is strictly greater than.
                binding.gameLine2.setBackgroundResource(R.color.test_speed_1)
                binding.gameImg3.setImageResource(R.drawable.ic_load_round)
                binding.gameImg3.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            }
        }
        delay(500)

        // Step 4: row 3 always finishes. Example: speed 650 also checks sub-row 3 and starts
        // nwtImg4, while 450 leaves both untouched.
        scope.launch(Dispatchers.Main) {
            binding.nwtImg3.setImageResource(R.drawable.ic_check_round)
            binding.nwtImg3.clearAnimation()
            binding.nwtText3.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            // A speed of exactly 500 takes the same path as 450, so the game column ends with row
            // 2 checked and no row 3.
            if (activity.speed > 500) {
                binding.gameImg3.setImageResource(R.drawable.ic_check_round)
                binding.gameImg3.clearAnimation()
                binding.gameText3.setTextColor(activity.resources.getColor(R.color.test_speed_1))
                binding.nwtLine3.setBackgroundResource(R.color.test_speed_1)
                binding.nwtImg4.setImageResource(R.drawable.ic_load_round)
                binding.nwtImg4.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            }
        }
        delay(500)

        // Step 5: only a speed above 500 reaches here with nwtImg4 spinning. Otherwise this
        // block changes nothing.
        scope.launch(Dispatchers.Main) {
            // No delay follows this last launch, so invoke returns without waiting for it to run.
            if (activity.speed > 500) {
                binding.nwtImg4.setImageResource(R.drawable.ic_check_round)
                binding.nwtImg4.clearAnimation()
                binding.nwtText4.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            }
        }
    }
}
