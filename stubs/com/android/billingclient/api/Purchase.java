// Stand-in for Play Billing's Purchase: a bought, not yet acknowledged product.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;
    private final String token;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    /**
     * Fixed values in this stub: the state is always PURCHASED and isAcknowledged always false,
     * whereas Play Billing reports each purchase's actual state.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return token;
    }
}
