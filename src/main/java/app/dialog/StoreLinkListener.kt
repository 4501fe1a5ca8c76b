/*
 * UpdateListener that opens the store page for packageId through a chooser and tells callback
 * whether the dialog was kept open. The secondary button closes the dialog and always reports
 * false.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class StoreLinkListener(
  @JvmField val callback: (Boolean) -> Unit,
  @JvmField val context: Context,
  @JvmField val packageId: String,
  @JvmField val stayOpen: Boolean
) : UpdateDialog.UpdateListener {

  override fun onPositiveClick(view: View, dialog: UpdateDialog) {
    val link = Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
    val storeIntent = Intent(Intent.ACTION_VIEW, link)
    val intent = Intent.createChooser(storeIntent, "")
    // NEW_TASK lets the chooser start from a context that is not an Activity; EXCLUDE_FROM_RECENTS
    // keeps it out of the recents list.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    context.startActivity(intent)
    // The dialog is dismissed here only when stayOpen is false. The callback receives
    // stayOpen.
    if (!stayOpen) {
      dialog.dismiss()
    }
    callback.invoke(stayOpen)
  }

  /**
   * Closes and reports false whatever stayOpen is.
   */
  override fun onSecondaryClick(view: View, dialog: UpdateDialog) {
    dialog.dismiss()
    callback.invoke(false)
  }
}
