// Stand-in for the ad SDK's repository (not served), kept in memory: the session events not yet
// sent. x saves (or keeps) an event, f deletes it.
package com.vungle.warren.persistence;

import java.util.ArrayList;
import java.util.List;

import model.SessionEvent;

public final class a_2 {
    public final List<SessionEvent> events = new ArrayList<>();

    public synchronized void x(SessionEvent event) throws DatabaseHelper.DBException {
        if (!events.contains(event)) {
            events.add(event);
        }
    }

    public synchronized void f(SessionEvent event) throws DatabaseHelper.DBException {
        events.remove(event);
    }
}
