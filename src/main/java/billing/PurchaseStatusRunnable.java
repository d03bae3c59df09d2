/*
 * Success action for checkPurchaseStatus: once the client is connected, it runs both purchase
 * queries for the held manager and reports to the held callback.
 */
package billing;

public final class PurchaseStatusRunnable implements Runnable
{
    public final BillingManager manager;
    public final BillingManager.PurchaseStatusCallback callback;

    public PurchaseStatusRunnable(BillingManager bm, BillingManager.PurchaseStatusCallback cb)
    {
        manager = bm;
        callback = cb;
    }

    @Override
    public final void run()
    {
        BillingManager.queryPurchases(manager, callback);
    }
}
