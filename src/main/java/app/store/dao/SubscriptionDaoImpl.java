package app.store.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.store.entity.Subscription;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the insert statement and a statement that clears the whole table.
 */
public final class SubscriptionDaoImpl implements SubscriptionDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;
  
  public final SharedSQLiteStatement __preparedStmtOfClear;
  
  public SubscriptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
        @Override
        public String b() {
          // Replaces any row that conflicts on a unique key instead of failing.
          return "INSERT OR REPLACE INTO `subscriptions` (`orderId`,`expiryTimeMillis`,`paymentState`,`autoRenewing`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void d(FrameworkSQLiteStatement statement, Subscription subscription) {
          if (subscription.orderId == null) {
            statement.g.bindNull(1);
          } else {
            statement.g.bindString(1, subscription.orderId);
          } 
          statement.g.bindLong(2, subscription.expiryTimeMillis);
          statement.g.bindLong(3, subscription.paymentState);
          // Stored as 1 or 0, since SQLite has no boolean type.
          statement.g.bindLong(4, subscription.autoRenewing ? 1L : 0L);
        }
      };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
        @Override
        public String b() {
          // No WHERE clause, so this removes every subscription row.
          return "DELETE from subscriptions";
        }
      };
  }
}
