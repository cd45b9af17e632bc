/*
 * Runs a prepared drawingInfo SELECT and maps each row to a DrawingInfo. DrawingInfoDaoImpl passes
 * it to the invalidation tracker's LiveData, which may call it again each time the table changes.
 * Because the same query object serves every run, call() only opens and closes cursors and never
 * releases the query.
 */
package app.store.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.store.entity.DrawingInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class QueryDrawingInfosCallable implements Callable<List<DrawingInfo>> {
    
    public final DrawingInfoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public QueryDrawingInfosCallable(DrawingInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is shared by every run of call(), so it is released only when this callable is
     * garbage-collected, not after any single call.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<DrawingInfo> call() {
        // Opens a fresh cursor against the DAO's database on each run, with no cancellation
        // signal. The finally block below closes it.
        Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Resolve column indices by column name
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            int _cursorIndexOfGood = CursorUtil.getColumnIndexOrThrow(_cursor, "good");
            int _cursorIndexOfPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "publish");
            int _cursorIndexOfShortLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shortLink");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // The list is presized from the row count, so a query matching nothing returns an
            // empty list.
            List<DrawingInfo> _result = new ArrayList<DrawingInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DrawingInfo _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpCategory;
                // category is read as a long, which matches the field and the bindLong used on
                // insert.
                _tmpCategory = _cursor.getLong(_cursorIndexOfCategory);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final String _tmpDestination;
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
                final long _tmpDownloads;
                _tmpDownloads = _cursor.getLong(_cursorIndexOfDownloads);
                final long _tmpGood;
                _tmpGood = _cursor.getLong(_cursorIndexOfGood);
                final boolean _tmpPublish;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPublish);
                // The column holds 1 or 0 as written by the insertion adapter, and any non-zero
                // value reads as true.
                _tmpPublish = _tmp != 0;
                final String _tmpShortLink;
                _tmpShortLink = _cursor.getString(_cursorIndexOfShortLink);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                // The constructor rejects a null id, destination or shortLink, so a row with NULL
                // in any of those columns makes call() throw.
                _item = new DrawingInfo(_tmpId,_tmpCategory,_tmpCreateTime,_tmpDestination,_tmpDownloads,_tmpGood,_tmpPublish,_tmpShortLink,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed. The query stays bound for the next run.
            _cursor.close();
        }
    }
}
