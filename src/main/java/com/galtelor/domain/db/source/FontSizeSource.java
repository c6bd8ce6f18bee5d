/*
 * Stores a single font size setting as the row with ObjectId 1 in the FontSize table. open() must
 * run once to set database. After that, createFontSize, getFontSize and updateFontSize reopen it
 * if it has been closed, while isTableEmpty uses it as it is. Because ObjectId 1 is the primary
 * key, only the first createFontSize can add the row. Later changes must go through
 * updateFontSize, which changes nothing while the row is absent.
 */
package com.galtelor.domain.db.source;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galtelor.AppStart;
import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.db.query.FontSizeQuery;
import com.galtelor.domain.models.dto.FontSizeDto;

import javax.inject.Inject;

public class FontSizeSource extends FontSizeQuery {

  @Inject
  MySQLiteHelper dbHelper;
  SQLiteDatabase database;


  public FontSizeSource() {
    super();
    AppStart.getApp().getApiComponent().inject(this);

  }

  public void close() {
    dbHelper.close();
  }

  public void createFontSize(FontSizeDto data) {

    if (!database.isOpen()) {
      open();
    }
    ContentValues values = new ContentValues();
    values.put(COLUMN_OBJECT_ID, 1);
    values.put(COLUMN_SIZE, data.getCurrentSize());

    // If row 1 already exists, insert returns -1 and the stored size stays as it was.
    database.insert(TABLE_NAME, null, values);
  }

  public FontSizeDto getFontSize() {

    FontSizeDto fontSize;

    if (!database.isOpen()) {
      open();
    }

    String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_OBJECT_ID
        + " LIKE '%" + 1 + "%'";

    Cursor cursor = database.rawQuery(selectQuery, null);

    cursor.moveToFirst();

    if (cursor.getCount() > 0) {
      // Index 1 is Size, following the column order of the create statement.
      fontSize = new FontSizeDto(cursor.getInt(1));
      cursor.close();
      return fontSize;
    } else {
      cursor.close();
      // With no stored row, the caller gets FontSizeDto's no-argument default.
      return new FontSizeDto();
    }
  }

  public boolean isTableEmpty() {
    String selectQuery = "SELECT count(*) FROM " + getTbName();

    Cursor cursor = database.rawQuery(selectQuery, null);

    cursor.moveToFirst();

    // count(*) always returns exactly one row, so reading column 0 after moveToFirst is valid even
    // when the table is empty.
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

  public void updateFontSize(FontSizeDto data) {

    if (!database.isOpen()) {
      open();
    }
    ContentValues values = new ContentValues();
    values.put(COLUMN_OBJECT_ID, 1);
    values.put(COLUMN_SIZE, data.getCurrentSize());

    database.update(TABLE_NAME, values, COLUMN_OBJECT_ID + "=1", null);
  }
}
