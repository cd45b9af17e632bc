/*
 * Prepares statements for the subscriptions table: an insert-or-replace that writes a
 * subscription's orderId, expiry time, payment state and auto-renew flag, and a shared statement
 * that deletes every row. Only the database given to the constructor is held, and all three fields
 * are public.
 */
package app.store.dao;

import g.r.EntityInsertionAdapter;
import g.r.RoomDatabase;
import g.r.SharedSQLiteStatement;
import g.t.a.f.FrameworkSQLiteStatement;

import app.store.entity.Subscription;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionDaoImpl implements SubscriptionDao {
  public final RoomDatabase database;
  
  public final EntityInsertionAdapter<Subscription> insertionAdapter;
  
  public final SharedSQLiteStatement deleteAdapter;
  
  public SubscriptionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Subscription>(__db) {
        @Override
        public String b() {
          return "INSERT OR REPLACE INTO `subscriptions` (`orderId`,`expiryTimeMillis`,`paymentState`,`autoRenewing`) VALUES (?,?,?,?)";
        }
        
        @Override
        public void d(FrameworkSQLiteStatement statement, Subscription subscription) {
          // A null orderId is bound as NULL. The other three values are primitives, so they are
          // always bound.
          if (subscription.orderId == null) {
            statement.g.bindNull(1);
          } else {
            statement.g.bindString(1, subscription.orderId);
          } 
          statement.g.bindLong(2, subscription.expiryTimeMillis);
          statement.g.bindLong(3, subscription.paymentState);
          // autoRenewing is stored as 1 or 0.
          statement.g.bindLong(4, subscription.autoRenewing ? 1L : 0L);
        }
      };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAdapter = new SharedSQLiteStatement(__db) {
        @Override
        public String b() {
          // There is no WHERE clause, so running this statement empties the whole table, not a
          // single subscription.
          return "DELETE from subscriptions";
        }
      };
  }
}
