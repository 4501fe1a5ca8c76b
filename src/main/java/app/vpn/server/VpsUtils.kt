/*
 * Holds the app-wide VPN state and turns a selected server plus the stored global config into
 * connection profiles for VpnManager. connect() checks the network and SIM country first. It then
 * either builds profiles for selectedServer through buildConnectionTasks or, with no server
 * selected, loads the server list through requestVpnList and reports its size. Route building
 * splits the server's "proto:port" string into udp routes (smart list) and tcp routes (scp list)
 * and groups them by connect type. selectedServer must be set before buildConnectionTasks runs.
 * connectType is shared with updateServerTdp, which later reports the connection outcome with the
 * selected server's details.
 */
package app.vpn.server

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpVpslistModel
import com.lorsavan.fast.tdpcore.nwt.bean.TdpLocationModel
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

import connection.ServerEntry
import connection.ServerProfile
import connection.ServerRoute

import network.api.TDPHttpRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import permission.VpnPermissionChecker

import status.VpnStatus

import app.util.AssetViewUtils
import app.util.SharedPrefs

import vpn.ListenerHub
import vpn.VpnManager

object VpsUtils {

    /**
     * Only connect() assigns it, and always to 0, so updateServerTdp always reports tdpauto as
     * "0". buildConnectionTasks uses its own parameter of the same name instead of this field.
     */
    private var connectType = 0

    var isConnecting = false
    var isRunning = false

    @JvmField
    var autoReconnect = false

    val cachedServers = mutableListOf<Tdpserver>()
    /**
     * buildConnectionTasks reads this with !! while building routes, so it must hold a server
     * before that runs. MainActivity observes it to draw the flag and name of the current server.
     */
    val selectedServer = MutableLiveData<Tdpserver>()
    val selectedServerHistory = MutableLiveData<Tdpserver>()

    // Debug logging, disabled.
    private fun log(msg: String) {
    }

