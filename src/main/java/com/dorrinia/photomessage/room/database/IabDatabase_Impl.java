/*
 * Implements IabDatabase with a RoomOpenHelper at schema version 1 that creates, drops, opens and
 * validates the purchases and subscriptions tables, both keyed by a text orderId. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. onOpen then keeps
 * the opened handle and starts change tracking before user callbacks run. clearAllTables wipes
 * both tables atomically, and the two getters each lazily build one DAO bound to this instance.
 */
package com.dorrinia.photomessage.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.store.dao.PurchaseDao;
import app.store.dao.PurchaseDaoImpl;
import app.store.dao.SubscriptionDao;
import app.store.dao.SubscriptionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class IabDatabase_Impl extends IabDatabase {
  /**
   * Lazily filled by purchaseDao(); volatile so that a thread taking the unlocked fast path sees
   * the finished object.
   */
  public volatile PurchaseDao _purchaseDao;

  /**
   * Filled by subscriptionDao() under the same rule.
   */
  public volatile SubscriptionDao _subscriptionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the stored schema version; a file written at another version triggers
    // migration, or a drop and recreate when destructive fallback is enabled.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table holds at most one row per orderId, and every column must be supplied because
        // all are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`orderId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `sku` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`orderId` TEXT NOT NULL, `expiryTimeMillis` INTEGER NOT NULL, `paymentState` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the single row with id 42; it must match the first hash
        // given to RoomOpenHelper below, or a later open fails the integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8d15f2fac26b6d2ec79cdc22f5d79b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called only on destructive migration: both tables and their rows are dropped, then every
        // registered callback hears onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `purchases`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        if (IabDatabase_Impl.this.mCallbacks != null) {
          int _size = IabDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            IabDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to registered callbacks after the tables exist; the null
        // check covers the case where no callbacks were added.
        if (IabDatabase_Impl.this.mCallbacks != null) {
          int _size = IabDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            IabDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters: the handle is saved, then the tracker is initialized on it, and only
        // then do user callbacks run, so they can already query and observe tables.
        IabDatabase_Impl.this.mDatabase = _db;
        IabDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (IabDatabase_Impl.this.mCallbacks != null) {
          int _size = IabDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            IabDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes leftover full-text-search sync triggers before any migration; no FTS table is
        // declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected purchases shape has four NOT NULL TEXT columns, with orderId at primary-key
        // position 1 and the rest at 0.
        final HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(4);
        _columnsPurchases.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsPurchases.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsPurchases.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        // TableInfo.equals checks columns, foreign keys and indices; for example, a file whose
        // token column allows NULL would not match.
        final TableInfo _existingPurchases = TableInfo.read(_db, "purchases");
        if (! _infoPurchases.equals(_existingPurchases)) {
          // The first mismatch returns false with both shapes in the message, so subscriptions is
          // never checked and RoomOpenHelper fails the open.
          return new RoomOpenHelper.ValidationResult(false, "purchases(com.dorrinia.photomessage.room.model.PurchaseInfo).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        // Reached only when purchases matched.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(4);
        _columnsSubscriptions.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsSubscriptions.put("expiryTimeMillis", new TableInfo.Column("expiryTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("paymentState", new TableInfo.Column("paymentState", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(_db, "subscriptions");
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.dorrinia.photomessage.room.model.SubscriptionInfo).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Both tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8d15f2fac26b6d2ec79cdc22f5d79b0", "4cd25db9395aa31766c1567b6f151236");
    // configuration.name selects the database file, and the builder's helper factory creates the
    // SQLite helper with the RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches purchases and subscriptions directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchases","subscriptions");
  }

  // Deletes every row of both tables in one transaction.
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed it, because the deletes block on I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The tables are emptied, not dropped; a failing DELETE skips setTransactionSuccessful, so
      // endTransaction rolls back both.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchases`");
      _db.execSQL("DELETE FROM `subscriptions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Reads without a lock first, then rechecks inside synchronized, so concurrent first calls
   * construct a single PurchaseDaoImpl.
   */
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  /**
   * Uses the same double-checked scheme to yield one SubscriptionDaoImpl per database; both
   * getters lock on this.
   */
  @Override
  public SubscriptionDao subscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDaoImpl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}
