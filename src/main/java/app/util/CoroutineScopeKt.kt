/*
 * Provides fire-and-forget coroutine launching. launchInGlobalScope forwards to launchInScope with
 * an empty context, and launchInScope builds a fresh scope per call whose handler prints uncaught
 * failures. The JvmName annotation keeps the generated Java class named CoroutineScopeKt.
 */
@file:JvmName("CoroutineScopeKt")

package app.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Exposed to Java as a plain static field, without a getter.
 */
@JvmField
val integerQueue = LinkedList<Int>()

/**
 * Each call makes a new scope with its own SupervisorJob that nothing cancels. Failures are only
 * printed, and other launches are not affected.
 */
fun launchInScope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    // Keyed as CoroutineExceptionHandler, so uncaught exceptions of the launched coroutine land in
    // handleException instead of the thread's default handler.
    val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    val scope:CoroutineScope = CoroutineScope(
        SupervisorJob() + errorHandler
    )
    // The given context is added over the scope's, so a dispatcher in it picks the thread while
    // the job and handler come from the scope.
    scope.launch(context, block = block)
}

/**
 * The context has no dispatcher, so the block runs on Dispatchers.Default.
 */
fun launchInGlobalScope(block: suspend CoroutineScope.() -> Unit) {
    launchInScope(
        context = EmptyCoroutineContext,
        block = block
    )
}
