/*
 * Wraps a BillingClient tied to one Activity and handles purchases through callbacks. connect and
 * checkPurchaseStatus both go through runWhenConnected, which runs a success Runnable once
 * connected or runs a failure Runnable. After connect, the code queries the subscription product
 * and opens the purchase UI for its first offer. checkPurchaseStatus instead queries in-app and
 * subscription purchases and reports a PurchaseStatus. Purchase updates come back to
 * onPurchasesUpdated, which acknowledges the purchases that qualify; a successful acknowledgement
 * calls the registered AcknowledgeCallback. The small listener and runnable classes each hold a
 * manager or a callback and forward into this class's static methods.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import billingapi.AcknowledgePurchaseParams;
import billingapi.BillingClientStateListener;
import billingapi.PurchasesResponseListener;
import billingapi.PurchasesUpdatedListener;
import billingapi.QueryPurchasesParams;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener
{
    private Activity activity;
    /**
     * Null after disconnect, and only the constructor ever assigns it.
     */
    private BillingClient billingClient;
    /**
     * Must be set through setAcknowledgeCallback before any purchase is acknowledged, because
     * handleAcknowledgeResult calls it without a null check.
     */
    private AcknowledgeCallback acknowledgeCallback;

    public interface AcknowledgeCallback
    {
        void onAcknowledged();
    }

    public enum PurchaseStatus
    {
        IN_APP, NOT_IN_APP, SUBSCRIBED, NOT_SUBSCRIBED, ERROR
    }

    public interface PurchaseStatusCallback
    {
        void onStatus(PurchaseStatus status);
    }

    public BillingManager(Activity act)
    {
        this.activity = act;
        // The manager registers itself as the purchases listener, so every purchase update reaches
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.c().b().a())
                .a();
    }

    /**
     * The public static methods let the separate listener and runnable classes reach this
     * manager's private members, such as queryAllPurchases and billingClient.
     */
    public static void queryPurchases(BillingManager receiver, PurchaseStatusCallback callback)
    {
        receiver.queryAllPurchases(callback);
    }

    public static void handleSubscriptionResult(PurchaseStatusCallback callback, BillingResult billingResult, List purchaseList)
    {
        // Reports SUBSCRIBED at the first purchase whose b() is 1, and NOT_SUBSCRIBED if none
        // matches, including an empty list. When c() is not 0 it only logs and the callback
        // receives nothing. Example: b() values [2, 1] stop at the second entry with SUBSCRIBED.
        if (billingResult.c() == 0)
        {
            Iterator<Purchase> iterator = purchaseList.iterator();
            while (iterator.hasNext())
            {
                if (iterator.next().b() == 1)
                {
                    callback.onStatus(PurchaseStatus.SUBSCRIBED);
                    return;
                }
            }
            callback.onStatus(PurchaseStatus.NOT_SUBSCRIBED);
            return;
        }
        Log.e("Billing", "Failed to query subscription status: " + billingResult.a());
    }

    public static void handleProductDetailsResult(BillingManager receiver, BillingResult billingResult, QueryProductDetailsResult queryResult)
    {
        List<ProductDetails> list = queryResult.a();
        // Only the first product detail is used. A non-zero c(), a null list or an empty list only
        // logs.
        if (billingResult.c() == 0 && list != null && !list.isEmpty())
        {
            ProductDetails products = list.get(0);
            receiver.launchPurchaseFlow(products);
        }
        else
        {
            Log.w("Billing", "Failed to fetch product details: " + billingResult.a());
        }
    }

    public static void handleInAppResult(PurchaseStatusCallback callback, BillingResult billingResult, List purchaseList)
    {
        // Same rule as handleSubscriptionResult, but reports IN_APP or NOT_IN_APP.
        if (billingResult.c() == 0)
        {
            Iterator<Purchase> iterator = purchaseList.iterator();
            while (iterator.hasNext())
            {
                if (iterator.next().b() == 1)
                {
                    callback.onStatus(PurchaseStatus.IN_APP);
                    return;
                }
            }
            callback.onStatus(PurchaseStatus.NOT_IN_APP);
        }
        else
        {
            Log.e("Billing", "Failed to query in-app purchases: " + billingResult.a());
        }
    }

    public static void querySubscriptionDetails(BillingManager receiver)
    {
        ProductDetailsQueryListener listener = new ProductDetailsQueryListener(receiver);
        // Builds a single product entry from the strings subscription_notes and subs. The response
        // comes back through ProductDetailsQueryListener to handleProductDetailsResult.
        QueryProductDetailsParams.Product productQueryParams = QueryProductDetailsParams.Product.a()
                .b("subscription_notes")
                .c("subs")
                .a();

        QueryProductDetailsParams requestParams = QueryProductDetailsParams.a()
                .setProductList(Collections.singletonList(productQueryParams))
                .a();

        receiver.billingClient.queryProductDetailsAsync(requestParams, listener);
    }

    public static void notifyError(PurchaseStatusCallback callback)
    {
        callback.onStatus(PurchaseStatus.ERROR);
    }

    public static void logConnectionError()
    {
        Log.e("Billing", "Unable to connect to billing service");
    }

    public static void handleAcknowledgeResult(BillingManager receiver, BillingResult billingResult)
    {
        // Only a c() of 0 logs and notifies acknowledgeCallback; any other result produces no log
        // and no call.
        if (billingResult.c() == 0)
        {
            Log.d("Billing", "Purchase acknowledged");
            receiver.acknowledgeCallback.onAcknowledged();
        }
    }

    // Runs onConnected right away when the client is ready, otherwise connects first.
    private void runWhenConnected(final Runnable onConnected, final Runnable onFailure)
    {
        if (billingClient.c())
        {
            onConnected.run();
        }
        else
        {
            // Each call made while c() is false starts its own connection. onConnected runs only
            // for a setup c() of 0, while onFailure runs on any other setup result and on a later
            // disconnect, so onFailure can also fire after onConnected has run.
            billingClient.startConnection(new BillingClientStateListener()
            {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult)
                {
                    if (billingResult.c() == 0) onConnected.run();
                    else
                    {
                        Log.e("Billing", "Billing setup failed: " + billingResult.a());
                        onFailure.run();
                    }
                }

                @Override
                public void onBillingServiceDisconnected()
                {
                    Log.e("Billing", "Billing service disconnected");
                    onFailure.run();
                }
            });
        }
    }

    private void acknowledgePurchase(Purchase purchase)
    {
        // Acknowledges only a purchase whose b() is 1 and whose e() is false, passing its c()
        // string as the token; other purchases are left untouched.
        if (purchase.b() == 1 && !purchase.e())
        {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.b()
                    .setPurchaseToken(purchase.c())
                    .a();
            billingClient.acknowledgePurchase(params, new AcknowledgeListener(this));
        }
    }

    private void launchPurchaseFlow(ProductDetails productDetails)
    {
        try
        {
            if (productDetails == null)
            {
                Log.e("Billing", "productDetails is null! 결제 플로우 중단.");
                return;
            }
            // The first offer's a() string becomes the offer token; a product with no offers stops
            // here with an error log.
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.e();
            if (offers != null && !offers.isEmpty())
            {
                String offerToken = offers.get(0).a();

                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.a()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken).a();
                List<BillingFlowParams.ProductDetailsParams> productList = Collections.singletonList(productParams);
                BillingFlowParams flowParams = BillingFlowParams.a()
                        .setProductDetailsParamsList(productList)
                        .a();
                // The client and activity are checked after the params are built. A null,
                // disconnected or not-ready client stops the flow without launching.
                if (billingClient == null || !billingClient.c() || activity == null)
                {
                    Log.e("Billing", "BillingClient 또는 Activity 상태가 유효하지 않음. 결제 UI 실행 불가.");
                    return;
                }

                billingClient.launchBillingFlow(activity, flowParams);
            }
            else
            {
                Log.e("Billing", "SubscriptionOfferDetails 가 없음! UI 실행 중단");
            }
        }
        catch (Exception e)
        {
            // Any exception while building or launching is logged and swallowed, so callers never
            // see it.
            Log.e("Billing", "launchPurchaseFlow 내부에서 예외 발생", e);
        }
    }

    private void queryAllPurchases(PurchaseStatusCallback callback)
    {
        // Two independent queries share one callback, so it can receive two statuses, one from the
        // in-app query and one from the subscription query.
        PurchasesResponseListener inAppListener = new InAppPurchasesListener(callback);
        PurchasesResponseListener subscriptionListener = new SubscriptionPurchasesListener(callback);

        // 일반 구매 (예: in-app)
        QueryPurchasesParams inAppQuery = QueryPurchasesParams.a().setProductType("inapp").a();
        billingClient.queryPurchasesAsync(inAppQuery, inAppListener);

        // 구독 (예: subs)
        QueryPurchasesParams subsQuery = QueryPurchasesParams.a().setProductType("subs").a();
        billingClient.queryPurchasesAsync(subsQuery, subscriptionListener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases)
    {
        // A c() of 0 with a list acknowledges each purchase, and a c() of 1 logs a cancellation.
        // Anything else, including 0 with a null list, logs a failure.
        if (result.c() == 0 && purchases != null)
        {
            for (Purchase purchase : purchases)
            {
                acknowledgePurchase(purchase);
            }
        }
        else if (result.c() == 1)
        {
            Log.d("Billing", "User canceled purchase");
        }
        else
        {
            Log.w("Billing", "Purchase failed: " + result.a());
        }
    }

    public void checkPurchaseStatus(PurchaseStatusCallback callback)
    {
        // A missing or finishing activity reports ERROR at once, without touching the billing
        // client.
        if (activity == null || activity.isFinishing())
        {
            callback.onStatus(PurchaseStatus.ERROR);
            return;
        }

        // Once connected the two purchase queries run; on a setup failure or a disconnect the
        // callback receives ERROR.
        runWhenConnected(
                new PurchaseStatusRunnable(this, callback),
                new ErrorCallbackRunnable(callback)
        );
    }

    public void disconnect()
    {
        if (billingClient != null)
        {
            // b() is called only when c() is true, but the reference is dropped either way and
            // nothing in this class rebuilds it.
            if (billingClient.c()) billingClient.b();
            billingClient = null;
        }
    }

    public void connect()
    {
        // Connecting leads straight into the subscription_notes product query and then the
        // purchase UI; a failure only logs.
        runWhenConnected(new SubscriptionQueryRunnable(this), new ConnectionErrorRunnable());
    }

    public void setAcknowledgeCallback(AcknowledgeCallback ackCallback)
    {
        acknowledgeCallback = ackCallback;
    }
}
