/*
 * Collects session analytics events in a single shared a0 instance obtained through b(). Events
 * come in through d, either from callers or from the lifecycle callback n, which emits type 4 on
 * foreground and type 5 on background. Until flag c is set they pile up in f; after that c() pairs
 * or holds them, and the rest are handed to executor b as SessionEventTask jobs. The static a()
 * sends a batch through client i, then passes each event to m.x with a raised attempt count or to
 * m.f. c, d and a() all lock on the instance.
 */
package com.vungle.warren;

import android.support.v4.media.c_2;
import android.util.Log;

import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import lifecycle.ActivityTracker;
import model.SessionEvent;
import network.ApiResponse;
import tasks.SessionEventTask;
import time.Clock;

public final class a0 {
    public static a0 o;
    public static long p;
    public Clock a;
    public ExecutorService b;
    /**
     * Read as seconds in onForeground, where it is multiplied by 1000; a value of -1 or less turns
     * the view-count reset off.
     */
    public long d;
    public b_2 e;
    public VungleApiClient i;
    /**
     * Count of type 1 events not yet matched by a type 2 event.
     */
    public int l;
    public a_2 m;
    public boolean c = false;
    public final List<SessionEvent> f = Collections.synchronizedList(new ArrayList<>());
    public final ArrayList<String> g = new ArrayList<>();
    public final HashMap<String, SessionEvent> h = new HashMap<>();
    /**
     * Attempt limit used by a(): after a failed send, an event is kept for retry only while its
     * sendAttempts is below this value.
     */
    public int j = 40;
    public AtomicInteger k = new AtomicInteger();
    public ActivityTracker.LifecycleCallback n = new ActivityTracker.LifecycleCallback() {
        // Time of the last onBackground in milliseconds; it stays 0 until then, so a foreground
        // before any background emits nothing.
        public long a;

        @Override
        public final void onForeground() {
            // Resumed from background
            if (a <= 0L) {
                return;
            }
            Objects.requireNonNull(a0.this.a);
            long backgroundTime = System.currentTimeMillis() - a;
            long viewTimeoutSeconds = a0.this.d;
            // Example: away from 10,000 to 70,000 ms gives 60,000; with d at 30 the threshold is
            // 30,000, so the ordinal count resets, provided e is set.
            if (viewTimeoutSeconds > -1L
                    && backgroundTime > 0L
                    && backgroundTime >= viewTimeoutSeconds * 1000L
                    && a0.this.e != null) {
                // reset ordinal count if user is away from
                // the app for too long
                Vungle._instance.hbpOrdinalViewCount.set(0);
            }
            JsonObject fgEvent = new JsonObject();
            fgEvent.addProperty("event", androidx.activity.b_2.a(4));
            a0.this.d(new SessionEvent(4, fgEvent));
        }

        @Override
        public final void onBackground() {
            // Going background
            JsonObject event = new JsonObject();
            event.addProperty("event", androidx.activity.b_2.a(5));
            a0.this.d(new SessionEvent(5, event));
            Objects.requireNonNull(a0.this.a);
            a = System.currentTimeMillis();
        }
    };

    // Sends the events in one batch; failed events under the retry limit are kept with a raised attempt count
    public static void a(a0 tracker, List<SessionEvent> data) throws DatabaseHelper.DBException {
        synchronized (tracker) {
            if (tracker.c && !data.isEmpty()) {
                JsonArray jsonArray = new JsonArray();
                for (SessionEvent analyticsEvent : data) {
                    // Events whose JSON is not an object are left out of the request but are still
                    // handled by the result loop below, which walks data.
                    JsonElement jsonElement = JsonParser.parseString(analyticsEvent.toJson());
                    if (jsonElement instanceof JsonObject) {
                        jsonArray.add(jsonElement.getAsJsonObject());
                    }
                }
                try {
                    ApiResponse response = tracker.i.m(jsonArray).execute();
                    for (SessionEvent event : data) {
                        // On success every event goes to m.f. On failure with limit 40, an event
                        // at 39 attempts moves to 40 and goes to m.x, while one already at 40 goes
                        // to m.f.
                        if (!response.isSuccessful()) {
                            int attempts = event.sendAttempts;
                            if (attempts < tracker.j) {
                                attempts++;
                                event.sendAttempts = attempts;
                                tracker.m.x(event);
                                continue;
                            }
                        }
                        tracker.m.f(event);
                    }
                } catch (IOException e) {
                    Log.e("a0", "Sending session analytics failed " + e.getLocalizedMessage());
                }
                tracker.k.set(0);
            }
        }
    }

    public static a0 b() {
        if (o == null) {
            o = new a0();
        }
        return o;
    }

    // Returns true when the event must not be submitted right away
    public final synchronized boolean c(SessionEvent event) {
        int type = event.type;
        if (1 == type) {
            this.l++;
            return false;
        }
        // A type 2 event is held only when no type 1 is open: the sequence 1, 2, 2 returns false,
        // false, true.
        if (2 == type) {
            int activeCount = this.l;
            if (activeCount > 0) {
                this.l = activeCount - 1;
                return false;
            }
            return true;
        }
        if (7 == type) {
            g.add(event.getString(1));
            return false;
        }
        if (8 == type) {
            // ArrayList.remove drops one occurrence, so two type 7 events with the same string
            // need two type 8 events.
            if (g.contains(event.getString(1))) {
                g.remove(event.getString(1));
                return false;
            }
            return true;
        }
        if (11 == type) {
            // keyed events
            if (event.getString(6) == null) {
                h.put(event.getString(8), event);
                return true;
            }
            SessionEvent pending = h.get(event.getString(8));
            if (pending != null) {
                h.remove(event.getString(8));
                event.payload.remove(c_2.a(8));
                String urlToken = pending.getString(4);
                event.payload.addProperty(c_2.a(4), urlToken);
                return false;
            }
            return !event.getString(6).equals("none");
        }
        return false;
    }

    public final void d(SessionEvent event) {
        synchronized (this) {
            if (event == null) {
                return;
            }
            // Before c is set, events skip the c() filter and are buffered in f.
            if (!c) {
                f.add(event);
                return;
            }
            if (!c(event)) {
                synchronized (this) {
                    ExecutorService executor = b;
                    // With no executor, an event that passed the filter is neither submitted nor
                    // buffered.
                    if (executor != null) {
                        executor.submit(new SessionEventTask(this, event));
                    }
                }
            }
        }
    }

    /**
     * Has no methods; field e of this type is only tested against null in onForeground.
     */
    public interface b_2 {}
}
