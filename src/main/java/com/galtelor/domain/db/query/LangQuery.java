/*
 * Defines the Lang table as an integer ObjectId key plus a Culture text column that rejects null,
 * and gives its create statement and names to the helper and to LangSource.
 */
package com.galtelor.domain.db.query;

public class LangQuery {


  protected final String TABLE_NAME = "Lang";

  protected final String COLUMN_OBJECT_ID = "ObjectId";
  protected final String COLUMN_CULTURE = "Culture";

  protected final String DATABASE_CREATE =
      new StringBuilder("create table ")
          .append(TABLE_NAME)
          .append("(")
          .append(COLUMN_OBJECT_ID)
          .append(" integer primary key, ")
          .append(COLUMN_CULTURE)
          .append(" text not null")
          .append(");")
          .toString();


  /**
   * Culture sits at index 1, and LangSource reads it from that position in SELECT * rows.
   */
  protected String[] allColumns = {
      COLUMN_OBJECT_ID, COLUMN_CULTURE

  };

  public String getDbCreate() {
    return DATABASE_CREATE;
  }

  public String getTbName() {
    return TABLE_NAME;
  }
}
