// Stand-in for the Easemob chat SDK's event (com.easemob.EMNotifierEvent); the chat server is out
// of reach, so only the run itself can make one.
package com.easemob;

public class EMNotifierEvent {
    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Event event;

    public EMNotifierEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
