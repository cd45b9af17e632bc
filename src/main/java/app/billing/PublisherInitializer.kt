/*
 * Runs as a coroutine body: invoke stores the scope, then initialize builds a client from
 * credentialsStream, limited to the androidpublisher OAuth scope, and stores it in
 * holder.reporter. An exception is only logged, so reporter keeps its earlier value, and onReady
 * always receives holder.reporter on the main dispatcher.
 */
package app.billing

import android.util.Log
import b.h.c.b.a.a
import g.b.k.k_2.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.io.InputStream

class PublisherInitializer(
    private val holder: BillingWrapper,
    private val credentialsStream: InputStream?,
    private val onReady: ResultCallback,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Set by invoke; initialize reads it only while logging, so an exception in initialize called
     * before invoke would throw when the log tag is built.
     */
    private lateinit var scope: CoroutineScope

    override suspend fun invoke(scope: CoroutineScope) {
        this.scope = scope
        initialize()
    }

    suspend fun initialize() {
        try {
            val credentials = b.h.d.c.c.g(credentialsStream)
                .f(b.h.e.b.c.C("https://www.googleapis.com/auth/androidpublisher"))

            val builder = a.a_2(
                b.h.c.a.b.a0.e_2(),
                b.h.c.a.c.j.a.a_2.a,
                b.h.d.b.a(credentials)
            ).apply { h = "PhotoPen" }

            holder.reporter = a(builder)

        } catch (e: Exception) {
            Log.d(i_2.x0(scope), "purchaseState exception($e)")
        }

        withContext(Dispatchers.Main) {
            onReady(holder.reporter)
        }
    }
}
