// Stand-in for the instrumentation SDK's error report upload callback: deletes the reports once
// the server answers with success true.
package h9

import app.api.ApiClient
import app.api.ApiResponse

class d_2(private val reports: MutableList<a_2>) : ApiClient.Callback {
    override fun onResponse(response: ApiResponse) {
        if (response.error == null && response.body?.optBoolean("success") == true) {
            reports.forEach { it.delete() }
        }
    }
}
