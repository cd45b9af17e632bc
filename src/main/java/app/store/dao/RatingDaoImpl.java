/*
 * Reads and writes counters per id in the rating table. getRating looks up one row or returns
 * null. insert writes a whole row, replacing any row it conflicts with, and update rewrites the
 * row that has the same id. Each write opens its own transaction and commits only if the adapter
 * call returns without throwing.
 */
package app.store.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.store.entity.Rating;

public final class RatingDaoImpl implements RatingDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<Rating> __insertionAdapterOfRating;
  
  public final EntityDeletionOrUpdateAdapter<Rating> __updateAdapterOfRating;
  
  public RatingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRating = new EntityInsertionAdapter<Rating>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `rating` (`id`,`good`,`bad`,`downloads`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, Rating rating) {
          if (rating.id == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, rating.id);
          } 
          statement.bindLong(2, rating.good);
          statement.bindLong(3, rating.bad);
          statement.bindLong(4, rating.downloads);
        }
      };
    this.__updateAdapterOfRating = new EntityDeletionOrUpdateAdapter<Rating>(__db) {
        @Override
        public String createQuery() {
          // id appears twice, once in SET and once in WHERE, so bind writes the same id into
          // placeholders 1 and 5. The row is found by its current id, and its id is left
          // unchanged. OR ABORT stops the statement if it hits a constraint conflict.
          return "UPDATE OR ABORT `rating` SET `id` = ?,`good` = ?,`bad` = ?,`downloads` = ? WHERE `id` = ?";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, Rating rating) {
          if (rating.id == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, rating.id);
          } 
          statement.bindLong(2, rating.good);
          statement.bindLong(3, rating.bad);
          statement.bindLong(4, rating.downloads);
          // This must mirror placeholder 1. A null id binds NULL here, and "id = NULL" matches no
          // row, so nothing is updated.
          if (rating.id == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, rating.id);
          } 
        }
      };
  }

  @Override
  public Rating getRating(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rating WHERE id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the id yields null rather than a default Rating.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Column indices are resolved by name on each call. good, bad and downloads are read as
      // ints.
      return new Rating(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "good")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bad")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "downloads")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final Rating rating) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE, so a conflicting row is replaced and no error is raised.
      __insertionAdapterOfRating.insert(rating);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Rating rating) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An UPDATE that matches no row changes nothing and raises no error, so updating a missing
      // rating does not insert one.
      __updateAdapterOfRating.handle(rating);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
