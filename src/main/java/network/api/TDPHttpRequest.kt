/*
 * Builds JSON payloads for the ad value, config, server report and VPS list requests, and stamps
 * each one with device and app fields from addCommonParams. Each request runs inside requestFlow:
 * failures reach catch, which prints the stack trace and calls onError, and results reach next.
 * Successful config, VPS list and location results are serialized with Gson into SharedPrefs under
 * fixed keys before the caller's onSuccess runs. The location request uses requestLocationFlow and
 * sends no common fields.
 */
package network.api

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.main.sendHandler
import app.util.SharedPrefs
import app.vpn.server.EmptyListAction
import app.vpn.server.VpsUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpAdValuesModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpLocationModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpVpslistModel
import kotlinx.coroutines.flow.catch
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

@Suppress("PropertyName", "FunctionName", "RedundantIf", "unused")
object TDPHttpRequest {
    /**
     * addCommonParams reads this for every payload, so it must be set before a request for the
     * value to be sent; until then the empty default goes out.
     */
    var adId: String = ""

    suspend fun requestAdValues(
        userModel: TdpAdValuesModel,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val tdppayload = JsonObject()
        addCommonParams(tdppayload)
        val tdpvalues = JsonArray()
        // Gson turns the model into a JSON tree, so it nests as an object inside the tdpvalues
        // array rather than as a quoted string. The array always holds exactly one element.
        tdpvalues.add(JsonParser.parseString(Gson().toJson(userModel)))
        tdppayload.add("tdpvalues", tdpvalues)

        requestFlow {
            postAdValues(tdppayload)
        }.catch {
            it.printStackTrace()
            onError()
        }.next {
            onSuccess()
        }

    }

    suspend fun requestConfig(
        onSuccess: (data: TdpConfigModel?) -> Unit,
        onError: () -> Unit
    ) {
        val tdppayload = JsonObject()
        addCommonParams(tdppayload)
        requestFlow {
            postConfig(tdppayload)
        }.catch {
            // The failure and success branches log separate Firebase events, so config load
            // outcomes can be counted.
            FirebaseAnalytics.getInstance(TDPApp.accessor.getAppContext())
                .logEvent("config_load_failure", null)
            it.printStackTrace()
            onError()
        }.next {
            FirebaseAnalytics.getInstance(TDPApp.accessor.getAppContext())
                .logEvent("config_load_success", null)
            // The config is written under tdp_global_config before onSuccess runs, so code the
            // callback triggers reads the new value. A null tdpdata is still written, as Gson's
            // text for null.
            SharedPrefs.accessor.putValue(
                TDPApp.accessor.getAppContext(), "tdp_global_config", Gson().toJson(it.tdpdata)
            )
            onSuccess(it.tdpdata)
        }

    }

    /**
     * Both callbacks default to no-ops, so notifyVpnState can call this only for the caching side
     * effect.
     */
    suspend fun requestLocation(onSuccess: (location: TdpLocationModel) -> Unit = {},
                                onError: () -> Unit = {}) {
        requestLocationFlow {
            getLocation()
        }.catch {
            it.printStackTrace()
            onError()
        }.next {
            // The whole location model is cached under tdp_ip_json, replacing any earlier value.
            SharedPrefs.accessor.putValue(
                TDPApp.accessor.getAppContext(),
                "tdp_ip_json",
                Gson().toJson(it)
            )
            onSuccess(it)
        }
    }

    suspend fun requestServer(
        ip: String,
        server: JsonObject,
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {}
    ) {
        val tdppayload = JsonObject()
        addCommonParams(tdppayload)
        // The server report adds the caller's ip and current server object to the common fields.
        tdppayload.addProperty("tdpip", ip)
        tdppayload.add("tdpcurrentServer", server)
        requestFlow {
            postServer(tdppayload)
        }.catch {
            it.printStackTrace()
            onError()
        }.next {
            onSuccess()
        }
    }

    suspend fun requestVpsList(
        onSuccess: (data: TdpVpslistModel?) -> Unit,
        onError: () -> Unit
    ) {
        val tdppayload = JsonObject()
        addCommonParams(tdppayload)
        requestFlow {
            postVpsList(tdppayload)
        }.catch {
            it.printStackTrace()
            onError()
        }.next {
            // The list data is cached under tdp_vpn_list. VpsUtils.loadVpnList in
            // requestVpsListAndNotify is called right after this write.
            SharedPrefs.accessor.putValue(
                TDPApp.accessor.getAppContext(), "tdp_vpn_list", Gson().toJson(it.tdpdata)
            )
            onSuccess(it.tdpdata)
        }

    }

    suspend fun requestVpsListAndNotify(onComplete: () -> Unit = {}) {
        // VPSLIST is sent on both paths; on success the cached list is loaded first, so the
        // message follows the reload.
        requestVpsList(
            onSuccess = {
                VpsUtils.loadVpnList(
                    TDPApp.accessor.getAppContext(), EmptyListAction
                )
                sendHandler("VPSLIST")
            },
            onError = {
                onComplete()
                sendHandler("VPSLIST")
            },
        )
    }

    /**
     * After the VPN state changes the public address changes too, so its location is fetched
     * again and cached for the server report and the location page.
     */
    suspend fun notifyVpnState() {
        requestLocation()
    }

    @SuppressLint("HardwareIds")
    private fun addCommonParams(tdppayload: JsonObject) {
        tdppayload.addProperty(
            "tdppkg",
            TDPApp.accessor.getAppContext().packageName ?: ""
        )
        tdppayload.addProperty("tdpver", 22)
        // The Android ID is read here, which is why the HardwareIds lint check is suppressed.
        tdppayload.addProperty(
            "tdpaid",
            Settings.Secure.getString(
                TDPApp.accessor.getAppContext().contentResolver,
                Settings.Secure.ANDROID_ID
            ),
        )
        tdppayload.addProperty("tdpadid", adId)
        tdppayload.addProperty("tdpsdk", Build.VERSION.SDK_INT)
        tdppayload.addProperty("tdplang", LocaleUtils.currentLanguage())
        tdppayload.addProperty(
            "tdpcountry",
            Locale.getDefault().country
        )
        tdppayload.addProperty("tdpcurrentTime", System.currentTimeMillis())
        var telephonyManager =
            TDPApp.accessor.getAppContext().getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
        // networkOperator is the MCC plus MNC digits of the current network, and can be empty when
        // there is no network registration.
        tdppayload.addProperty("tdpplmn", telephonyManager.networkOperator)
        tdppayload.addProperty("tdpsimCountryIos", telephonyManager.simCountryIso)
        // An active tun/ppp interface indicates a running VPN
        val tdpbvpn = try {
            // An up interface named tun0 with an address gives true; with only wlan0 and lo it
            // gives false. A null enumeration or any thrown error lands in catch and reports
            // false.
            Collections.list(NetworkInterface.getNetworkInterfaces()).find { item ->
                item.isUp && item.interfaceAddresses.isNotEmpty() && (item.name.contains("tun") || item.name.contains(
                    "ppp"
                ))
            } != null
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        tdppayload.addProperty("tdpbvpn", tdpbvpn)
        // Flags 0 requests basic package info, enough for firstInstallTime, which is milliseconds
        // since the epoch.
        var packageInfo = TDPApp.accessor.getAppContext().packageManager.getPackageInfo(
            TDPApp.accessor.getAppContext().packageName,
            0
        )
        tdppayload.addProperty(
            "tdpfirstOpen", packageInfo.firstInstallTime
        )


    }
}
