/*
 * Failure action for connect; it only logs the connection error.
 */
package billing;

public final class ConnectionErrorRunnable implements Runnable
{
    @Override
    public final void run()
    {
        BillingManager.logConnectionError();
    }
}
