/*
 * Returns the screen width in pixels for dialog sizing, taken from the default Display below API
 * 30 and from the window's current metrics from API 30 on.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.view.WindowManager

object DialogUtils {

  @JvmStatic
  @Suppress("DEPRECATION")
  fun getScreenWidth(context: Context): Int? {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val sdkInt = Build.VERSION.SDK_INT
    val display = if (sdkInt < Build.VERSION_CODES.R) {
      windowManager.defaultDisplay
    } else {
      context.getDisplay()
    }
    // Null is possible only below API 30, when defaultDisplay is null; BaseDialog then falls back
    // to its own width value.
    return if (sdkInt < Build.VERSION_CODES.R) display?.width else windowManager.currentWindowMetrics.getBounds().width()
  }
}
