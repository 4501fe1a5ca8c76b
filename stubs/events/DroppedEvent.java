// Stand-in for the data-transport dropped-event record (an SDK internal): why an event was dropped.
package events;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
