// Stand-in for the instrumentation SDK's application context holder: the context it is given.
package app.api

import android.content.Context

object AppContext {
    lateinit var app: Context

    fun context(): Context = app
}
