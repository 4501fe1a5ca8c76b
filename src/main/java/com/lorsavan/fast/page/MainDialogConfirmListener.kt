/*
 * Guide-dialog confirm callback that dismisses the dialog first, then calls onGuideConfirmed on
 * the activity's home view model.
 */
package com.lorsavan.fast.page

import android.view.View
import app.dialog.GuideDialog

class MainDialogConfirmListener(val activity: MainActivity) : Function2<View, GuideDialog, Unit> {
    override fun invoke(view: View, dialog: GuideDialog) {
        dialog.dismiss()
        activity.getHomeViewModel().onGuideConfirmed()
    }
}
