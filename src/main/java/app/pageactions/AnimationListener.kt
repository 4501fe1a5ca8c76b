/*
 * Turns the end of one play into an endless loop: when the current play ends, the listener
 * detaches, sets infinite repeat and plays again.
 */
package app.pageactions

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Keeps the connecting segment (frames 0 to 25) playing until the connected state takes over.
 */
class AnimationListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Detached before playAnimation, so it acts once and the restarted loop does not call back
        // here.
        animationView.removeAnimatorListener(this)
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.playAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancel only detaches the listener, so a later end does not start the loop.
        animationView.removeAnimatorListener(this)
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
