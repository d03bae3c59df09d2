/*
 * Success action for connect that starts the subscription product query for the held manager.
 */
package billing;

public final class SubscriptionQueryRunnable implements Runnable
{
    public final BillingManager manager;

    public SubscriptionQueryRunnable(BillingManager bm)
    {
        manager = bm;
    }

    @Override
    public final void run()
    {
        BillingManager.querySubscriptionDetails(manager);
    }
}
