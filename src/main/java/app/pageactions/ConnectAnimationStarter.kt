/*
 * Invoked as a plain function, it attaches a fresh connect listener to the Lottie view and plays
 * the animation once, so the animation's end reports the connect.
 */
package app.pageactions

import app.binding.ActivityMainBinding
import com.airbnb.lottie.LottieAnimationView
import com.lorsavan.fast.page.MainActivity

class ConnectAnimationStarter(
    private val animationView: LottieAnimationView,
    private val binding: ActivityMainBinding,
    private val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        animationView.addAnimatorListener(ConnectAnimationListener(binding, activity))

        animationView.setMinAndMaxFrame(26, 80)
        val progress = animationView.getProgress()
        // These progress bounds replace the frame range just set, so play continues from the
        // current position to the end.
        animationView.setMinAndMaxProgress(progress, 1f)
        animationView.setRepeatCount(0)          // 动画不循环
        animationView.playAnimation()
    }
}
