/*
 * Runs as a coroutine body that sends a request to publisher with the package name, sku and token
 * from check.purchase, and takes e() of that request. The result goes to check.callback.b on the
 * main dispatcher. On any failure the exception is logged and the callback gets null.
 */
package app.billing

import android.util.Log
import b.h.c.b.a.a
import g.b.k.k_2.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class PurchaseStateFetcher(
    private val publisher: a?,
    completion: Continuation<Unit>?,
    private val check: ResultCallback
) : suspend (CoroutineScope) -> Unit {
    private lateinit var scope: CoroutineScope

    override suspend fun invoke(scope: CoroutineScope) {
        this.scope = scope
        fetch()
    }

    suspend fun fetch() {
        var productConsume: b.h.c.b.a.c.a? = null

        try {
            val products: a.b_2.a_2.a_3 = productsRequest()
            productConsume = products.e()

        } catch (e: Exception) {
            Log.d(i_2.x0(scope), "purchaseState exception($e)")
        }

        withContext(Dispatchers.Main) {
            check.callback.b(productConsume)
        }
    }

    private fun productsRequest(): a.b_2.a_2.a_3 {
        // A null publisher throws NullPointerException here, and fetch catches it, so the callback
        // receives null.
        return publisher!!.b_2().a_2()
            .a_3(check.purchase.packageName, check.purchase.sku, check.purchase.token).apply {
                // the client's request initializer, if set, prepares the new request
                publisher.b_4?.a(this)
            }
    }

}
