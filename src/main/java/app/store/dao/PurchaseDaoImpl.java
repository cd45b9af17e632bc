package app.store.dao;

import g.r.EntityInsertionAdapter;
import g.r.RoomDatabase;
import g.r.SharedSQLiteStatement;
import g.t.a.f.FrameworkSQLiteStatement;

import app.store.entity.Purchase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the insert and delete-by-orderId statements for purchases.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  public final RoomDatabase database;
  
  public final EntityInsertionAdapter<Purchase> insertionAdapter;
  
  public final SharedSQLiteStatement __preparedStmtOfDelete;
  
  public PurchaseDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Purchase>(__db) {
        @Override
        public String b() {
          // Replaces any row that conflicts on a unique key instead of failing.
          return "INSERT OR REPLACE INTO `purchases` (`orderId`,`packageName`,`sku`,`token`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void d(FrameworkSQLiteStatement statement, Purchase purchase) {
          // All four columns are nullable text; a null field binds SQL NULL.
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
    // A SharedSQLiteStatement lets Room keep one compiled DELETE and reuse it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
        @Override
        public String b() {
          // SQLite treats == as =; the single placeholder takes the orderId.
          return "DELETE from purchases WHERE purchases.orderId == ?";
        }
      };
    new AtomicBoolean(false);
  }
}
