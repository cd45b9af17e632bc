/*
 * Room data access for the drawingInfo table. The insertion adapter writes whole rows. Queries
 * return LiveData, which runs QueryDrawingInfosCallable, and deletes go through
 * DeleteDrawingInfosCallable. Both of those helpers reach the database through the public __db
 * field of this class. Writes run inside transactions, opened either here or in the delete
 * callable, while lastTimestamp reads on the calling thread.
 */
package app.store.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.store.entity.DrawingInfo;

import java.util.ArrayList;
import java.util.List;

public final class DrawingInfoDaoImpl implements DrawingInfoDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<DrawingInfo> __insertionAdapterOfDrawingInfo;
  
  public DrawingInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills placeholders 1 to 9 in the order of the column list in createQuery, so the two
    // must change together.
    this.__insertionAdapterOfDrawingInfo = new EntityInsertionAdapter<DrawingInfo>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `drawingInfo` (`id`,`category`,`createTime`,`destination`,`downloads`,`good`,`publish`,`shortLink`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
        
        @Override
        public void bind(SupportSQLiteStatement statement, DrawingInfo info) {
          if (info.id == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, info.id);
          } 
          statement.bindLong(2, info.category);
          statement.bindLong(3, info.createTime);
          if (info.destination == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, info.destination);
          } 
          statement.bindLong(5, info.downloads);
          statement.bindLong(6, info.good);
          // publish is stored as 1 or 0, which the "publish = 1" filter in queryByCategory and the
          // "!= 0" read in QueryDrawingInfosCallable rely on.
          statement.bindLong(7, info.publish ? 1L : 0L);
          if (info.shortLink == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, info.shortLink);
          } 
          statement.bindLong(9, info.updateTime);
        }
      };
  }

  @Override
  public LiveData<List<DrawingInfo>> queryByCategory(final int category) {
    // The bound category only picks the sort key and never filters rows. With 2, rows sort by
    // downloads descending and ties fall back to createTime. With any other value, such as 1, both
    // keys are createTime, so rows sort newest first. Only published rows are returned in either
    // case.
    final String _sql = "SELECT * FROM drawingInfo WHERE publish = 1 ORDER BY CASE ? WHEN 2 THEN downloads ELSE createTime END DESC, createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, category);
    // The LiveData reruns the callable each time drawingInfo is invalidated. The acquired query is
    // released by the callable's finalizer, not by this method.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drawingInfo"}, false, new QueryDrawingInfosCallable(this, _statement));
  }

  @Override
  public LiveData<List<DrawingInfo>> queryById(final String id) {
    final String _sql = "SELECT * FROM drawingInfo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // Has the same shape as queryByCategory, so the result is a list, empty when no row has the
    // id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drawingInfo"}, false, new QueryDrawingInfosCallable(this, _statement));
  }

  @Override
  public long lastTimestamp() {
    // IFNULL turns the NULL that MAX gives on an empty table into 0, so the single result row
    // always holds a number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(updateTime), 0) FROM drawingInfo", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      _cursor.close();
      // Runs in finally, so the cursor is closed and the query is released even if reading throws.
      _statement.release();
    }
  }

  @Override
  public void insertDrawings(final List<DrawingInfo> drawings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All drawings are inserted inside one transaction, so a failure partway ends it without
      // setTransactionSuccessful and the earlier rows are not committed.
      __insertionAdapterOfDrawingInfo.insert(drawings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DrawingInfo> drawings) {
    // Delegates to insertDrawings, so both names do the same transactional insert.
    insertDrawings(drawings);
  }

  @Override
  public void deleteDrawings(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The callable runs on the calling thread here and opens its own transaction around the
    // delete.
    new DeleteDrawingInfosCallable(this, ids).call();
  }

  @Override
  public void deleteDrawingInfos(final List<DrawingInfo> drawings) {
    // Collects the ids in list order, so any number of drawings becomes a single DELETE with one
    // placeholder each.
    final List<String> ids = new ArrayList<>(drawings.size());
    for (DrawingInfo drawing : drawings) {
      ids.add(drawing.id);
    }
    deleteDrawings(ids);
  }
}
