// Stand-in for the instrumentation SDK's report utility: the report directory (under the app's
// files), the upload of reports as a JSON POST to uploadUrl, and the blocked-thread check.
package app.report

import app.api.ApiClient
import app.api.ApiResponse
import app.api.AppContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object ReportStore {
    @JvmField
    var uploadUrl: String? = null

    /** The directory reports are written to, or null when it can't be had. */
    fun reportDirectory(): File? = try {
        File(AppContext.context().filesDir, "instrument").takeIf { it.isDirectory || it.mkdirs() }
    } catch (e: Exception) {
        null
    }

    /** Posts {key: reports} and hands the outcome to callback; a 2xx answer's body is parsed as JSON. */
    fun upload(key: String, reports: JSONArray, callback: ApiClient.Callback) {
        val response = try {
            val connection = URL(uploadUrl ?: throw IOException("No upload URL")).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(JSONObject().put(key, reports).toString().toByteArray()) }
            val code = connection.responseCode
            if (code !in 200..299) {
                ApiResponse(IOException("HTTP $code"), null)
            } else {
                val text = connection.inputStream.bufferedReader().use { it.readText() }
                ApiResponse(null, if (text.isBlank()) null else JSONObject(text))
            }
        } catch (e: Exception) {
            ApiResponse(e, null)
        }
        callback.onResponse(response)
    }

    /** True when the thread is busy or stuck rather than waiting for messages in its looper. */
    fun isBlocked(thread: Thread): Boolean {
        val top = thread.stackTrace.firstOrNull() ?: return false
        return !(top.className == "android.os.MessageQueue" && top.methodName == "nativePollOnce")
    }
}
