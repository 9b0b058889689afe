package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

import com.norsalix.art.model.VipCouponList;

import org.jetbrains.annotations.NotNull;

/** Purchase state from Play Billing: VIP while a subscription is owned. */
public class BillingViewModel extends AndroidViewModel {
    /**
     * Starts false, so isVip reads false until billing answers.
     */
    public final MutableLiveData<Boolean> vipLiveData = new MutableLiveData<>(false);
    /** Whether the remove-ads item is owned (the same query as RemoveAdsViewModel's). */
    public final MutableLiveData<Boolean> isRemoveAd = new MutableLiveData<>(false);

    public BillingViewModel(@NotNull Application application) {
        super(application);
        // Any owned subscription counts as VIP, whichever product it is; a failed query sets
        // false.
        BillingClient.newBuilder(application).build().queryPurchasesAsync("subs",
                (result, purchases) -> vipLiveData.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()));
        RemoveAdsViewModel.queryRemoveAds(application, isRemoveAd);
        queryPrices();
    }

    /** Prices of the store's products by product id, as billing reports them. */
    public final MutableLiveData<HashMap<String, SkuDetail>> priceMap = new MutableLiveData<>();
    /** True once a subscription is bought through this model. */
    public final MutableLiveData<Boolean> subscribeResult = new MutableLiveData<>();
    /** How each purchase flow ended. */
    public final MutableLiveData<BillingPurchaseResult> purchaseResult = new MutableLiveData<>();
    private BillingClient purchaseClient;
    private String purchaseType;

    /** Asks billing for the prices of every product in the store's catalogue and of those its observers show (once, on creation). */
    public final void queryPrices() {
        // One map is shared by both queries, and each answer posts that same map. Observers may
        // first see only one kind's prices, then both. If both queries fail, priceMap stays null.
        HashMap<String, SkuDetail> prices = new HashMap<>();
        SkuDetailsResponseListener collect = (result, list) -> {
            // A failed query or a null list posts nothing.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (SkuDetails details : list) {
                    prices.put(details.getSku(), new SkuDetail(details));
                }
                priceMap.postValue(prices);
            }
        };
        BillingClient client = BillingClient.newBuilder(getApplication()).build();
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ProductCatalogHolder.INSTANCE.subscriptionSkus()).setType(BillingClient.SkuType.SUBS).build(), collect);
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ProductCatalogHolder.INSTANCE.inAppSkus()).setType(BillingClient.SkuType.INAPP).build(), collect);
    }

    /** Opens the store's purchase sheet for one product; its end arrives in purchaseResult. */
    public final void purchase(Activity activity, String productId, String type) {
        // One client is kept for every purchase, so there is a single purchase listener.
        if (purchaseClient == null) {
            purchaseClient = BillingClient.newBuilder(getApplication()).setListener((result, purchases) -> {
                // The purchases are copied into a new list; null stays null.
                purchaseResult.postValue(new BillingPurchaseResult(result, purchases == null ? null : new ArrayList<>(purchases)));
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()
                        && BillingClient.SkuType.SUBS.equals(purchaseType)) {
                    // Only subscriptions set subscribeResult; in-app purchases reach only
                    // purchaseResult.
                    subscribeResult.postValue(true);
                }
            }).build();
        }
        // Set before launching because the listener reads it when the result arrives. A second
        // purchase started before the first ends overwrites it.
        purchaseType = type;
        purchaseClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(productId).build());
    }

    public final boolean isVip() {
        // Null and false both read as not VIP.
        return Boolean.TRUE.equals(vipLiveData.getValue());
    }

    /** Whether the user holds a coupon (the VipCouponList kept on the device). */
    public final boolean isCouponAvailable(Context context) {
        return !VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty();
    }

    /** Whether a Halloween pack (an in-app product of the Halloween store) is owned, as billing reports the purchases now. */
    public final boolean ownsHalloweenPack() {
        boolean[] owned = {false};
        BillingClient.newBuilder(getApplication()).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                owned[0] |= result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchase.getOriginalJson().contains("halloween");
            }
        });
        return owned[0];
    }

    /** Whether the one-time unlock of all event pictures is among billing's owned purchases. */
    public static boolean hasPurchased(Context context) {
        boolean[] owned = {false};
        BillingClient.newBuilder(context).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                if (purchase.getOriginalJson().contains("\"19.99_unlock_all_event_pics\"")) {
                    owned[0] = true;
                }
            }
        });
        return owned[0];
    }

    /** Whether an unlimited-hints item is among the in-app purchases (asked once, like isRemoveAd). */
    public final MutableLiveData<Boolean> unlimitedHints = new MutableLiveData<>(false);

    {
        // An instance initializer runs after super(application) and before the constructor body,
        // so getApplication() is already set here.
        BillingClient.newBuilder(getApplication()).build().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            boolean owned = false;
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                owned |= purchase.getOriginalJson().contains("unlimitedhints");
            }
            // True only if the query succeeded and some owned purchase's JSON contains the
            // substring.
            unlimitedHints.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK && owned);
        });
    }

    public final boolean hasUnlimitedHints() {
        return Boolean.TRUE.equals(unlimitedHints.getValue());
    }

    /** purchase(...), then onResult hears whether the flow ended with the item bought. */
    public final void purchase(Activity activity, String productId, String type, kotlin.jvm.functions.Function1 onResult) {
        purchaseResult.observeForever(new androidx.lifecycle.Observer<BillingPurchaseResult>() {
            @Override
            public void onChanged(BillingPurchaseResult result) {
                // Removed on its first value, so onResult hears at most one result.
                purchaseResult.removeObserver(this);
                if (onResult != null) {
                    onResult.invoke(result.billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && result.purchases != null && !result.purchases.isEmpty());
                }
            }
        });
        // The observer is registered before the flow starts, so the result cannot arrive unheard.
        purchase(activity, productId, type);
    }
}
