/*
 * Receives the subs query response from queryAllPurchases and passes it with the held callback to
 * handleSubscriptionResult. That method reports SUBSCRIBED or NOT_SUBSCRIBED, or only logs when
 * the result fails.
 */
package billing;

import billingapi.PurchasesResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class SubscriptionPurchasesListener implements PurchasesResponseListener
{
    public final BillingManager.PurchaseStatusCallback callback;

    public SubscriptionPurchasesListener(BillingManager.PurchaseStatusCallback cb)
    {
        callback = cb;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list)
    {
        BillingManager.handleSubscriptionResult(callback, billingResult, list);
    }
}
