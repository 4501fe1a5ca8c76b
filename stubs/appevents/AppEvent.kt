// Stand-in for the instrumentation SDK's app event: its name.
package appevents

class AppEvent(val eventName: String)
