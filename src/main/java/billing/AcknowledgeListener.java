/*
 * Hands an acknowledge response, together with the manager that started it, to
 * BillingManager.handleAcknowledgeResult, which calls the manager's AcknowledgeCallback when c()
 * returns 0.
 */
package billing;

import billingapi.AcknowledgePurchaseResponseListener;

import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener
{
    public final BillingManager billingManager;

    public AcknowledgeListener(BillingManager bm)
    {
        this.billingManager = bm;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult)
    {
        BillingManager.handleAcknowledgeResult(this.billingManager, billingResult);
    }
}
