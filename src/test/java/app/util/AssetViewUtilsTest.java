/*
 * Covers AssetViewUtils: reading text and bitmaps from the app's assets, creating a temp file in a
 * directory, and setting a view's visibility and frame. Missing assets return null rather than
 * throwing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AssetViewUtilsTest extends host.AppTest {
    @Test
    public void readsAssets() {
        Context ctx = RuntimeEnvironment.getApplication();
        String text = AssetViewUtils.readTextFromAssets(ctx, "config.txt");
        // The text must begin with a fixed prefix and be longer than 1000 characters. It must also
        // hold no newline, so the file's lines come back joined together.
        assertTrue(text.startsWith("ewog") && text.length() > 1000);
        assertFalse(text.contains("\n"));
        assertNull(AssetViewUtils.readTextFromAssets(ctx, "missing.txt"));
        assertNotNull(AssetViewUtils.loadBitmapFromAssets(ctx, "nationguoqi/de.webp"));
        assertNull(AssetViewUtils.loadBitmapFromAssets(ctx, "nationguoqi/missing.webp"));
    }

    @Test
    public void tempFileDirectoryReplacesAPlainFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmpdir");
        // A plain file is created at the directory's path first. getTempFile has to replace it
        // with a directory before it can return dir/n.temp.
        assertTrue(dir.createNewFile());
        File temp = AssetViewUtils.getTempFile(dir.getPath(), "n");
        assertEquals(new File(dir, "n.temp"), temp);
        assertTrue(dir.isDirectory());
    }

    @Test
    public void setsViewVisibilityAndFrame() {
        View view = new View(RuntimeEnvironment.getApplication());
        AssetViewUtils utils = new AssetViewUtils();
        utils.setViewVisibility(view, View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        utils.setViewVisibility(view, View.VISIBLE);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The arguments are left, top, right and bottom, so the height is 22 - 2 = 20.
        utils.setViewFrame(view, 1, 2, 11, 22);
        assertEquals(1, view.getLeft());
        assertEquals(20, view.getHeight());
    }
}
