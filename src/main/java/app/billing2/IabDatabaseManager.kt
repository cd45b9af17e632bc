package app.billing2

import android.content.Context
import androidx.room.Room
import app.store.entity.Purchase
import com.dorrinia.photomessage.room.database.IabDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The getter builds a new SupervisorJob on every read, so coroutines launched through this scope
 * share no parent.
 */
object IabDatabaseManager : CoroutineScope{
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    fun getAllPurchases(context: Context,
                        listener: (List<Purchase>) -> Unit)
            = CoroutineScope(Job()).launch {
        if (IabDatabase.instance == null) {
            synchronized(IabDatabase::class) {
                val builder = Room.databaseBuilder(context.applicationContext,
                    IabDatabase::class.java, "iabInfo.db")
                // Version changes wipe the stored purchases rather than migrating them.
                builder.fallbackToDestructiveMigration()
                IabDatabase.instance = builder.build()
            }
        }
        // The listener always gets a list: an empty one when no database or DAO is available.
        val purchases = IabDatabase.instance?.purchaseDao()?.getAllPurchases()
            ?: ArrayList<Purchase>()
        withContext(Dispatchers.Main){ listener(purchases) }
    }

    /**
     * Fire-and-forget. Join the returned Job to wait for the delete.
     */
    fun deletePurchase(context: Context, id: String)
            = CoroutineScope(Job()).launch {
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

}
