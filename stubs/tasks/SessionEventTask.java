// Stand-in for the ad SDK's session event task (not served): stores the event, and once BATCH
// events were stored since the last send, sends every stored event in one batch.
package tasks;

import android.util.Log;

import com.vungle.warren.a0;
import com.vungle.warren.persistence.DatabaseHelper;

import java.util.ArrayList;

import model.SessionEvent;

public final class SessionEventTask implements Runnable {
    public static final int BATCH = 20;

    private final a0 tracker;
    private final SessionEvent event;

    public SessionEventTask(a0 tracker, SessionEvent event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            tracker.m.x(event);
            if (tracker.k.incrementAndGet() >= BATCH) {
                a0.a(tracker, new ArrayList<>(tracker.m.events));
            }
        } catch (DatabaseHelper.DBException e) {
            Log.e("SessionEventTask", "Storing session event failed", e);
        }
    }
}
