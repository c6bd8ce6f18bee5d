/*
 * Stand-in for the device's calendar provider (authority com.android.calendar), a device part
 * that the host does not have: calendars, events and reminders kept in memory, with the inserts,
 * queries by column values and deletes by id that CalendarUtil makes. Registered with the host by
 * the start command and the tests, which also add the device's calendars.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarStandIn extends ContentProvider {

    public static final String AUTHORITY = "com.android.calendar";

    /** Rows by table name ("calendars", "events", "reminders"), each row by its _id. */
    final Map<String, Map<Long, ContentValues>> tables = new HashMap<>();
    long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    Map<Long, ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new LinkedHashMap<>());
        }
        return tables.get(name);
    }

    /** Every row of a table, for a reader that checks what was stored. */
    public List<ContentValues> rows(String name) {
        return tables.containsKey(name) ? new ArrayList<>(tables.get(name).values()) : new ArrayList<>();
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    /**
     * Answers "column =?" selections, joined by AND, and a selection of nothing, in insertion order.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = selection == null ? new String[0] : selection.replace("=?", "").replace(" ", "").split("AND");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri).values()) {
            boolean matches = true;
            for (int i = 0; i < columns.length; i++) {
                matches &= String.valueOf(row.get(columns[i])).equals(selectionArgs[i]);
            }
            if (matches) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
