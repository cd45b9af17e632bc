/*
 * Looks up one stored subscription by its order id in a Room database and passes the result, or
 * null when no row matches, to a listener on the main thread. fetch creates the shared IabDatabase
 * instance on first use, binds orderId into a raw query, and reads the first row's columns into a
 * Subscription. It then closes the cursor and releases the query before switching to the main
 * dispatcher. If the database instance is still null, the listener is never called.
 */
package app.billing2

import android.content.Context
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.store.dao.SubscriptionDaoImpl
import app.store.entity.Subscription
import com.dorrinia.photomessage.room.database.IabDatabase
import g.b.k.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionFetchCoroutine(private val context: Context, private val orderId: String, private val listener: (Subscription?) -> Unit) {

    suspend fun fetch() {
        if (IabDatabase.instance == null) {
            synchronized(IabDatabase::class) {
                // With destructive fallback, a schema version change drops and recreates the
                // tables instead of needing a migration, so stored rows can be lost.
                IabDatabase.instance = Room.databaseBuilder(context.applicationContext, IabDatabase::class.java, "iabInfo.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }

        val database = IabDatabase.instance
        if (database != null) {
            val subscriptionDao = database.subscriptionDao() as SubscriptionDaoImpl
            // The 1 is the argument count and matches the single placeholder, which is bound at
            // index 1.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions WHERE subscriptions.orderId == ?", 1)
            if (orderId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, orderId)
            }
            subscriptionDao.database.b()
            val cursor = DBUtil.query(subscriptionDao.database, query, false, null)
            val subscription: Subscription?
            try {
                val orderIdIndex = k_2.i_2.h0(cursor, "orderId")
                val expiryTimeIndex = k_2.i_2.h0(cursor, "expiryTimeMillis")
                val paymentStateIndex = k_2.i_2.h0(cursor, "paymentState")
                val autoRenewingIndex = k_2.i_2.h0(cursor, "autoRenewing")
                // Only the first matching row is read, and any further rows with the same orderId
                // are ignored.
                subscription = if (cursor.moveToFirst()) {
                    Subscription(
                        cursor.getString(orderIdIndex),
                        cursor.getLong(expiryTimeIndex),
                        cursor.getInt(paymentStateIndex),
                        cursor.getInt(autoRenewingIndex) != 0
                    )
                } else {
                    null
                }
            } finally {
                // Doing this in finally closes the cursor and returns the pooled query even if
                // reading a column throws.
                cursor.close()
                query.release()
            }

            withContext(Dispatchers.Main) {
                listener(subscription)
            }
        }
    }
}