    /**
     * Reports through method: null when there is no network, and 0 for a CN SIM. When no server is
     * selected it reports the server count, so 5 servers give 5 and an empty or unreadable list
     * gives null. With a server selected it hands off to buildConnectionTasks, which calls method
     * with null only when it cannot build any profile.
     */
    fun connect(fragmentActivity: FragmentActivity, method: (Int?) -> Unit) {
        val cm =
            TDPApp.accessor.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network and one that is present but not connected are treated the same
        // way.
        val nt = cm.activeNetworkInfo
        if (nt == null || !nt.isConnected) {
            try {
                // The toast is posted to the main looper so connect() can be called from any
                // thread. The callback still runs synchronously on the caller's thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(fragmentActivity, R.string.tip_network_not_connected, Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            method(null)
            return
        }

        val tm =
            TDPApp.accessor.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = tm.simCountryIso
        // A SIM country of CN reports 0 to the caller and returns before any connection is
        // attempted. The check is case-insensitive, and an empty ISO (no SIM) does not match.
        if (simCountryIso.uppercase() == "CN") {
            // 中国检测
            method(0)
            return
        }

        // Resetting to 0 makes updateServerTdp report auto mode. With a server selected the
        // callback always gets null; otherwise it gets the server count and nothing is connected.
        connectType = 0
        if (selectedServer.value != null) {
            // connectType is 0 here, so auto mode is built. If a connection is started, the
            // callback is not called at all.
            buildConnectionTasks(fragmentActivity, connectType) { method(null) }
        } else {
            // it?.size passes null through for a missing list. A count may arrive on an IO
            // coroutine thread, as requestVpnList explains.
            requestVpnList(fragmentActivity) { method(it?.size) }
        }
    }

    /**
     * Only the VPN is disconnected. selectedServer, connectType and the status flags are left as
     * they were.
     */
    fun reset() {
        VpnManager.get().disconnect()
    }

    /**
     * Builds udp routes (smart list) from type-2 configs and tcp routes (scp list) from type-1
     * configs, taking only connect modes with tdpmode 1. It groups them into ServerProfiles by
     * connectType: 0 is auto, 1 is smart only, 2 is scp only, and anything else builds none. It
     * then starts VpnManager. action runs only when no connection is started, that is, when there
     * is no stored config or no profile was built.
     */
    fun buildConnectionTasks(
        activity: FragmentActivity,
        connectType: Int,
        action: () -> Unit
    ) {
        val configStr =
            SharedPrefs.accessor.getValue(activity, "tdp_global_config", "") as String
        // With no stored config, the callback runs and no connection is started.
        if (configStr.isBlank()) {
            action()
            return
        }

        // A malformed stored config makes Gson throw here, and nothing in this method catches it.
        val model = Gson().fromJson(configStr, TdpConfigModel::class.java)
        var supportSmart = false
        var supportScp = false
        val smartVpnList = mutableListOf<ServerRoute>()
        val scpVpnList = mutableListOf<ServerRoute>()
        // Modes other than tdpmode 1 are walked but add no routes and leave both support flags
        // false.
        for (mode in model.tdpconnectModes) {
            for (config in mode.tdpconfigs) {
                if (mode.tdpmode == 1) {
                    if (config.tdptype == 1) {
                        // Requires selectedServer to be set. connect() only reaches this path when
                        // it is non-null.
                        val server = selectedServer.value!!
                        val tcpPorts = mutableListOf<String>()
                        // encryptPort wins over tdpoports. The format is "proto:port" pairs
                        // separated by commas. For example, "tcp:443,udp:53,tcp:8443" yields tcp
                        // ports ["443", "8443"].
                        val availablePorts = if (server.encryptPort.isNullOrEmpty()) {
                            if (server.tdpoports.isNullOrEmpty())
                                null
                            else
                                server.tdpoports
                        } else {
                            server.encryptPort
                        }
                        if (availablePorts != null) {
                            for (pair in availablePorts.split(",")) {
                                val group = pair.split(":")
                                // Matching is exact, so "TCP:443" is not taken, and neither is "
                                // tcp:443" with a space after the comma.
                                if (group[0] == "tcp") {
                                    tcpPorts.add(group[1])
                                }
                            }
                        }

                        if (tcpPorts.isNotEmpty()) {
                            // Only one random tcp port is taken per config, so each type-1 config
                            // adds one route, possibly repeating a port.
                            val route = ServerRoute(
                                server.tdphost,
                                tcpPorts.random(),
                                false,
                                server.tdpalisa_name,
                                config.tdptimeout.toInt()
                            )
                            scpVpnList.add(route)
                        }

                        // This is set even when no tcp port was found, so a supported type can
                        // still have an empty route list.
                        supportScp = true
                    } else if (config.tdptype == 2) {
                        // Mirrors the tcp branch for udp entries. For "tcp:443,udp:53,udp:500",
                        // one of 53 and 500 is picked at random, and the route is marked udp with
                        // true.
                        val server = selectedServer.value!!
                        val udpPorts = mutableListOf<String>()
                        val availablePorts = if (server.encryptPort.isNullOrEmpty())
                            if (server.tdpoports.isNullOrEmpty())
                                null
                            else
                                server.tdpoports
                        else
                            server.encryptPort
                        if (availablePorts != null) {
                            for (pair in availablePorts.split(",")) {
                                val group = pair.split(":")
                                if (group[0] == "udp") {
                                    udpPorts.add(group[1])
                                }
                            }
                        }

                        if (udpPorts.isNotEmpty()) {
                            val route = ServerRoute(
                                server.tdphost,
                                udpPorts.random(),
                                true,
                                server.tdpalisa_name,
                                config.tdptimeout.toInt()
                            )

                            smartVpnList.add(route)
                        }

                        supportSmart = true
                    }
                }
            }
        }

        // This fallback runs when configs produced no routes. It takes every udp and tcp port from
        // the server and uses the default timeout. supportSmart and supportScp are not changed
        // here, so modes 1 and 2 still need a config entry of their type.
        if (smartVpnList.isEmpty() && scpVpnList.isEmpty()) {
            // Example: tdpoports "udp:53" with only a type-1 config. The loop adds no tcp route,
            // and this fallback adds a udp route on 53. Because supportSmart stays false, no
            // connect type ever uses that route.
            val server = selectedServer.value!!
            val udpPorts = mutableListOf<String>()
            val tcpPorts = mutableListOf<String>()
            val availablePorts = if (server.encryptPort.isNullOrEmpty())
                if (server.tdpoports.isNullOrEmpty())
                    null
                else
                    server.tdpoports
            else
                server.encryptPort

            if (availablePorts != null) {
                for (pair in availablePorts.split(",")) {
                    val group = pair.split(":")
                    if (group[0] == "udp") {
                        udpPorts.add(group[1])
                    } else if (group[0] == "tcp") {
                        tcpPorts.add(group[1])
                    }
                }
            }

            if (udpPorts.isNotEmpty()) {
                smartVpnList.add(ServerRoute(server.tdphost, udpPorts.random(), true, server.tdpalisa_name))
            }

            if (tcpPorts.isNotEmpty()) {
                scpVpnList.add(ServerRoute(server.tdphost, tcpPorts.random(), false, server.tdpalisa_name))
            }
        }

        val connectionTaskList: MutableList<ServerProfile>

        when (connectType) {
            1 -> {
               //开启SMART模式
                connectionTaskList = mutableListOf()
                if (supportSmart && smartVpnList.isNotEmpty()) {
                    // A missing user name or password becomes an empty string. The profile takes
                    // the whole smart list, which holds one route per type-2 config.
                    connectionTaskList.add(ServerProfile(selectedServer.value?.userName ?: "", selectedServer.value?.passWord ?: "", smartVpnList))
                }
            }
            2 -> {
                // 开启SCP模式
                connectionTaskList = mutableListOf()
                if (supportScp && scpVpnList.isNotEmpty()) {
                    connectionTaskList.add(ServerProfile(selectedServer.value?.userName ?: "", selectedServer.value?.passWord ?: "", scpVpnList))
                }
            }
            0 -> {
                //自动模式
                connectionTaskList = mutableListOf()
                // Each protocol's routes go only into the first matching config
                var addSmart = true
                var addScp = true
                // Example: modes [tdpmode 1 with configs type 2 then type 1, tdpmode 3] give two
                // profiles. The first holds all udp routes followed by all tcp routes, and the
                // second is empty. A second tdpmode-1 entry would also get an empty list, because
                // both add flags are already cleared.
                for (mode in model.tdpconnectModes) {
                    val vpnList = mutableListOf<ServerRoute>()
                    if (mode.tdpmode == 1) {
                        for (config in mode.tdpconfigs) {
                            if (config.tdptype == 2) {
                                if (addSmart) {
                                    if (supportSmart && smartVpnList.isNotEmpty()) {
                                        vpnList.addAll(smartVpnList)
                                    }
                                    addSmart = false
                                }
                            } else if (config.tdptype == 1 && addScp) {
                                if (supportScp && scpVpnList.isNotEmpty()) {
                                    vpnList.addAll(scpVpnList)
                                }
                                addScp = false
                            }
                        }
                    }
                    // Auto mode adds one profile for every connect mode, even when its route list
                    // is empty. The empty check below therefore only stops modes 1, 2 and unknown
                    // types.
                    connectionTaskList.add(ServerProfile(selectedServer.value?.userName ?: "", selectedServer.value?.passWord ?: "", vpnList))
                }
            }
            else -> {
                connectionTaskList = mutableListOf()
            }
        }

        // This is reached, for example, when connectType is 1 and no udp route exists, or when
        // connectType is unknown.
        if (connectionTaskList.isEmpty()) {
            action()
            return
        }

        log("""连接vpn类型（0.Auto 1.OpenUdp 2.OpenTcp）：$connectType""")
        log("""传给VPN Core的信息：$connectionTaskList""")

        // blackList here is a flag from the config, not a list.
        val filtered = model.blackList
        // Package exclusions come from a comma-separated string resource. When the flag is false,
        // ListenerHub's existing excepts are left unchanged rather than cleared.
        if (filtered) {
            val excepts = HashSet<String>()
            val blackList = activity.getString(R.string.BlackList)
            if (!blackList.isBlank()) {
                // Entries are not trimmed, so "a, b" stores " b" with a leading space. A blank
                // resource still replaces the excepts with an empty set.
                for (pair in blackList.split(",")) {
                    excepts.add(pair)
                }
            }
            log("""vpn过滤包名：$excepts""")
            ListenerHub.get().excepts = excepts.toHashSet()
        } else {
            log("""vpn过滤黑名单状态为：${filtered}""")
        }

        // The connecting flag is set before the connect call, so status observers see it during
        // connection setup.
        VpnStatus.connecting = true
        // Profiles are passed in the order built. In auto mode that order follows tdpconnectModes.
        VpnManager.get().connect(activity, connectionTaskList)
    }

    /**
     * Takes the server list from the "tdp_vpn_list" pref, which is filled once from the bundled
     * asset. method gets the servers only when the parsed list is non-empty. An empty list, a
     * missing asset and a blank asset all give null.
     */
    fun requestVpnList(context: Context, method: (List<Tdpserver>?) -> Unit) {
        val onLoaded: (TdpVpslistModel?) -> Unit = { model ->
            if (model != null && model.tdpservers.isNotEmpty()) {
                val servers = model.tdpservers
                log("""vpServers.size = ${servers.size}""")
                // A non-empty list is delivered on an IO coroutine, but a null result is delivered
                // synchronously on the calling thread, so callers must not assume either thread.
                GlobalScope.launch(Dispatchers.IO) {
                    method(servers)
                }
            } else {
                method(null)
            }
        }

        val vpnListStr =
            SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_vpn_list", "") as String

        // On first use, the bundled vps.json is copied into prefs. Later calls read only the
        // stored copy, so an updated asset is not picked up.
        if (vpnListStr.isBlank()) {
            val vpsJson =
                AssetViewUtils.readTextFromAssets(
                    context,
                    "vps.json"
                )
            if (!vpsJson.isNullOrBlank()) {
                log("""本地vpn列表信息为： $vpsJson""")
                // The raw text is stored before it is parsed, so later calls parse the same stored
                // text even if parsing fails here. A parse failure throws out of this method.
                SharedPrefs.accessor.putValue(context, "tdp_vpn_list", vpsJson)
                val vpnList = Gson().fromJson(vpsJson, TdpVpslistModel::class.java)
                onLoaded(vpnList)
            } else {
                onLoaded(null)
            }
        } else {
            val vpnList = Gson().fromJson(vpnListStr, TdpVpslistModel::class.java)
            onLoaded(vpnList)
        }
    }

    /**
     * Reads the server list, pings it, narrows it to the config's countries, then
     * FilteredServerCallback picks a server, sets it as selected and hands the list to callback,
     * on the main thread.
     */
    fun loadVpnList(context: Context, callback: (MutableList<Tdpserver>?) -> Unit = EmptyListAction) {
        requestVpnList(context) { servers ->
            if (servers == null) {
                callback(null)
            } else {
                // requestVpnList may call back on an IO thread, so filtering moves to the main
                // dispatcher. In the null case, callback runs on whatever thread requestVpnList
                // used, which is the caller's.
                GlobalScope.launch(Dispatchers.Main) {
                    filterPingValueTdp(servers.toMutableList(), context, FilteredServerCallback(callback))
                }
            }
        }
    }

    /**
     * Adapts VpnPermissionChecker's callback interface to a lambda, passing has through unchanged.
     */
    fun requestVpnPermission(activity: FragmentActivity, method: (Boolean) -> Unit) {
        VpnPermissionChecker.checkerVpnPermission(activity, object : VpnPermissionChecker.Callback {
            override fun onResult(has: Boolean) {
                method(has)
            }
        })
    }

    /**
     * Builds a report of the connection result and sends it with the IP stored under
     * "tdp_ip_json". Each ServerEntry becomes one tdpportsInfo element; a failed entry on port 443
     * gives tdpport 443 and tdpstatus 0, plus its time and type. It runs on GlobalScope's default
     * dispatcher, so it outlives the caller.
     */
    fun updateServerTdp(info: List<ServerEntry>) {
        log("""VPN Core返回的信息：$info""")
        GlobalScope.launch {
            // The report is sent 3 s later and reads selectedServer at that time, not when the
            // entries arrived.
            delay(3000)

            val eventMap = JsonObject()
            eventMap.addProperty("tdpauto", connectType.toString())
            // The ping value is truncated to an integer. A missing server or ping reports 0.
            eventMap.addProperty("tdppingTime", selectedServer.value?.pingValue?.toInt() ?: 0)
            eventMap.addProperty("tdpserverIp", selectedServer.value?.tdphost ?: "")
            eventMap.addProperty("tdpserverCountry", selectedServer.value?.tdpcountry ?: "")
            eventMap.addProperty("tdpserverAlias", selectedServer.value?.tdpalisa_name ?: "")

            val portsList = JsonArray()
            for (item in info) {
                val newMap = JsonObject()
                newMap.addProperty("tdpport", item.port)
                // A failed entry is reported as 0 and a successful one as 1.
                newMap.addProperty("tdpstatus", if (item.failed) 0 else 1)
                newMap.addProperty("tdptimes", item.time)
                newMap.addProperty("tdptype", item.type)
                portsList.add(newMap)
            }
            eventMap.add("tdpportsInfo", portsList)

            val locationStr =
                SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_ip_json", "") as String
            // Gson returns null for an empty stored string, so the IP falls back to an empty
            // string.
            val location: TdpLocationModel? = Gson().fromJson(locationStr, TdpLocationModel::class.java)

            TDPHttpRequest.requestServer(
                location?.ip ?: "",
                eventMap
            )
        }
    }

    /**
     * Read only by showConnectingTip. Setting it to false blocks every action guarded there.
     */
    var tipEnabled = true
    /**
     * State 1 is the one MainActivity treats as preparation, so guarded actions are held back
     * while a connection is being set up.
     */
    fun showConnectingTip(context: Context, method: () -> Unit) {
        // method runs only when the VPN state is not 1 and tipEnabled is true. Otherwise a
        // toast is shown and method is skipped.
        if (TDPApp.vpnStateLiveData.value != 1 && tipEnabled) {
            method()
        } else {
            try {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, R.string.connecting_tip, Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
