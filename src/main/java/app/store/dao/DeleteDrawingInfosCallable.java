package app.store.dao;

import androidx.room.util.StringUtil;
import g.t.a.f.FrameworkSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every drawingInfo row whose id is in ids, using one statement.
 */
public class DeleteDrawingInfosCallable implements Callable<Unit> {
  public final  DrawingInfoDaoImpl dao;
  
  public final List ids;

  public DeleteDrawingInfosCallable(DrawingInfoDaoImpl dao, List ids) {
    this.dao = dao;
    this.ids = ids;
  }
  
  @Override
  public Unit call() {
    StringBuilder stringBuilder = new StringBuilder("DELETE from drawingInfo WHERE drawingInfo.id in(");
    // One placeholder per id, so three ids give "in(?,?,?)".
    StringUtil.appendPlaceholders(stringBuilder, this.ids.size());
    stringBuilder.append(")");
    String sql = stringBuilder.toString();
    FrameworkSQLiteStatement statement = this.dao.__db.compileStatement(sql);
    // SQLite parameters are 1-based
    int index = 1;
    // ids is a raw List, so a non-String element throws ClassCastException here.
    for (String id : (List<String>) this.ids) {
      if (id == null) {
        // A NULL inside IN never equals anything, so a null id deletes no row.
        statement.g.bindNull(index);
      } else {
        statement.g.bindString(index, id);
      } 
      index++;
    } 
    this.dao.__db.c();
    try {
      statement.a();
      this.dao.__db.l();
      return Unit.INSTANCE;
    } finally {
      // Sits in finally so it runs even if the delete throws; l() is reached only on success.
      this.dao.__db.g();
    } 
  }
}
