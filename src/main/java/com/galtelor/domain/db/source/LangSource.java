/*
 * Stores the user's culture string as row 1 of the Lang table. open() must run before any other
 * method, because database is null until then. createUserLang and getUserLang skip their work when
 * the database is closed, while isTableEmpty and updateUserLang use it directly. getUserLang
 * returns a default LangDto when the database is closed or no row exists.
 */
package com.galtelor.domain.db.source;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galtelor.AppStart;
import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.db.query.LangQuery;
import com.galtelor.domain.models.dto.LangDto;

import javax.inject.Inject;

public class LangSource extends LangQuery {


  @Inject
  MySQLiteHelper dbHelper;
  SQLiteDatabase database;

  public LangSource() {
    super();
    AppStart.getApp().getApiComponent().inject(this);
  }

  public void close() {
    dbHelper.close();
  }

  public void createUserLang(LangDto dto) {

    if (database.isOpen()) {

      ContentValues values = new ContentValues();
      values.put(COLUMN_OBJECT_ID, 1);
      values.put(COLUMN_CULTURE, dto.getCulture());

      // Only the first insert with ObjectId 1 succeeds; later ones return -1, so any change after
      // that has to go through updateUserLang.
      database.insert(TABLE_NAME, null, values);
    }
  }

  public LangDto getUserLang() {

    LangDto lang;

    if (database.isOpen()) {

      String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_OBJECT_ID
          + " LIKE '%" + 1 + "%'";

      Cursor cursor = database.rawQuery(selectQuery, null);

      cursor.moveToFirst();

      if (cursor.getCount() > 0) {
        // Index 1 is Culture, following the column order of the create statement.
        lang = new LangDto(cursor.getString(1));
        cursor.close();
        return lang;
      } else {
        cursor.close();
      }
    }
    return new LangDto();
  }

  public boolean isTableEmpty() {

    String selectQuery = "SELECT count(*) FROM " + getTbName();

    Cursor cursor = database.rawQuery(selectQuery, null);

    cursor.moveToFirst();

    if (cursor.getInt(0) == 0) {
      // Make sure to close the cursor
      cursor.close();
      return true;
    } else {
      cursor.close();
      return false;
    }
  }

  public void open() throws SQLException {
    database = dbHelper.getWritableDatabase();
  }

  public void updateUserLang(LangDto dto) {

    ContentValues values = new ContentValues();
    values.put(COLUMN_OBJECT_ID, 1);
    values.put(COLUMN_CULTURE, dto.getCulture());

    // This affects zero rows until row 1 exists, so createUserLang has to have run first.
    database.update(TABLE_NAME, values, COLUMN_OBJECT_ID + "=1", null);
  }

}
