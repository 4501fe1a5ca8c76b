/*
 * Resolves Android data binding classes for this module's layouts. The static table layoutIds
 * turns a layout resource id into a small local index. getDataBinder switches on that index,
 * checks that the inflated root view carries the tag string expected for that layout, and builds
 * the matching binding class. getLayoutId goes the other way, from a tag string back to a layout
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id
 * into its name through InnerBrLookup. Layouts not listed here give null or 0, and
 * collectDependencies adds the library's base adapters mapper beside this one.
 */
package com.lorsavan.fast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AboutBinding;
import app.binding.AgreeDialogBinding;
import app.binding.CommonDialogBinding;
import app.binding.ConnectBinding;
import app.binding.DialogBinding;
import app.binding.ExitDialogBinding;
import app.binding.LaunchBinding;
import app.binding.LocationBinding;
import app.binding.NativeAdBinding;
import app.binding.NativeAdCompactBinding;
import app.binding.PolicyBinding;
import app.binding.RatingBinding;
import app.binding.ServerItemBinding;
import app.binding.ServerListBinding;
import app.binding.SelectNodeBinding;
import app.binding.SettingsBinding;
import app.binding.SpeedBinding;
import app.binding.SpeedLottieBinding;
import app.binding.SpeedResultBinding;
import app.binding.StatusBinding;
import app.binding.IpLocationBinding;
import app.binding.VpnCheckBinding;
import app.binding.VpnResultBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource to the index used by getDataBinder
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_launch, 2);
        layoutIds.put(R.layout.activity_main, 3);
        layoutIds.put(R.layout.activity_position, 4);
        layoutIds.put(R.layout.activity_result_to_disconnect, 5);
        layoutIds.put(R.layout.activity_result_to_failed, 6);
        layoutIds.put(R.layout.activity_result_to_success, 7);
        layoutIds.put(R.layout.activity_select_node, 8);
        layoutIds.put(R.layout.activity_setting, 9);
        layoutIds.put(R.layout.activity_speed_test_asdactivity, 10);
        layoutIds.put(R.layout.activity_speed_test_result_asdactivity, 11);
        layoutIds.put(R.layout.activity_vpn_check_nvsif, 12);
        layoutIds.put(R.layout.activity_vpn_check_result_nvsif, 13);
        layoutIds.put(R.layout.dialog_agree, 14);
        layoutIds.put(R.layout.dialog_common, 15);
        layoutIds.put(R.layout.dialog_exit, 16);
        layoutIds.put(R.layout.dialog_guide, 17);
        layoutIds.put(R.layout.dialog_rating, 18);
        layoutIds.put(R.layout.dialog_update, 19);
        layoutIds.put(R.layout.item_node, 20);
        layoutIds.put(R.layout.tdp_ads_layout, 21);
        layoutIds.put(R.layout.tdp_ads_layout1, 22);
        layoutIds.put(R.layout.toolbar, 23);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id absent from layoutIds yields 0, so the method skips all checks and reaches
        // the final return null instead of throwing, for example for a layout not registered in
        // this table.
        int localId = layoutIds.get(layoutId);
        if (localId > 0) {
            // The tag is read only once the layout is known, so views of unknown layouts may have
            // no tag at all.
            Object tag = view.getTag();
            if (tag == null) {
                // For a known layout a missing tag is an error, not a null result.
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.dialog_exit maps to index 16, so a root view tagged
            // layout/dialog_exit_0 returns an ExitDialogBinding, while one tagged
            // layout/dialog_exit_1 throws IllegalArgumentException.
            switch (localId) {
                case 1:
                    // Each case accepts only the exact string layout/<name>_0 for its own layout
                    // and throws with the received value otherwise. The same strings are the keys
                    // of InnerLayoutIdLookup, so a tag accepted here maps back to this layout
                    // through getLayoutId.
                    if (!"layout/activity_about_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " +
                                tag);
                    }
                    return new AboutBinding(component, view);
                case 2:
                    if (!"layout/activity_launch_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " +
                                tag);
                    }
                    return new LaunchBinding(component, view);
                case 3:
                    if (!"layout/activity_main_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " +
                                tag);
                    }
                    // Binding class names do not follow the layout names in every case
                    // (activity_main gives ConnectBinding, toolbar gives IpLocationBinding), so
                    // the pairing is defined only by this switch.
                    return new ConnectBinding(component, view);
                case 4:
                    if (!"layout/activity_position_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_position is invalid. Received: " +
                                tag);
                    }
                    return new LocationBinding(component, view);
                case 5:
                    if (!"layout/activity_result_to_disconnect_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_result_to_disconnect is invalid. Received: " +
                                tag);
                    }
                    return new StatusBinding(component, view);
                case 6:
                    if (!"layout/activity_result_to_failed_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_result_to_failed is invalid. Received: " +
                                tag);
                    }
                    // activity_result_to_failed pairs with ServerListBinding, while
                    // activity_select_node below pairs with SelectNodeBinding.
                    return new ServerListBinding(component, view);
                case 7:
                    if (!"layout/activity_result_to_success_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_result_to_success is invalid. Received: " +
                                tag);
                    }
                    return new SpeedBinding(component, view);
                case 8:
                    if (!"layout/activity_select_node_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_select_node is invalid. Received: " +
                                tag);
                    }
                    return new SelectNodeBinding(component, view);
                case 9:
                    if (!"layout/activity_setting_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " +
                                tag);
                    }
                    return new SettingsBinding(component, view);
                case 10:
                    if (!"layout/activity_speed_test_asdactivity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_speed_test_asdactivity is invalid. Received: " +
                                tag);
                    }
                    return new SpeedLottieBinding(component, view);
                case 11:
                    if (!"layout/activity_speed_test_result_asdactivity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_speed_test_result_asdactivity is invalid. Received: " +
                                tag);
                    }
                    return new SpeedResultBinding(component, view);
                case 12:
                    if (!"layout/activity_vpn_check_nvsif_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_vpn_check_nvsif is invalid. Received: " +
                                tag);
                    }
                    return new VpnCheckBinding(component, view);
                case 13:
                    if (!"layout/activity_vpn_check_result_nvsif_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_vpn_check_result_nvsif is invalid. Received: " +
                                tag);
                    }
                    return new VpnResultBinding(component, view);
                case 14:
                    if (!"layout/dialog_agree_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_agree is invalid. Received: " + tag);
                    }
                    return new AgreeDialogBinding(component, view);
                case 15:
                    if (!"layout/dialog_common_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " +
                                tag);
                    }
                    return new CommonDialogBinding(component, view);
                case 16:
                    if (!"layout/dialog_exit_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
                    }
                    return new ExitDialogBinding(component, view);
                case 17:
                    if (!"layout/dialog_guide_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
                    }
                    return new PolicyBinding(component, view);
                case 18:
                    if (!"layout/dialog_rating_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " +
                                tag);
                    }
                    return new RatingBinding(component, view);
                case 19:
                    if (!"layout/dialog_update_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " +
                                tag);
                    }
                    return new DialogBinding(component, view);
                case 20:
                    if (!"layout/item_node_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_node is invalid. Received: " + tag);
                    }
                    return new ServerItemBinding(component, view);
                case 21:
                    if (!"layout/tdp_ads_layout_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for tdp_ads_layout is invalid. Received: " +
                                tag);
                    }
                    // tdp_ads_layout gives NativeAdCompactBinding and tdp_ads_layout1 gives
                    // NativeAdBinding, so the two ad layouts are told apart only by the trailing 1
                    // in their ids and tags.
                    return new NativeAdCompactBinding(component, view);
                case 22:
                    if (!"layout/tdp_ads_layout1_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for tdp_ads_layout1 is invalid. Received: " +
                                tag);
                    }
                    return new NativeAdBinding(component, view);
                case 23:
                    if (!"layout/toolbar_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                    }
                    return new IpLocationBinding(component, view);
                // Every index stored in layoutIds, 1 through 23, has its own case, so this branch
                // only passes control on to return null.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same value layoutIds uses to mean an unknown
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids without an entry, so id 1, which is absent, gives
        // null, while id 0 gives _all.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Its table is built the first time convertBrIdToString touches sKeys, not when the outer
     * class loads, since a nested static class is initialized on first use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(2, "server");
            sKeys.put(3, "viewModel");
        }
    }

    /**
     * Uses the same lazy pattern for getLayoutId; each key is the tag string with suffix _0 that
     * getDataBinder checks for the layout it maps to.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(23);

        static {
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_position_0", R.layout.activity_position);
            sKeys.put("layout/activity_result_to_disconnect_0", R.layout.activity_result_to_disconnect);
            sKeys.put("layout/activity_result_to_failed_0", R.layout.activity_result_to_failed);
            sKeys.put("layout/activity_result_to_success_0", R.layout.activity_result_to_success);
            sKeys.put("layout/activity_select_node_0", R.layout.activity_select_node);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_speed_test_asdactivity_0", R.layout.activity_speed_test_asdactivity);
            sKeys.put("layout/activity_speed_test_result_asdactivity_0", R.layout.activity_speed_test_result_asdactivity);
            sKeys.put("layout/activity_vpn_check_nvsif_0", R.layout.activity_vpn_check_nvsif);
            sKeys.put("layout/activity_vpn_check_result_nvsif_0", R.layout.activity_vpn_check_result_nvsif);
            sKeys.put("layout/dialog_agree_0", R.layout.dialog_agree);
            sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
            sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
            sKeys.put("layout/dialog_guide_0", R.layout.dialog_guide);
            sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
            sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
            sKeys.put("layout/item_node_0", R.layout.item_node);
            sKeys.put("layout/tdp_ads_layout_0", R.layout.tdp_ads_layout);
            sKeys.put("layout/tdp_ads_layout1_0", R.layout.tdp_ads_layout1);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
        }
    }
}
