/*
 * Handles rows of the purchases table. The constructor prepares an insert statement that writes a
 * purchase's four strings, binding NULL for any missing one, and a shared statement that deletes
 * by orderId. getAllPurchases maps every row to a Purchase, in cursor order. deletePurchase binds
 * one orderId into the shared delete and runs it between the database calls shown in its body,
 * handing the statement back in a finally block.
 */
package app.store.dao;

import g.r.EntityInsertionAdapter;
import g.r.RoomDatabase;
import g.r.SharedSQLiteStatement;
import g.t.a.f.FrameworkSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.store.entity.Purchase;

import g.t.a.f.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseDaoImpl implements PurchaseDao {
  public final RoomDatabase database;
  
  public final EntityInsertionAdapter<Purchase> insertionAdapter;
  
  public final SharedSQLiteStatement __preparedStmtOfDelete;
  
  public PurchaseDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Purchase>(__db) {
        @Override
        public String b() {
          // INSERT OR REPLACE over four columns. Placeholders 1 to 4 follow this column order,
          // which d must keep.
          return "INSERT OR REPLACE INTO `purchases` (`orderId`,`packageName`,`sku`,`token`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void d(FrameworkSQLiteStatement statement, Purchase purchase) {
          // Each of the four strings is checked separately, so a null field is written as NULL
          // rather than failing the bind.
          if (purchase.orderId == null) {
            statement.g.bindNull(1);
          } else {
            statement.g.bindString(1, purchase.orderId);
          } 
          if (purchase.packageName == null) {
            statement.g.bindNull(2);
          } else {
            statement.g.bindString(2, purchase.packageName);
          } 
          if (purchase.sku == null) {
            statement.g.bindNull(3);
          } else {
            statement.g.bindString(3, purchase.sku);
          } 
          if (purchase.token == null) {
            statement.g.bindNull(4);
          } else {
            statement.g.bindString(4, purchase.token);
          } 
        }
      };
    new AtomicBoolean(false);
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
        @Override
        public String b() {
          // Has one placeholder, bound to the orderId in deletePurchase.
          return "DELETE from purchases WHERE purchases.orderId == ?";
        }
      };
    new AtomicBoolean(false);
  }

  @Override
  public List<Purchase> getAllPurchases() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchases", 0);
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = g.b.k.k_2.i_2.h0(_cursor, "orderId");
      final int _cursorIndexOfPackageName = g.b.k.k_2.i_2.h0(_cursor, "packageName");
      final int _cursorIndexOfSku = g.b.k.k_2.i_2.h0(_cursor, "sku");
      final int _cursorIndexOfToken = g.b.k.k_2.i_2.h0(_cursor, "token");
      // The list is presized from the row count, so an empty table gives an empty list, never
      // null.
      final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The arguments follow the constructor order of Purchase: orderId, packageName, sku,
        // token.
        _result.add(new Purchase(_cursor.getString(_cursorIndexOfOrderId), _cursor.getString(_cursorIndexOfPackageName),
            _cursor.getString(_cursorIndexOfSku), _cursor.getString(_cursorIndexOfToken)));
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the query released even when building a
      // Purchase throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deletePurchase(String orderId) {
    database.b();
    final f_2 _stmt = __preparedStmtOfDelete.a();
    // The orderId is bound before the try block opens, and the statement runs inside it.
    _stmt.bindString(1, orderId);
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      // Both calls sit in finally, so they run whether or not the delete throws, and the statement
      // is handed back after this call on database.
      database.g();
      __preparedStmtOfDelete.c(_stmt);
    }
  }
}
