/*
 * Holds the Events table's name, its seven column names and the create statement built from them.
 * The helper runs that statement, and EventSource inherits the names for its queries. ObjectId is
 * the integer primary key. Title, Intro and both dates are text columns that reject null, while
 * EventId and Position accept null.
 */
package com.galtelor.domain.db.query;

public class EventQuery {

  protected final String TABLE_NAME = "Events";

  protected final String COLUMN_OBJECT_ID = "ObjectId";
  protected final String COLUMN_EVENT_ID = "EventId";
  protected final String COLUMN_TITLE = "Title";
  protected final String COLUMN_INTRO = "Intro";
  protected final String COLUMN_DATE_START = "DateStart";
  protected final String COLUMN_DATE_END = "DateEnd";
  protected final String COLUMN_POSITION = "Position";

  /**
   * Both dates are stored as text, so any SQL ordering or range test on them compares strings, not
   * dates.
   */
  protected final String DATABASE_CREATE =
      new StringBuilder("create table ")
          .append(TABLE_NAME)
          .append("(")
          .append(COLUMN_OBJECT_ID)
          .append(" integer primary key, ")
          .append(COLUMN_EVENT_ID)
          .append(" integer, ")
          .append(COLUMN_TITLE)
          .append(" text not null, ")
          .append(COLUMN_INTRO)
          .append(" text not null, ")
          .append(COLUMN_DATE_START)
          .append(" text not null, ")
          .append(COLUMN_DATE_END)
          .append(" text not null,")
          .append(COLUMN_POSITION)
          .append(" integer")
          .append(");")
          .toString();

  /**
   * The order of this list fixes the cursor indexes 0 to 6 that EventSource.cursorToObject reads
   * by position, so reordering it means changing both places.
   */
  protected String[] allColumns = {COLUMN_OBJECT_ID, COLUMN_EVENT_ID,
      COLUMN_TITLE, COLUMN_INTRO, COLUMN_DATE_START,
      COLUMN_DATE_END, COLUMN_POSITION
  };

  public String getDbCreate() {
    return DATABASE_CREATE;
  }

  public String getTbName() {
    return TABLE_NAME;
  }
}
