/*
 * Failure action for checkPurchaseStatus, which reports ERROR to the held callback through
 * BillingManager.notifyError.
 */
package billing;

public final class ErrorCallbackRunnable implements Runnable
{
    public final BillingManager.PurchaseStatusCallback callback;

    public ErrorCallbackRunnable(BillingManager.PurchaseStatusCallback cb)
    {
        callback = cb;
    }

    @Override
    public final void run()
    {
        BillingManager.notifyError(callback);
    }
}
