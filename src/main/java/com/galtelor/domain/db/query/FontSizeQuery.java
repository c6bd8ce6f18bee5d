/*
 * Defines the FontSize table as an integer ObjectId primary key plus a Size integer that accepts
 * null, and hands its create statement and table name to the helper and to FontSizeSource.
 */
package com.galtelor.domain.db.query;

public class FontSizeQuery {

  protected final String TABLE_NAME = "FontSize";

  protected final String COLUMN_OBJECT_ID = "ObjectId";
  protected final String COLUMN_SIZE = "Size";

  protected final String DATABASE_CREATE =
      new StringBuilder("create table ")
          .append(TABLE_NAME)
          .append("(")
          .append(COLUMN_OBJECT_ID)
          .append(" integer primary key, ")
          .append(COLUMN_SIZE)
          .append(" integer")
          .append(");")
          .toString();


  /**
   * Size is index 1 both here and in SELECT * rows, which is where FontSizeSource reads it.
   */
  protected String[] allColumns = {
      COLUMN_OBJECT_ID, COLUMN_SIZE

  };

  public String getDbCreate() {
    return DATABASE_CREATE;
  }

  public String getTbName() {
    return TABLE_NAME;
  }

}
