/*
 * Defines the Unseen table as an integer ObjectId primary key plus a Count integer that accepts
 * null, and hands its create statement and table name to the helper and to UnseenSource.
 */
package com.galtelor.domain.db.query;

public class UnseenQuery {

  protected final String TABLE_NAME = "Unseen";

  protected final String COLUMN_OBJECT_ID = "ObjectId";
  protected final String COLUMN_COUNT = "Count";

  protected final String DATABASE_CREATE =
      new StringBuilder("create table ")
          .append(TABLE_NAME)
          .append("(")
          .append(COLUMN_OBJECT_ID)
          .append(" integer primary key, ")
          .append(COLUMN_COUNT)
          .append(" integer")
          .append(");")
          .toString();


  /**
   * Count is index 1, and UnseenSource reads it by that position from SELECT * rows.
   */
  protected String[] allColumns = {
      COLUMN_OBJECT_ID, COLUMN_COUNT

  };

  public String getDbCreate() {
    return DATABASE_CREATE;
  }

  public String getTbName() {
    return TABLE_NAME;
  }
}
