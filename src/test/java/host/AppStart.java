/*
 * Drives the app as a user would for about 20 s of looper time. It launches the launcher intent,
 * then in each of 40 half-second rounds it accepts a newly shown dialog and screenshots every page
 * that comes to the top. Host keeps the activity stack and lets time pass. show prints a view
 * tree's visible texts and saves its PNG, numbered by round so the files sort in the order the
 * screens were reached.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dialog.AgreeDialog;
import com.lorsavan.fast.R;
import com.lorsavan.fast.page.LaunchActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app from its launcher activity with TDPApp, as a device would,
 * against the API server replacement; prints each screen it reaches and saves a screenshot of it
 * under target/screens (readable with -Drobolectric.graphicsMode=NATIVE). Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @BeforeClass
    public static void server() throws Exception {
        System.out.println("API server on port " + Host.startServer());
    }

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity shown = Host.launch(LaunchActivity.class, launcher);
        // Its result is dropped: if the launcher page started another page at once, the first
        // round sees it differ from shown and screenshots it then.
        Host.follow();
        show(shown, 0);
        Dialog answered = null;
        for (int i = 1; i <= 40; i++) {
            Host.run(500);
            // The latest dialog is still returned after it closes, so answered and isShowing keep
            // one dialog from being clicked again in every round.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                // The user reads the dialog and accepts it.
                answered = dialog;
                show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView(), i);
                // AgreeDialog is accepted through R.id.content and other dialogs through
                // R.id.agree; a dialog without that view is only screenshotted.
                View accept = dialog.findViewById(dialog instanceof AgreeDialog ? R.id.content : R.id.agree);
                if (accept != null) {
                    accept.performClick();
                }
            }
            Activity now = Host.follow();
            if (now != shown) {
                shown = now;
                // Two more seconds of looper time before the screenshot, so the new page's own
                // start-up work has run.
                Host.run(2000);
                show(shown, i);
            }
        }
        // In the %02d numbering 99 comes after round 40, so the final screen sorts last.
        show(shown, 99);
    }

    private static void show(Activity activity, int n) throws Exception {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView().getRootView(), n);
    }

    private static void show(String name, View root, int n) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + name + " " + texts);
        // createBitmap rejects a width or height of 0, which a view not yet laid out reports.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Round 3 and MainActivity give 03-MainActivity.png; the same round and name overwrite an
        // earlier file.
        File file = new File(dir, String.format("%02d-%s.png", n, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, so only texts of visible views are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
