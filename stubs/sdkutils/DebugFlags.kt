// Stand-in for the instrumentation SDK's JSON helper.
package sdkutils

import org.json.JSONArray

object DebugFlags {
    fun toStringList(array: JSONArray): List<String> = List(array.length()) { array.getString(it) }
}
