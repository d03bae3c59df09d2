/*
 * Receives the product details response from querySubscriptionDetails and passes it with the held
 * manager to handleProductDetailsResult. That method starts the purchase flow for the first
 * product or logs a failure.
 */
package billing;

import billing.ProductDetailsResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsResult;

public final class ProductDetailsQueryListener implements ProductDetailsResponseListener
{
    public final BillingManager manager;

    public ProductDetailsQueryListener(BillingManager bm)
    {
        manager = bm;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryResult)
    {
        BillingManager.handleProductDetailsResult(manager, billingResult, queryResult);
    }
}
