package app.dialog

/** Callback that ignores the Boolean it receives. */
internal val NoOpBooleanCallback: (Boolean) -> Unit = {}
