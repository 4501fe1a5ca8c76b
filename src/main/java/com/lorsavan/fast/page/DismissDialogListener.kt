/*
 * Exit-dialog callback that only dismisses the dialog and ignores the view; INSTANCE shares one
 * stateless object.
 */
package com.lorsavan.fast.page

import android.view.View
import app.dialog.ExitDialog

class DismissDialogListener : Function2<View, ExitDialog, Unit> {
    override fun invoke(view: View, dialog: ExitDialog) {
        dialog.dismiss()
    }

    companion object {
        val INSTANCE: DismissDialogListener = DismissDialogListener()
    }
}
