/*
 * Implements the abstract drawing database on Room. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops, opens and validates the drawingInfo and rating tables at schema version
 * 4. Room calls createOpenHelper and createInvalidationTracker while building the database. Later,
 * onOpen stores the opened SQLite handle and starts the invalidation tracker before user callbacks
 * run. clearAllTables empties both tables in one transaction, and each DAO getter lazily creates
 * one DAO instance bound to this database.
 */
package com.dorrinia.photomessage.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.store.dao.DrawingInfoDao;
import app.store.dao.DrawingInfoDaoImpl;
import app.store.dao.RatingDao;
import app.store.dao.RatingDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DrawingDatabase_Impl extends DrawingDatabase {
  /**
   * Cached DAO, null until drawingDao() first runs; volatile so that the unlocked read in the
   * getter sees a fully built object published by another thread.
   */
  public volatile DrawingInfoDao _drawingDao;

  /**
   * Follows the same lazy-cache rule as _drawingDao and is filled by ratingDao().
   */
  public volatile RatingDao _ratingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is compared with the version stored in the file; a mismatch makes RoomOpenHelper
    // run migrations, or drop and recreate the tables when destructive fallback is allowed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is the text primary key, so a second row with the same
        // id violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drawingInfo` (`id` TEXT NOT NULL, `category` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `destination` TEXT NOT NULL, `downloads` INTEGER NOT NULL, `good` INTEGER NOT NULL, `publish` INTEGER NOT NULL, `shortLink` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rating` (`id` TEXT NOT NULL, `good` INTEGER NOT NULL, `bad` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table keeps one row with id 42 holding the identity hash; it must
        // equal the first hash passed to RoomOpenHelper below, or a later open fails the integrity
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '908e59a9e323f088ef902765e7a7ddc8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on destructive migration: both tables and their rows are lost, then each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `drawingInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `rating`");
        // mCallbacks may be null when no callbacks were added, so it is checked before iterating;
        // the size is read once before the loop.
        if (DrawingDatabase_Impl.this.mCallbacks != null) {
          int _size = DrawingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrawingDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file and forwards the event to each registered
        // callback in list order.
        if (DrawingDatabase_Impl.this.mCallbacks != null) {
          int _size = DrawingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrawingDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker starts, and the tracker is set up
        // before user onOpen callbacks, so a callback that queries through this database finds
        // both ready.
        DrawingDatabase_Impl.this.mDatabase = _db;
        DrawingDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DrawingDatabase_Impl.this.mCallbacks != null) {
          int _size = DrawingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DrawingDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers before migrations run; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of drawingInfo with capacity 9 for its nine columns; the
        // fourth Column argument 1 marks id as the first primary-key column, and 0 marks a non-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsDrawingInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsDrawingInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDrawingInfo.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsDrawingInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsDrawingInfo.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, 1));
        _columnsDrawingInfo.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
        _columnsDrawingInfo.put("good", new TableInfo.Column("good", "INTEGER", true, 0, null, 1));
        _columnsDrawingInfo.put("publish", new TableInfo.Column("publish", "INTEGER", true, 0, null, 1));
        _columnsDrawingInfo.put("shortLink", new TableInfo.Column("shortLink", "TEXT", true, 0, null, 1));
        _columnsDrawingInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawingInfo = new TableInfo("drawingInfo", _columnsDrawingInfo, _foreignKeysDrawingInfo, _indicesDrawingInfo);
        // Reads the live table from the file; equals compares columns, foreign keys and indices,
        // so an extra column or a nullable good column makes the two differ.
        final TableInfo _existingDrawingInfo = TableInfo.read(_db, "drawingInfo");
        if (! _infoDrawingInfo.equals(_existingDrawingInfo)) {
          // Returning false stops validation at the first mismatching table, and RoomOpenHelper
          // fails the open with this Expected/Found text.
          return new RoomOpenHelper.ValidationResult(false, "drawingInfo(com.dorrinia.photomessage.room.model.DrawingInfo).\n"
                  + " Expected:\n" + _infoDrawingInfo + "\n"
                  + " Found:\n" + _existingDrawingInfo);
        }
        // The rating table is checked only after drawingInfo has passed, and its four columns are
        // built the same way.
        final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(4);
        _columnsRating.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRating.put("good", new TableInfo.Column("good", "INTEGER", true, 0, null, 1));
        _columnsRating.put("bad", new TableInfo.Column("bad", "INTEGER", true, 0, null, 1));
        _columnsRating.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRating = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRating = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRating = new TableInfo("rating", _columnsRating, _foreignKeysRating, _indicesRating);
        final TableInfo _existingRating = TableInfo.read(_db, "rating");
        if (! _infoRating.equals(_existingRating)) {
          return new RoomOpenHelper.ValidationResult(false, "rating(com.dorrinia.photomessage.room.model.Rating).\n"
                  + " Expected:\n" + _infoRating + "\n"
                  + " Found:\n" + _existingRating);
        }
        // Both tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "908e59a9e323f088ef902765e7a7ddc8", "f249b9ea398557ceaf17c6bd31069638");
    // Passes the database name from the builder and the RoomOpenHelper as callback, then lets the
    // configured factory create the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and the tracker observes the
    // two listed tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drawingInfo","rating");
  }

  // Deletes every row of both tables in one transaction.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because both deletes block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The rows are deleted but the tables and schema remain; if either DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls back both.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drawingInfo`");
      _db.execSQL("DELETE FROM `rating`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Uses double-checked locking: the fast path returns the cached DAO without locking, and the
   * synchronized recheck makes sure racing threads create only one DrawingInfoDaoImpl.
   */
  @Override
  public DrawingInfoDao drawingDao() {
    if (_drawingDao != null) {
      return _drawingDao;
    } else {
      synchronized(this) {
        if(_drawingDao == null) {
          _drawingDao = new DrawingInfoDaoImpl(this);
        }
        return _drawingDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as drawingDao to guard one RatingDaoImpl per database
   * instance; both getters lock on this.
   */
  @Override
  public RatingDao ratingDao() {
    if (_ratingDao != null) {
      return _ratingDao;
    } else {
      synchronized(this) {
        if(_ratingDao == null) {
          _ratingDao = new RatingDaoImpl(this);
        }
        return _ratingDao;
      }
    }
  }
}
