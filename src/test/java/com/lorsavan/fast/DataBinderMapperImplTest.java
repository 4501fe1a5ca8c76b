/*
 * Checks DataBinderMapperImpl against an expected list of layouts and their binding classes. Every
 * registered layout id is inflated with the app theme and must produce the expected class in
 * app.binding. Binding its root again must return the same object, and running its pending
 * bindings must not throw.
 */
package com.lorsavan.fast;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import host.AppTest;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class DataBinderMapperImplTest extends AppTest {
    /**
     * A flat array that alternates layout resource name and binding class simple name, so its
     * length must stay even.
     */
    private static final String[] BINDINGS = {
        "activity_about", "AboutBinding", "activity_launch", "LaunchBinding",
        "activity_main", "ConnectBinding", "activity_position", "LocationBinding",
        "activity_result_to_disconnect", "StatusBinding", "activity_result_to_failed", "ServerListBinding",
        "activity_result_to_success", "SpeedBinding", "activity_select_node", "SelectNodeBinding",
        "activity_setting", "SettingsBinding", "activity_speed_test_asdactivity", "SpeedLottieBinding",
        "activity_speed_test_result_asdactivity", "SpeedResultBinding", "activity_vpn_check_nvsif", "VpnCheckBinding",
        "activity_vpn_check_result_nvsif", "VpnResultBinding", "dialog_agree", "AgreeDialogBinding",
        "dialog_common", "CommonDialogBinding", "dialog_exit", "ExitDialogBinding",
        "dialog_guide", "PolicyBinding", "dialog_rating", "RatingBinding", "dialog_update", "DialogBinding",
        "item_node", "ServerItemBinding", "tdp_ads_layout", "NativeAdCompactBinding",
        "tdp_ads_layout1", "NativeAdBinding", "toolbar", "IpLocationBinding",
    };

    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        // Inflating through a wrapper that carries R.style.AppTheme gives the layouts the app's
        // theme, as they would have at runtime.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Map<String, String> expected = new HashMap<>();
        for (int i = 0; i < BINDINGS.length; i += 2) {
            expected.put(BINDINGS[i], "app.binding." + BINDINGS[i + 1]);
        }
        // Matching counts, together with the lookup for each entry below, mean no layout is
        // missing and none is extra.
        assertEquals(expected.size(), DataBinderMapperImpl.layoutIds.size());
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layout = DataBinderMapperImpl.layoutIds.keyAt(i);
            // The layout's entry name serves both as the lookup key and as the failure message.
            String name = context.getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            assertEquals(name, expected.get(name), binding.getClass().getName());
            // bind on an already bound root must give back the same binding instance, not a new
            // one.
            assertSame(name, binding, DataBindingUtil.bind(binding.getRoot()));
            binding.executePendingBindings();
        }
    }
}
