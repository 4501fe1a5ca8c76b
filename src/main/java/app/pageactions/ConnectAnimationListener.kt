package app.pageactions

import android.animation.Animator
import app.binding.ActivityMainBinding
import com.lorsavan.fast.page.MainActivity

class ConnectAnimationListener(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity,
) : Animator.AnimatorListener {

    /**
     * Only the end callback does anything: it sets the text to "Connected", clears finishState,
     * then reports result 1.
     */
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束，更新 UI 为“已连接”状态
        // Each connect adds a new listener, so this one reports only its own connect.
        animation.removeListener(this)
        binding.statusText.text = "Connected"

        activity.finishState = false

        activity.onConnectResult(1)
    }

    // 以下为动画监听的空实现，可根据需要补充具体逻辑
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
