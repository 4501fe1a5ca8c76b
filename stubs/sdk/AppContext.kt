// Stand-in for the instrumentation SDK's application id: the package of app.api.AppContext's
// context.
package sdk

object AppContext {
    fun appId(): String = app.api.AppContext.context().packageName
}
