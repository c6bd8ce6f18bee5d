/*
 * Writes and reads Event rows in the Events table using the column names inherited from
 * EventQuery. The constructor fills dbHelper from the app's component. open() must then run before
 * createObject, deleteObject or getObjectById, because database stays null until open() sets it.
 * When the database is closed, those methods skip their work: lookups return null and the delete
 * does nothing. close() closes the helper itself, not just the handle held here.
 */
package com.galtelor.domain.db.source;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galtelor.AppStart;
import com.galtelor.domain.db.helper.MySQLiteHelper;
import com.galtelor.domain.db.query.EventQuery;
import com.galtelor.domain.models.Event;

import javax.inject.Inject;

public class EventSource extends EventQuery {

  @Inject
  MySQLiteHelper dbHelper;
  SQLiteDatabase database;

  public EventSource() {
    super();
    AppStart.getApp().getApiComponent().inject(this);
  }

  /**
   * Reads columns by position, so the cursor's column order must match allColumns or the table's
   * create order; for Events these two orders are the same.
   */
  private synchronized Event cursorToObject(Cursor c) {

    return new Event(
        c.getInt(0),
        c.getInt(1),
        c.getString(2),
        c.getString(3),
        c.getString(4),
        c.getString(5),
        c.getInt(6)
    );
  }

  public void close() {
    dbHelper.close();
  }

  public Event createObject(Event obj) {

    if (database.isOpen()) {

      ContentValues values = new ContentValues();
      values.put(COLUMN_OBJECT_ID, obj.getObjectId());
      values.put(COLUMN_EVENT_ID, obj.getEventId());
      values.put(COLUMN_TITLE, obj.getTitle());
      values.put(COLUMN_INTRO, obj.getIntro());
      values.put(COLUMN_DATE_START, obj.getDateStart());
      values.put(COLUMN_DATE_END, obj.getDateEnd());
      values.put(COLUMN_POSITION, obj.getPosition());

      // insert returns the new row id, or -1 on failure. Because ObjectId is the integer primary
      // key, the row id equals the ObjectId that was passed in.
      long insertId = database.insert(TABLE_NAME, null, values);

      Cursor cursor = database.query(TABLE_NAME, allColumns, COLUMN_OBJECT_ID + " = " +
          insertId, null, null, null, null);

      cursor.moveToFirst();

      // A failed insert yields id -1, the query then matches no row, and the method returns null.
      if (cursor.getCount() > 0) {
        Event newObject = cursorToObject(cursor);

        // Make sure to close the cursor
        cursor.close();

        return newObject;
      }
      // Make sure to close the cursor
      cursor.close();
    }
    return null;
  }

  public void deleteObject(Event obj) {

    if (database.isOpen()) {

      int id = obj.getObjectId();
      // The id is appended directly into the where text; as an int it can hold only digits and a
      // minus sign.
      database.delete(TABLE_NAME, COLUMN_OBJECT_ID + " = " + id, null);
    }
  }

  public synchronized Event getObjectById(int id) {

    Event obj = null;

    if (database.isOpen()) {

      String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_OBJECT_ID + " = " + id;

      Cursor cursor = database.rawQuery(selectQuery, null);

      // When no row has that ObjectId, obj stays null. For example, getObjectById(7) on a table
      // holding only ObjectIds 3 and 5 returns null.
      if (cursor != null) {
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
          obj = cursorToObject(cursor);

          // Make sure to close the cursor
          cursor.close();

        } else {
          cursor.close();
        }
      }
    }
    return obj;
  }

  public void open() throws SQLException {
    database = dbHelper.getWritableDatabase();
  }
}
