/*
 * One click listener class serves several screens. It is built with a target object and an integer
 * id, and each click uses the id to pick a branch that casts the target to the type that branch
 * expects and runs its action. Targets are a plain callback, activities or an exit dialog. Three
 * branches go through AdManager.showAd with a follow-up task, and two of these skip the ad and
 * navigate directly when AdManager.funcIntoSwitch is false.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.lorsavan.fast.page.LaunchActivity;
import com.lorsavan.fast.page.ResultToDisconnectActivity;
import com.lorsavan.fast.page.ResultToFailedActivity;
import com.lorsavan.fast.page.ResultToSuccessActivity;
import com.lorsavan.fast.page.SettingActivity;
import com.lorsavan.fast.page.SpeedTestResultASDActivity;
import com.lorsavan.fast.page.VpnChecknvsifActivity;
import com.lorsavan.fast.tdpcore.base.TDPApp;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AdManager;
import app.dialog.ExitDialog;
import app.main.AppSettings;
import app.pageactions.ConnectResultTask;
import app.pageactions.ResultDisconnectFinisher;
import app.pageactions.SpeedResultNavigator;

// Shared click listener; the id given at construction picks which screen action runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Ids 0 to 6 each pick their own branch; any other value, negative ones included, falls
     * through to the exit dialog branch.
     */
    public final int actionId;
    /**
     * Must have the type that the actionId's branch casts to, or the click throws
     * ClassCastException instead of acting.
     */
    public final Object target;

    public ClickHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Function0 function0 = (Function0) this.target;
                // A null callback fails here with an exception before anything runs.
                Intrinsics.checkNotNullParameter(function0, "$onClick");
                function0.invoke();
                return;
            case 1:
                LaunchActivity launchActivity = (LaunchActivity) this.target;
                Intrinsics.checkNotNullParameter(launchActivity, "this$0");
                launchActivity.finish();
                return;
            case 2:
                ResultToDisconnectActivity resultToDisconnectActivity = (ResultToDisconnectActivity) this.target;
                Intrinsics.checkNotNullParameter(resultToDisconnectActivity, "this$0");
                // The activity is not finished here; the ResultDisconnectFinisher handed to showAd
                // receives it for whatever follows the ad.
                AdManager.INSTANCE.showAd(resultToDisconnectActivity, "connect", null, new ResultDisconnectFinisher(resultToDisconnectActivity));
                return;
            case 3:
                ResultToFailedActivity resultToFailedActivity = (ResultToFailedActivity) this.target;
                Intrinsics.checkNotNullParameter(resultToFailedActivity, "this$0");
                // The app-wide configState value is set to TRUE before the screen closes.
                TDPApp.configState.setValue(Boolean.TRUE);
                resultToFailedActivity.finish();
                return;
            case 4:
                ResultToSuccessActivity resultToSuccessActivity = (ResultToSuccessActivity) this.target;
                Intrinsics.checkNotNullParameter(resultToSuccessActivity, "this$0");
                // With the flag on, the ad and ConnectResultTask take over and this branch returns
                // at once. With it off, the next screen opens directly.
                if (AdManager.funcIntoSwitch) {
                    AdManager.INSTANCE.showAd(resultToSuccessActivity, "connect", null, new ConnectResultTask(resultToSuccessActivity));
                    return;
                }
                // The new screen is started before finish() so the launch still comes from a live
                // activity.
                resultToSuccessActivity.startActivity(new Intent(resultToSuccessActivity, VpnChecknvsifActivity.class));
                resultToSuccessActivity.finish();
                return;
            case 5:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The store URL is the text shared through a plain text chooser titled "share".
                String storeUrl = AppSettings.PLAY_STORE_URL;
                Intrinsics.checkNotNullParameter(storeUrl, "content");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, storeUrl);
                intent.setType("text/plain");
                Intent createChooser = Intent.createChooser(intent, "share");
                // The chooser gets a new task and is kept out of the recents list.
                createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                settingActivity.startActivity(createChooser);
                return;
            case 6:
                SpeedTestResultASDActivity speedTestResultASDActivity = (SpeedTestResultASDActivity) this.target;
                Intrinsics.checkNotNullParameter(speedTestResultASDActivity, "this$0");
                // Same choice as the success screen, with SpeedResultNavigator as the follow-up
                // once the ad is done.
                if (AdManager.funcIntoSwitch) {
                    AdManager.INSTANCE.showAd(speedTestResultASDActivity, "connect", null, new SpeedResultNavigator(speedTestResultASDActivity));
                    return;
                }
                speedTestResultASDActivity.startActivity(new Intent(speedTestResultASDActivity, VpnChecknvsifActivity.class));
                speedTestResultASDActivity.finish();
                return;
            default:
                ExitDialog exitDialog = (ExitDialog) this.target;
                Intrinsics.checkNotNullParameter(exitDialog, "this$0");
                Function2<View, ExitDialog, Unit> function2 = exitDialog.onLeftClick;
                // The clicked view is checked for null, then passed with the dialog to the
                // dialog's onLeftClick callback.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                function2.invoke(view, exitDialog);
                return;
        }
    }
}
