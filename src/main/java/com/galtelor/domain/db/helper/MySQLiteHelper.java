/*
 * Opens the news.db SQLite database at schema version 1 and manages its schema through five query
 * objects, each of which supplies a create statement and a table name. The framework calls
 * onCreate when it first makes the file, and that runs the five create statements in a fixed
 * order. When the stored version is lower than DATABASE_VERSION, the framework calls onUpgrade
 * instead. onUpgrade drops the same five tables and rebuilds them through onCreate, so every
 * stored row is lost.
 */
package com.galtelor.domain.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtelor.domain.db.query.EventQuery;
import com.galtelor.domain.db.query.FontSizeQuery;
import com.galtelor.domain.db.query.LangQuery;
import com.galtelor.domain.db.query.TranslatorQuery;
import com.galtelor.domain.db.query.UnseenQuery;
import com.galtelor.domain.utils.DebugUtil;

public class MySQLiteHelper extends SQLiteOpenHelper {

  static final String DATABASE_NAME = "news.db";
  /**
   * Raising this number makes the framework call onUpgrade on existing installs, and that wipes
   * every table listed below.
   */
  static final int DATABASE_VERSION = 1;
  final FontSizeQuery fontSizeQuery = new FontSizeQuery();
  final TranslatorQuery translatorQuery = new TranslatorQuery();
  final EventQuery eventQuery = new EventQuery();
  final LangQuery langQuery = new LangQuery();
  final UnseenQuery unseenQuery = new UnseenQuery();

  public MySQLiteHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    database.execSQL(translatorQuery.getDbCreate());
    database.execSQL(eventQuery.getDbCreate());
    database.execSQL(langQuery.getDbCreate());
    database.execSQL(fontSizeQuery.getDbCreate());
    database.execSQL(unseenQuery.getDbCreate());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    DebugUtil.output("w", "MySQLiteHelper",
        "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will " +
            "destroy all old data");
    // IF EXISTS stops the upgrade failing when a table is absent. Every table that onCreate makes
    // must also be dropped here, because the plain create statements fail if the table still
    // exists.
    db.execSQL("DROP TABLE IF EXISTS " + this.translatorQuery.getTbName());
    db.execSQL("DROP TABLE IF EXISTS " + this.eventQuery.getTbName());
    db.execSQL("DROP TABLE IF EXISTS " + this.langQuery.getTbName());
    db.execSQL("DROP TABLE IF EXISTS " + this.fontSizeQuery.getTbName());
    db.execSQL("DROP TABLE IF EXISTS " + this.unseenQuery.getTbName());
    onCreate(db);
  }
}
