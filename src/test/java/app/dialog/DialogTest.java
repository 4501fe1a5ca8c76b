/*
 * Tests the app's dialogs on a launched page. The first test builds each dialog with listeners
 * that add to heard, clicks its buttons, and checks the texts shown and the order of recorded
 * events. The second drives the settings rate row through real touches on the rating bar. It then
 * checks which intent the chooser wraps for a high or a low star count.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.binding.SettingsBindingBase;
import com.lorsavan.fast.R;
import com.lorsavan.fast.page.AboutActivity;
import com.lorsavan.fast.page.SettingActivity;
import host.AppTest;
import host.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DialogTest extends AppTest {
    /**
     * Listener events in click order, compared as a whole at the end.
     */
    private final List<String> heard = new ArrayList<>();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void eachDialogShowsItsTextsAndHandsClicksToItsListener() {
        AboutActivity page = Host.launch(AboutActivity.class, new Intent());
        ExitDialog exit = new ExitDialog(page, (v, d) -> {
            heard.add("exit left");
            return Unit.INSTANCE;
        }, (v, d) -> {
            heard.add("exit right");
            return Unit.INSTANCE;
        });
        exit.show();
        click(exit, R.id.left);
        click(exit, R.id.right);

        CommonDialog common = new CommonDialog(page, "Disconnect?", "No", "Yes", new CommonDialog.CommonListener() {
            @Override
            public void onLeftClick(View view, CommonDialog dialog) {
                heard.add("common left " + ((TextView) view).getText());
            }

            @Override
            public void onRightClick(View view, CommonDialog dialog) {
                heard.add("common right " + ((TextView) view).getText());
            }
        });
        common.show();
        assertEquals("Disconnect?", text(common, R.id.content));
        click(common, R.id.left);
        click(common, R.id.right);

        UpdateDialog update = new UpdateDialog(page, "New version", "Please update", "Update", "Later", true, new UpdateDialog.UpdateListener() {
            @Override
            public void onPositiveClick(View view, UpdateDialog dialog) {
                heard.add("update positive");
            }

            @Override
            public void onSecondaryClick(View view, UpdateDialog dialog) {
                heard.add("update " + ((TextView) view).getText());
            }
        });
        update.show();
        assertEquals("New version", text(update, R.id.title));
        assertEquals("Please update", text(update, R.id.content));
        // With these arguments the left button is gone, so only the right one is clicked. It
        // reports through onSecondaryClick with the text Later.
        assertEquals(View.GONE, update.findViewById(R.id.left).getVisibility());
        click(update, R.id.right);

        GuideDialog guide = new GuideDialog(page, (v, d) -> {
            heard.add("guide agree");
            return Unit.INSTANCE;
        });
        guide.show();
        click(guide, R.id.agree);

        AgreeDialog agree = new AgreeDialog(page, "Privacy", (v, d) -> heard.add("agree content"));
        agree.show();
        assertEquals("Privacy", text(agree, R.id.title));
        click(agree, R.id.content);

        RatingDialog rating = new RatingDialog(page, "Rate us", "Send", "Later", (r, d) -> heard.add("rating " + r));
        rating.show();
        assertEquals("Rate us", text(rating, R.id.content));
        assertEquals("Later", text(rating, R.id.right));
        // Left reports the current rating, 3.0 with no star touched. Right only closes the dialog
        // and records nothing.
        click(rating, R.id.left);
        click(rating, R.id.right);
        assertFalse(rating.isShowing());

        // The other dialogs stay open after their clicks. The rating dialog is left out because it
        // was closed.
        for (Dialog d : new Dialog[] {exit, common, update, guide, agree}) {
            assertTrue(d.isShowing());
        }
        // One entry per reported click. The update and rating right clicks add none besides those
        // listed.
        assertEquals(Arrays.asList("exit left", "exit right", "common left No", "common right Yes", "update Later",
                "guide agree", "agree content", "rating 3.0"), heard);
    }

    private static Intent rateWithStar(SettingActivity settings, int star) {
        ((SettingsBindingBase) settings.binding).rateLayout.performClick();
        // Clicking the rate row opens a RatingDialog, found as the latest shown dialog.
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        // Star n is child n-1 of the rating bar. A down then an up touch at (5,5) selects it.
        View view = ((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(star - 1);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idled so the bar's change reaches the dialog before its rating is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(star, dialog.rating, 0f);
        click(dialog, R.id.left);
        assertFalse(dialog.isShowing());
        // The result is sent as a chooser, and the intent it wraps is returned for checking.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void ratingAboveThreeOpensTheStoreElseAnEmail() {
        SettingActivity settings = Host.launch(SettingActivity.class, new Intent());
        // 4 stars, above three, opens the app's store page.
        Intent store = rateWithStar(settings, 4);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lorsavan.fast", store.getDataString());
        // 3 stars is not above three, so an email is composed instead.
        Intent email = rateWithStar(settings, 3);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
    }
}
