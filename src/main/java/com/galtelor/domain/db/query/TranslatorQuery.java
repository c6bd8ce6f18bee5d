/*
 * Defines the Translator table: an integer Id primary key, four title text columns that reject
 * null, and a TypeId integer that accepts null. It passes the create statement and table name to
 * the helper.
 */
package com.galtelor.domain.db.query;

public class TranslatorQuery {

  protected final String TABLE_NAME = "Translator";

  protected final String COLUMN_ID = "Id";
  protected final String COLUMN_TITLE = "Title";
  protected final String COLUMN_TITLE_GR_RUS = "TitleGrRus";
  protected final String COLUMN_TITLE_GR_RUS2 = "TitleGrRus2";
  protected final String COLUMN_TITLE2 = "Title2";
  protected final String COLUMN_TYPE_ID = "TypeId";

  /**
   * The create statement orders the columns Id, Title, TitleGrRus, Title2, TitleGrRus2, TypeId, so
   * SELECT * rows follow that order.
   */
  protected final String DATABASE_CREATE =
      new StringBuilder("create table ")
          .append(TABLE_NAME)
          .append("(")
          .append(COLUMN_ID)
          .append(" integer primary key, ")
          .append(COLUMN_TITLE)
          .append(" text not null, ")
          .append(COLUMN_TITLE_GR_RUS)
          .append(" text not null, ")
          .append(COLUMN_TITLE2)
          .append(" text not null, ")
          .append(COLUMN_TITLE_GR_RUS2)
          .append(" text not null,")
          .append(COLUMN_TYPE_ID)
          .append(" integer")
          .append(");")
          .toString();

  /**
   * This list puts TitleGrRus2 directly after TitleGrRus, so cursor positions from a query using
   * this projection differ from SELECT * positions for the later columns.
   */
  protected String[] allColumns = {COLUMN_ID, COLUMN_TITLE,
      COLUMN_TITLE_GR_RUS, COLUMN_TITLE_GR_RUS2,
      COLUMN_TYPE_ID
  };

  public String getDbCreate() {
    return DATABASE_CREATE;
  }

  public String getTbName() {
    return TABLE_NAME;
  }

}
