// Stand-in for kotlinx.coroutines' internal thread-local event loop for unconfined resumes: a
// use count and a queue of tasks run on this thread.
package bg

class n1_2 {
    private var useCount = 0
    private val queue = ArrayDeque<Runnable>()

    /** True while an unconfined loop runs on this thread. */
    fun c0(): Boolean = useCount > 0

    /** Queues a task on the running loop. */
    fun a0(task: Runnable) = queue.addLast(task)

    fun b0(unconfined: Boolean) {
        useCount++
    }

    /** Runs one queued task; false when none was left. */
    fun e0(): Boolean {
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun Y(unconfined: Boolean) {
        useCount--
    }

    companion object {
        private val loops = ThreadLocal.withInitial { n1_2() }

        /** This thread's loop. */
        @JvmStatic
        fun a(): n1_2 = loops.get()
    }
}
