// Stand-in for the instrumentation SDK's API client: the callback an upload answers.
package app.api

object ApiClient {
    interface Callback {
        fun onResponse(response: ApiResponse)
    }
}
