/*
 * Holds one event's two identifiers, title, intro, start and end dates and list position; only
 * eventId can change after construction.
 */
package com.galtelor.domain.models;

public class Event{
    int objectId;
    int position;
    long eventId;
    String title;
    String intro;
    /**
     * Dates are kept as raw strings; nothing here parses or checks their format.
     */
    String dateStart;
    String dateEnd;

    /**
     * Leaves the other fields at their defaults: eventId and position 0, and all strings null.
     */
    public Event(int objectId){
        this.objectId = objectId;
    }

    public Event(int objectId, long eventId, String title, String intro, String dateStart, String dateEnd, int position) {
        this.objectId = objectId;
        this.eventId = eventId;
        this.title = title;
        this.intro = intro;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.position = position;
    }

    public long getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getPosition() {
        return position;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
