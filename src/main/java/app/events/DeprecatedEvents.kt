/*
 * Strips events whose names the app settings mark deprecated, and keeps per-event lists of
 * deprecated parameters. loadConfig parses the settings JSON into the shared deprecatedNames and
 * configs; removeDeprecated then filters an event list in place, but only while enabled is true.
 */
package app.events

import sdkutils.DebugFlags
import sdkutils.SettingsLoader
import app.report.CrashReporter
import sdk.AppContext
import appevents.AppEvent
import org.json.JSONObject

object DeprecatedEvents {

    @JvmField
    val configs = ArrayList<DeprecatedEventConfig>()
    @JvmField
    val deprecatedNames = HashSet<String>()
    /**
     * removeDeprecated does nothing while this holds its starting value of false.
     */
    @JvmField
    var enabled = false

    class DeprecatedEventConfig(
        @JvmField var eventName: String,
        @JvmField var deprecatedParams: List<String>
    )

    @JvmStatic
    fun removeDeprecated(events: MutableList<AppEvent>) {
        if (CrashReporter.isReported(DeprecatedEvents::class.java)) return
        try {
            if (!enabled) return

            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedNames.contains(event.eventName)) {
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    iterator.remove()
                }
            }
        } catch (error: Throwable) {
            CrashReporter.report(error, DeprecatedEvents::class.java)
        }
    }

    // Reads the per-event settings: whole events marked deprecated, or lists of deprecated parameters.
    @Synchronized
    fun loadConfig() {
        if (CrashReporter.isReported(DeprecatedEvents)) return
        try {
            val appId = AppContext.appId()
            val flags = SettingsLoader.load(appId, false)
            if (flags == null) return
            val raw = flags.json
            if (raw.isNullOrEmpty()) return
            val root = JSONObject(raw)
            // Only configs is rebuilt; names added to deprecatedNames by earlier loads stay.
            configs.clear()
            val keys = root.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val entry = root.getJSONObject(key)
                if (entry != null) {
                    // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                    // adds a to deprecatedNames and a config for b holding x.
                    if (entry.optBoolean("is_deprecated_event")) {
                        deprecatedNames.add(key)
                    } else {
                        val params = entry.optJSONArray("deprecated_param")
                        // An entry without deprecated_param still gets a config, with an empty
                        // list.
                        val config = DeprecatedEventConfig(key, ArrayList<String>())
                        if (params != null) {
                            config.deprecatedParams = DebugFlags.toStringList(params)
                        }
                        configs.add(config)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (error: Throwable) {
            // Reached only for non-Exception throwables; an Exception such as malformed JSON ends
            // the load silently, and configs may be left half rebuilt.
            CrashReporter.report(error, DeprecatedEvents)
        }
    }
}
