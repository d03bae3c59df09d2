/*
 * Receives the in-app query response from queryAllPurchases and passes it with the held callback
 * to handleInAppResult. That method reports IN_APP or NOT_IN_APP, or only logs when the result
 * fails.
 */
package billing;

import billingapi.PurchasesResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class InAppPurchasesListener implements PurchasesResponseListener
{
    public final BillingManager.PurchaseStatusCallback callback;

    public InAppPurchasesListener(BillingManager.PurchaseStatusCallback cb)
    {
        callback = cb;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list)
    {
        BillingManager.handleInAppResult(callback, billingResult, list);
    }
}
