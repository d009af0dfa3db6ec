/*
 * Immutable event value that pairs a reward slot number with an id; both fields are set once in
 * the constructor and only read afterwards.
 */
package com.garrilix.common.event;

/** Posted when a reward video at a TaskPosition was watched and the backend granted its reward. */
public class TaskDoneEvent {
    private final int position;
    private final String id;

    public TaskDoneEvent(int position, String id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }
}
