/*
 * Every read and write here calls open() first, so this source works without an earlier explicit
 * open() call. init() seeds the counter with 0 through createIfTableEmpty. After that,
 * updateUnseen overwrites row 1 and getUnseen reads it back.
 */
package com.galtelor.domain.db.source;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galtelor.AppStart;
import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.db.query.UnseenQuery;
import com.galtelor.domain.models.dto.UnseenDto;

import javax.inject.Inject;

/**
 * One-row unseen counter at ObjectId 1. open() fetches the database while the field is null or
 * closed, so later calls reuse that same object until close().
 */
public class UnseenSource extends UnseenQuery {

  @Inject
  MySQLiteHelper dbHelper;
  SQLiteDatabase database;

  public UnseenSource() {
    super();
    AppStart.getApp().getApiComponent().inject(this);

  }

  /**
   * database is read here without a null check, so open() must have run at least once. Closing the
   * helper also closes the handle stored here, so the next open() fetches a fresh one.
   */
  public void close() {

    if (database.isOpen()) {
      dbHelper.close();
    }
  }

  public void createUnseen(UnseenDto data) {
    open();

    ContentValues values = new ContentValues();
    values.put(COLUMN_OBJECT_ID, 1);
    values.put(COLUMN_COUNT, data.getCount());

    database.insert(TABLE_NAME, null, values);
  }

  public UnseenDto getUnseen() {

    UnseenDto count;

    open();
    // Reads whichever row the table returns first instead of filtering on ObjectId 1; with only
    // the seeded row present, these are the same.
    String countQuery = "SELECT * FROM " + getTbName();
    Cursor cursor = database.rawQuery(countQuery, null);
    // getCount runs the query before any move, so an empty table skips straight to the default
    // UnseenDto.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      count = new UnseenDto(cursor.getInt(1));
      // Make sure to close the cursor
      cursor.close();
      return count;
    }
    cursor.close();
    return new UnseenDto();
  }

  public void init() {
    createIfTableEmpty();
  }

  /**
   * Creates row 1 when the table is empty.
   */
  public void createIfTableEmpty() {

    open();

    String countQuery = "SELECT count(*) FROM " + getTbName();

    Cursor cursor = database.rawQuery(countQuery, null);

    cursor.moveToFirst();

    // count(*) always returns one row. A zero count seeds row 1 with Count 0, and a table that
    // already has rows is left untouched, so repeated init() calls add nothing.
    if (cursor.getInt(0) == 0) {
      createUnseen(new UnseenDto(0));
    }
    cursor.close();
  }

  public void open() throws SQLException {
    if (database == null || !database.isOpen()) {
      database = dbHelper.getWritableDatabase();
    }
  }

  public void updateUnseen(UnseenDto data) {

    open();

    ContentValues values = new ContentValues();
    values.put(COLUMN_OBJECT_ID, 1);
    values.put(COLUMN_COUNT, data.getCount());

    // This changes nothing if row 1 was never created, which is why init() has to seed it first.
    database.update(TABLE_NAME, values, COLUMN_OBJECT_ID + "=1", null);
  }
}
