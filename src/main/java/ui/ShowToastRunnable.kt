/*
 * A Runnable that shows a string-resource toast, so the toast can be posted to a Handler or run on
 * a given thread.
 */
package ui

import android.content.Context
import android.widget.Toast

class ShowToastRunnable(private val context: Context, private val resId: Int, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(context, resId, duration).show()
    }
}
