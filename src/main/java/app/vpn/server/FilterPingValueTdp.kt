/*
 * Measures every server's ping concurrently, then sorts and caches the servers. It narrows them to
 * configured preferred countries and passes the callback only servers within 20% of the best ping,
 * or null if none remain.
 */
package app.vpn.server

import android.content.Context
import app.vpn.server.VpsUtils.cachedServers
import com.google.gson.Gson
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.SharedPrefs

suspend fun filterPingValueTdp(servers: MutableList<Tdpserver>, context: Context, callback: (MutableList<Tdpserver>?) -> Unit) {
    coroutineScope {
        val jobs = mutableListOf<Job>()
        // Children launched inside this job make joining it wait for every ping, so sorting sees
        // filled-in values.
        jobs += launch {
            servers.forEach {
                launch {
                    val ip = it.tdphost
                    // The result is written onto the server object itself, so the caller's
                    // elements change.
                    it.pingValue = withContext(Dispatchers.IO) {
                        pingHost(ip)
                    }.toFloat()
                }
            }
        }
        jobs.forEach {
            it.join()
        }
    }

    val sortPingValue = servers.sortedWith(PingValueComparator()).toMutableList()
    // The cache gets the full sorted list, before country filtering.
    cachedServers.clear()

    cachedServers.addAll(sortPingValue)

    // A blank stored config means no country preference.
    val configStr =
        SharedPrefs.accessor.getValue(context, "tdp_global_config", "") as String
    var firstCountry = ""
    if (!configStr.isBlank()) {
        firstCountry = Gson().fromJson(
            configStr,
            TdpConfigModel::class.java
        ).firstCountry ?: ""
    }

    var filterPingValue = sortPingValue

    if (firstCountry.isNotBlank()) {
        // The comma-separated list is matched case-insensitively and keeps ping order; e.g.
        // "us,jp" keeps US and JP servers.
        val selectCountries = firstCountry.split(",")
        val countryServers = ArrayList<Tdpserver>()
        sortPingValue.forEach {
            selectCountries.forEach { c ->
                if (it.tdpcountry.equals(c, ignoreCase = true)) {
                    countryServers.add(it)
                }
            }
        }
        // With no matching server, the whole sorted list is used.
        if (countryServers.isNotEmpty()) {
            filterPingValue = countryServers
        }
    }

    "过滤最优国家后的列表 ：$filterPingValue"
    // Sorted ascending, so index 0 holds the lowest ping. With a minimum of 50, servers up to 60
    // pass. An empty list gives null.
    val minPingValue = filterPingValue.firstOrNull()?.pingValue ?: return callback(null)
    val nearBestServers =
        filterPingValue.filter { it.pingValue <= minPingValue.times(1.2) }.toMutableList()
    callback(nearBestServers)
}

/**
 * Orders servers ascending by pingValue.
 */
private class PingValueComparator : Comparator<Tdpserver> {
    override fun compare(o1: Tdpserver, o2: Tdpserver): Int {
        return compareValues(o1.pingValue, o2.pingValue)
    }
}
