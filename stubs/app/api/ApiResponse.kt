// Stand-in for the instrumentation SDK's API response: the failure, or the JSON body.
package app.api

import org.json.JSONObject

class ApiResponse(val error: Exception?, val body: JSONObject?)
