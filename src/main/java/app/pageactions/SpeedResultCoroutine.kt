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
        // Each step is launched on Main and never joined. The delays between launches set the
        // roughly 500 ms spacing, and invoke returns about 2 s in without waiting for the last
        // step.
        scope.launch(Dispatchers.Main) {
            binding.speedText.text = activity.getString(R.string.speed, activity.speedValue)
            binding.icon1.setImageResource(R.drawable.ic_load_round)
            binding.subIcon1.setImageResource(R.drawable.ic_load_round)
            binding.icon1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            binding.subIcon1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
        }
        // If the scope is cancelled here, later steps never launch and any spinner already started
        // keeps animating.
        delay(500)

        // Step 2: row 1 and sub-row 1 become checks, and the spinners move to row 2 and sub-row 2.
        scope.launch(Dispatchers.Main) {
            binding.icon1.setImageResource(R.drawable.ic_check_round)
            binding.subIcon1.setImageResource(R.drawable.ic_check_round)
            binding.icon1.clearAnimation()
            binding.subIcon1.clearAnimation()
            binding.label1.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.subLabel1.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.line1.setBackgroundResource(R.color.test_speed_1)
            binding.subLine1.setBackgroundResource(R.color.test_speed_1)
            binding.icon2.setImageResource(R.drawable.ic_load_round)
            binding.subIcon2.setImageResource(R.drawable.ic_load_round)
            binding.icon2.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            binding.subIcon2.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
        }
        delay(500)

        // Step 3: row 2 is checked and row 3 always starts spinning. Sub-row 2 is only partly
        // checked here, because subLine2 depends on the speed test below.
        scope.launch(Dispatchers.Main) {
            binding.icon2.setImageResource(R.drawable.ic_check_round)
            binding.subIcon2.setImageResource(R.drawable.ic_check_round)
            binding.icon2.clearAnimation()
            binding.subIcon2.clearAnimation()
            binding.label2.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.subLabel2.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            binding.line2.setBackgroundResource(R.color.test_speed_1)
            binding.icon3.setImageResource(R.drawable.ic_load_round)
            binding.icon3.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            // 速度大于 500 时处理额外的步骤
            if (activity.speedValue > 500) {
                binding.subLine2.setBackgroundResource(R.color.test_speed_1)
                binding.subIcon3.setImageResource(R.drawable.ic_load_round)
                binding.subIcon3.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            }
        }
        delay(500)

        // Step 4: row 3 always finishes. Example: speedValue 650 also checks sub-row 3 and starts
        // icon4, while 450 leaves both untouched.
        scope.launch(Dispatchers.Main) {
            binding.icon3.setImageResource(R.drawable.ic_check_round)
            binding.icon3.clearAnimation()
            binding.label3.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            if (activity.speedValue > 500) {
                binding.subIcon3.setImageResource(R.drawable.ic_check_round)
                binding.subIcon3.clearAnimation()
                binding.subLabel3.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            }
            if (activity.speedValue > 500) {
                binding.line3.setBackgroundResource(R.color.test_speed_1)
                binding.icon4.setImageResource(R.drawable.ic_load_round)
                binding.icon4.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_anim))
            }
        }
        delay(500)

        // Step 5: only a speedValue above 500 reaches here with icon4 spinning. Otherwise this
        // block changes nothing.
        scope.launch(Dispatchers.Main) {
            if (activity.speedValue > 500) {
                binding.icon4.setImageResource(R.drawable.ic_check_round)
                binding.icon4.clearAnimation()
                binding.label4.setTextColor(activity.resources.getColor(R.color.test_speed_1))
            }
        }
    }
}
