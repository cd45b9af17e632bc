/*
 * Declares an abstract database type over the imported RoomDatabase base, with abstract purchase
 * and subscription DAO getters and a public static instance field.
 */
package com.dorrinia.photomessage.room.database;

import g.r.RoomDatabase;

import app.store.dao.PurchaseDao;
import app.store.dao.SubscriptionDao;

public abstract class IabDatabase extends RoomDatabase {
    public static IabDatabase instance;

    public abstract PurchaseDao purchaseDao();

    public abstract SubscriptionDao subscriptionDao();
}
