package app.queue

import connection.ServerEntry

object PendingQueue {

    @JvmField
    val queue = ArrayList<ServerEntry>()

    // Adds the entry, or marks the last queued one as pending; does nothing while an entry is pending.
    @JvmStatic
    fun setPending(server: ServerEntry, value: Boolean) {
        val anyPending = queue.any { it.pending }
        if (anyPending) return

        // A false value queues the entry; true only flags the last queued entry, and does nothing
        // on an empty queue.
        if (!value) {
            queue.add(server)
        } else if (queue.isNotEmpty()) {
            queue.last().pending = true
        }
    }
}
