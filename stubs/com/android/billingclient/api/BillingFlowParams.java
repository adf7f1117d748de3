// Stand-in for Play Billing's BillingFlowParams: the product to buy.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails details) {
            params.skuDetails = details;
            return this;
        }

        /**
         * Unlike Play Billing, build here does not reject a missing SkuDetails.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
