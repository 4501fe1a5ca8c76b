// Stand-in for the instrumentation SDK's error report read from its file: message (b) and time (c).
package h9

import org.json.JSONObject
import java.io.File

class a_2(private val file: File) {
    private val json = try { JSONObject(file.readText()) } catch (e: Exception) { JSONObject() }
    @JvmField val b: String? = if (json.has("error_message")) json.getString("error_message") else null
    @JvmField val c: Long? = if (json.has("timestamp")) json.getLong("timestamp") else null

    fun delete() = file.delete()

    override fun toString(): String = json.toString()
}
