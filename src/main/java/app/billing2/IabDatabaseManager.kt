package app.billing2

import android.content.Context
import androidx.room.Room
import app.store.entity.Purchase
import com.dorrinia.photomessage.room.database.IabDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object PurchaseManager : CoroutineScope{
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    fun getAllPurchases(context: Context,
                        listener: (List<Purchase>) -> Unit)
            = CoroutineScope(Job()).launch {
        // The database is opened lazily by whichever call finds no instance first, using the
        // application context and the file name "iabInfo.db".
        if (IabDatabase.instance == null) {
            synchronized(IabDatabase::class) {
                val builder = Room.databaseBuilder(context.applicationContext,
                    IabDatabase::class.java, "iabInfo.db")
                // With destructive fallback, a schema version change that has no migration drops
                // the stored purchases instead of failing to open.
                builder.fallbackToDestructiveMigration()
                IabDatabase.instance = builder.build()
            }
        }
        // If no instance exists, the listener still gets called, with an empty list.
        val purchases = IabDatabase.instance?.purchaseDao()?.getAllPurchases()
            ?: ArrayList<Purchase>()
        // The DAO read above runs off the main thread on the default dispatcher; only the listener
        // call is moved to Main.
        withContext(Dispatchers.Main){ listener(purchases) }
    }

    fun deletePurchase(context: Context, id: String)
            = CoroutineScope(Job()).launch {
        // This is the same lazy open as in getAllPurchases, so a delete works even before any
        // read.
        if (IabDatabase.instance == null) {
            synchronized(IabDatabase::class) {
                val builder = Room.databaseBuilder(context.applicationContext,
                    IabDatabase::class.java, "iabInfo.db")
                builder.fallbackToDestructiveMigration()
                IabDatabase.instance = builder.build()
            }
        }
        IabDatabase.instance?.purchaseDao()?.deletePurchase(id)
    }

    fun getInstance() = this

    /**
     * Fire-and-forget, like deletePurchase; AddPurchaseTask is the body.
     */
    fun addPurchase(context: Context, purchase: b.c.a.a.h_2): Job =
        h.c.a.a.a.b_2.B(CoroutineScope(Job()), null, null, AddPurchaseTask(context, purchase, null), 3, null)

    /**
     * Stores the purchases that the billing client reports, then hands all stored purchases to the listener.
     */
    fun addPurchases(context: Context, purchases: List<b.c.a.a.h_2>, listener: (List<Purchase>) -> Unit)
            = CoroutineScope(Job()).launch {
        // joinAll suspends until every job returned by addPurchase has finished, so the read that
        // follows starts after all of them.
        purchases.map { addPurchase(context, it) }.joinAll()
        // getAllPurchases launches its own coroutine, so this one ends without waiting for the
        // listener.
        getAllPurchases(context, listener)
    }
}
