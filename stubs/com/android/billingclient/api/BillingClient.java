// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 4.x): no Play Store here.
// It connects, finds no purchase unless a test marked the product owned, lists the one product asked
// for, and a purchase flow ends unpaid (USER_CANCELED). Replies arrive on the main thread, as with the real one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    // Product types
    public interface SkuType {
        String INAPP = "inapp";
    }

    // Response codes, with the real library's values
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    // Products a test has marked as bought
    private static final Set<String> owned = new HashSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    // Test hook: from now on the product counts as bought
    public static void setOwnedForTest(String sku) {
        owned.add(sku);
    }

    // Test hook: forget every product marked as bought
    public static void clearOwnedForTest() {
        owned.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    // Lists the purchases of the products marked as bought (none unless a test marked one)
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : owned)
            purchases.add(new Purchase(sku, "token." + sku));
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    // Lists the products asked for
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList())
            details.add(new SkuDetails(sku));
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), details));
    }

    // No purchase screen can be shown here: the flow ends as if the user backed out
    // (or reports the product as already owned when it is)
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean isOwned = owned.contains(params.getSkuDetails().getSku());
        BillingResult result = isOwned
                ? new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned")
                : new BillingResult(BillingResponseCode.USER_CANCELED, "No Play Store: purchase not completed");
        if (listener != null)
            mainHandler.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(
                new BillingResult(BillingResponseCode.OK, "")));
    }
}
