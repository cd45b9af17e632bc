package app.store.dao;

import g.r.EntityInsertionAdapter;
import g.r.RoomDatabase;
import g.t.a.f.FrameworkSQLiteStatement;

import app.store.entity.DrawingInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the insert statement for DrawingInfo rows.
 */
public final class DrawingInfoDaoImpl implements DrawingInfoDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<DrawingInfo> __insertionAdapterOfDrawingInfo;
  
  public DrawingInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrawingInfo = new EntityInsertionAdapter<DrawingInfo>(__db) {
        @Override
        public String b() {
          // On a unique-key conflict the old row is replaced rather than the insert failing.
          return "INSERT OR REPLACE INTO `drawingInfo` (`id`,`category`,`createTime`,`destination`,`downloads`,`good`,`publish`,`shortLink`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
        
        @Override
        public void d(FrameworkSQLiteStatement statement, DrawingInfo info) {
          // The fields are public and mutable, so they may be null by now even though the
          // constructor received non-null values.
          if (info.id == null) {
            statement.g.bindNull(1);
          } else {
            statement.g.bindString(1, info.id);
          } 
          statement.g.bindLong(2, info.category);
          statement.g.bindLong(3, info.createTime);
          if (info.destination == null) {
            statement.g.bindNull(4);
          } else {
            statement.g.bindString(4, info.destination);
          } 
          statement.g.bindLong(5, info.downloads);
          statement.g.bindLong(6, info.good);
          // SQLite has no boolean type, so publish is stored as 1 or 0.
          statement.g.bindLong(7, info.publish ? 1L : 0L);
          if (info.shortLink == null) {
            statement.g.bindNull(8);
          } else {
            statement.g.bindString(8, info.shortLink);
          } 
          statement.g.bindLong(9, info.updateTime);
        }
      };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }
}
