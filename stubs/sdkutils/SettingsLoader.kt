// Stand-in for the instrumentation SDK's fetched app settings, kept in memory by app id.
package sdkutils

object SettingsLoader {
    class Settings(@JvmField val json: String?)

    @JvmField
    val settings = HashMap<String, Settings>()

    fun load(appId: String, forceRequery: Boolean): Settings? = settings[appId]
}
