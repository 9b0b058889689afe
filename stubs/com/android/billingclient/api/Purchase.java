// Stand-in for Google Play's billing service (not here; the billing library is served): an owned purchase, as its JSON.
package com.android.billingclient.api;

public final class Purchase {
    private final String originalJson;

    public Purchase(String originalJson, String signature) {
        // Bad JSON is accepted here, while Play Billing's constructor throws JSONException.
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** The product ids of the purchase (its JSON's productId). */
    public java.util.ArrayList<String> getSkus() {
        java.util.ArrayList<String> skus = new java.util.ArrayList<>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(originalJson);
            if (json.has("productId")) {
                skus.add(json.getString("productId"));
            }
        } catch (org.json.JSONException e) {
            // no product id in it
        }
        return skus;
    }
}
