/*
 * Serves as the callback that receives stored purchases. On an IO coroutine it fetches each
 * purchase's subscription by its order id, resolves the subscription's state through
 * BillingWrapper.resolvePurchaseState and collects the result in one flag, which is then handed to
 * the listener on the main thread.
 */
package app.billing

import app.billing2.SubscriptionFetchCoroutine
import app.store.entity.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up the stored subscription of each stored purchase and tells the listener whether one of them is on
 * account hold.
 */
class PurchasesListHandler(private val billing: BillingWrapper, private val listener: (Boolean) -> Unit) : (List<Purchase>) -> Unit {

    override fun invoke(purchases: List<Purchase>) {
        val context = billing.context
        CoroutineScope(Dispatchers.IO).launch {
            // With an empty list the loop does nothing and the listener hears false.
            var onHold = false
            for (purchase in purchases) {
                // Expired while still auto-renewing with paymentState 0 resolves to ACCOUNT_HOLD;
                // a null subscription is skipped.
                SubscriptionFetchCoroutine(context, purchase.orderId) { subscription ->
                    if (subscription != null && BillingWrapper.resolvePurchaseState(billing, subscription.expiryTimeMillis,
                            subscription.paymentState, subscription.autoRenewing) == BillingWrapper.PurchaseState.ACCOUNT_HOLD) {
                        // Once set, the flag stays true, so a later purchase cannot clear it.
                        onHold = true
                    }
                }.fetch()
            }
            withContext(Dispatchers.Main) { listener(onHold) }
        }
    }
}
