/*
 * Checks that the disconnect report's duration label shows TDPApp's tick LiveData as hours,
 * minutes and seconds, and redraws when the value changes.
 */
package app.binding;

import android.content.Intent;
import android.os.Looper;
import com.lorsavan.fast.page.ResultToDisconnectActivity;
import com.lorsavan.fast.tdpcore.base.TDPApp;
import host.AppTest;
import host.Host;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatusBindingTest extends AppTest {
    @Test
    public void disconnectReportDurationFollowsItsLiveData() {
        TDPApp.Companion.getTickLiveData().setValue(1);
        ResultToDisconnectActivity report = Host.launch(ResultToDisconnectActivity.class, new Intent());
        StatusBaseBinding binding = (StatusBaseBinding) report.binding;
        assertEquals("00:00:01", binding.durationText.getText().toString());
        // 3725 s is 1 h 2 min 5 s. Idling the looper lets the observer run.
        TDPApp.Companion.getTickLiveData().setValue(3725);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", binding.durationText.getText().toString());
    }
}
