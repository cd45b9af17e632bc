/*
 * Deletes every drawingInfo row whose id is in a given list, with one DELETE statement run inside
 * a transaction on the DAO's database. call() builds the IN clause, binds the ids in list order,
 * then executes and commits.
 */
package app.store.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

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
    // One placeholder per id, so three ids give "in(?,?,?)". The placeholders are filled by the
    // binding loop below in the same order.
    StringUtil.appendPlaceholders(stringBuilder, this.ids.size());
    stringBuilder.append(")");
    String sql = stringBuilder.toString();
    SupportSQLiteStatement statement = this.dao.__db.compileStatement(sql);
    // SQLite parameters are 1-based
    int index = 1;
    for (String id : (List<String>) this.ids) {
      if (id == null) {
        // A null id is bound as SQL NULL, and "id in (NULL)" matches no row, so a null entry
        // deletes nothing.
        statement.bindNull(index);
      } else {
        statement.bindString(index, id);
      } 
      index++;
    } 
    this.dao.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Sits in finally so it runs even if the delete throws; setTransactionSuccessful() is reached
      // only on success.
      this.dao.__db.endTransaction();
    } 
  }
}
