/*
 * Shows a reward discount dialog whose art, prices, product id and button handlers are chosen by
 * the discountType field, which onViewCreated reads, so it must be set before the view is created.
 * onCreate applies the dialog style, onCreateView inflates the layout and builds the binding, and
 * onViewCreated obtains the billing and store view models, configures the views for the chosen
 * type, and observes the billing price map. The observer replaces default price strings with store
 * prices for the current type. launchPurchase sends a product to the billing view model unless the
 * user already owns that subscription or unlimited-hint product.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.DiscountType;
import com.ixvonix.lib.PixelUtils;
import com.ixvonix.lib.ProductCatalogHolder;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.SkuDetail;
import com.ixvonix.lib.StoreViewModel;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewClickListenerA;
import com.ixvonix.lib.ViewClickListenerB;
import com.ixvonix.lib.ViewClickListenerC;
import com.ixvonix.lib.ViewClickListenerD;
import com.ixvonix.lib.ViewClickListenerE;
import com.ixvonix.lib.ViewClickListenerF;
import com.ixvonix.lib.ViewModelFactory;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.view.RobotoBlackTextView;
import com.norsalix.art.view.RobotoTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardDiscountDialogFragment extends BaseDialogFragment2 {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built in onCreateView and read by onViewCreated and both price callbacks; it is null until
     * the view has been created.
     */
    public DialogDiscountRewardBinding binding;
    /**
     * Assigned in onViewCreated; launchPurchase dereferences it once an activity is present, so
     * calling launchPurchase before onViewCreated throws NullPointerException.
     */
    public BillingViewModel billingViewModel;
    @Nullable
    public StoreViewModel activityViewModel;
    @Nullable
    public RewardViewModel rewardViewModel;
    @NotNull
    public DiscountType discountType = DiscountType.UNKNOWN;
    @NotNull
    public String productId = "";

    /**
     * The static entry point the pay-success lambdas call; it logs one fixed analytics event and
     * reads no fragment state.
     */
    public static final void access$reportPaySuccess(RewardDiscountDialogFragment fragment) {
        Analytics.logEvent("Finish_LukcydrawReward_PaySuccess");
    }

    /**
     * Returns silently when the fragment has no activity. A subscription SKU is refused with a
     * toast if the user is already VIP, and an unlimited-hint SKU is refused if unlimited hints
     * are owned. Every other target, and any that passes those checks, is handed to
     * billingViewModel.purchase with the type string "subs" and the given callback.
     */
    public final void launchPurchase(String target, Function1 callback) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        if (ProductCatalogHolder.INSTANCE.subscriptionSkus().contains(target)) {
            if (billingViewModel.isVip()) {
                ToastUtils.Companion.makeText(parentActivity, R.string.toast_message_already_subscribe, 0).show();
                return;
            }
        } else if (ProductCatalogHolder.INSTANCE.isUnlimitedSku(target)) {
            if (billingViewModel.hasUnlimitedHints()) {
                ToastUtils.Companion.makeText(parentActivity, R.string.toast_message_already_unlimited_hints, 0).show();
                return;
            }
        }

        billingViewModel.purchase(parentActivity, target, "subs", callback);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ChristmasDiscountDialogStyle);
        setupDialog();
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_discount_reward, container, false);
        // missingId is advanced just before each lookup, so on failure it names exactly the child
        // that came back null; for example, if claim_tv is absent the message names claim_tv, not
        // buy_tv.
        int missingId = R.id.buy_tv;
        AppCompatTextView buyTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.buy_tv);
        if (buyTv != null) {
            missingId = R.id.claim_tv;
            AppCompatTextView claimTv = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.claim_tv);
            if (claimTv != null) {
                missingId = R.id.close_iv;
                AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close_iv);
                if (closeIv != null) {
                    missingId = R.id.dialog_bg_iv;
                    AppCompatImageView dialogBgIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dialog_bg_iv);
                    if (dialogBgIv != null) {
                        missingId = R.id.hint_close_iv;
                        AppCompatImageView hintCloseIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.hint_close_iv);
                        if (hintCloseIv != null) {
                            missingId = R.id.old_price_tv;
                            RobotoTextView oldPriceTv = (RobotoTextView) ViewBindings.findChildViewById(view, R.id.old_price_tv);
                            if (oldPriceTv != null) {
                                missingId = R.id.play_iv;
                                AppCompatImageView playIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.play_iv);
                                if (playIv != null) {
                                    missingId = R.id.price_tv;
                                    RobotoBlackTextView priceTv = (RobotoBlackTextView) ViewBindings.findChildViewById(view, R.id.price_tv);
                                    if (priceTv != null) {
                                        missingId = R.id.tag_iv;
                                        AppCompatImageView tagIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tag_iv);
                                        if (tagIv != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root element must be one or a
                                            // ClassCastException is thrown.
                                            binding = new DialogDiscountRewardBinding((ConstraintLayout) view, buyTv, claimTv,
                                                    closeIv, dialogBgIv, hintCloseIv, oldPriceTv, playIv, priceTv, tagIv);
                                            // The window style is applied only when both the
                                            // dialog and its window exist; otherwise the view is
                                            // still returned unstyled.
                                            Dialog dialog = getDialog();
                                            if (dialog != null) {
                                                Window window = dialog.getWindow();
                                                if (window != null) {
                                                    WindowUtils.applyWindowStyle(0, window, 1);
                                                }
                                            }
                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId still holding that child's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity nothing is set up, so the view models stay null and no price
        // observer is registered.
        final FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        // Scoped to this fragment, so it lives as long as the dialog; its priceMap feeds the
        // observers registered below.
        this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        Application application = parentActivity.getApplication();
        ViewModelFactory factory = new ViewModelFactory(application);
        // Scoped to the activity through a factory built from the Application rather than to this
        // fragment.
        this.activityViewModel = new ViewModelProvider(parentActivity, factory).get(StoreViewModel.class);
        // strike-through on the old price
        binding.oldPriceTv.getPaint().setFlags(16);
        // The close listener is set for every type, though HINT_1 on tablets hides this icon and
        // uses hintCloseIv instead.
        binding.closeIv.setOnClickListener(new ViewClickListenerA(this, 0));
        // Each DiscountType gets its own layout and product.
        switch (discountType) {
            // The resource prices set here are shown until the price observer overwrites them with
            // the store values for the "6.99_remove_ads" and "4.99_remove_ads" keys.
            case REMOVE_ADS: {
                binding.oldPriceTv.setVisibility(View.VISIBLE);
                binding.oldPriceTv.setText(parentActivity.getResources().getString(R.string.default_price_6_99));
                binding.priceTv.setText(parentActivity.getResources().getString(R.string.default_price_4_99));
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_remove_ads);
                ViewGroup.LayoutParams layoutParams = binding.priceTv.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                // The margin is changed only when the price view's layout params carry margins;
                // otherwise its position from the layout stays.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    // The pixel value from dpToPx is truncated toward zero by the int cast, and
                    // setLayoutParams re-applies the params so the new margin takes effect.
                    params.topMargin = (int) PixelUtils.dpToPx(286.0F);
                    binding.priceTv.setLayoutParams(params);
                }
                binding.buyTv.setOnClickListener(new ViewClickListenerB(this, parentActivity, 0));
                binding.tagIv.setImageResource(R.drawable.img_xmas_spin_reward_tag_hot);
                this.productId = "removeallads";
                break;
            }
            // There is no price for this reward. INVISIBLE, unlike GONE, keeps priceTv occupying
            // space, so the margins set below still shape the layout.
            case HINT_1: {
                binding.priceTv.setVisibility(View.INVISIBLE);
                binding.claimTv.setVisibility(View.VISIBLE);
                binding.buyTv.setText(parentActivity.getResources().getString(R.string.double_rewards));
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_1hint);
                ViewGroup.LayoutParams layoutParams = binding.priceTv.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    // Tablets push the hidden price view to 233dp and phones to 177dp.
                    if (AppConfig.isTablet()) {
                        params.topMargin = (int) PixelUtils.dpToPx(233.0F);
                    } else {
                        params.topMargin = (int) PixelUtils.dpToPx(177.0F);
                    }
                    binding.priceTv.setLayoutParams(params);
                }
                // On tablets a separate close icon replaces closeIv, and the claim button gets a
                // 12dp top margin.
                if (AppConfig.isTablet()) {
                    binding.hintCloseIv.setVisibility(View.VISIBLE);
                    binding.closeIv.setVisibility(View.GONE);
                    binding.hintCloseIv.setOnClickListener(new ViewClickListenerD(this, 28));
                    ViewGroup.LayoutParams claimLayoutParams = binding.claimTv.getLayoutParams();
                    ViewGroup.MarginLayoutParams claimParams;
                    if (claimLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        claimParams = (ViewGroup.MarginLayoutParams) claimLayoutParams;
                    } else {
                        claimParams = null;
                    }
                    if (claimParams != null) {
                        claimParams.topMargin = (int) PixelUtils.dpToPx(12.0F);
                        binding.claimTv.setLayoutParams(claimParams);
                    }
                }
                binding.claimTv.setOnClickListener(new ViewClickListenerA(this, 1));
                binding.buyTv.setOnClickListener(new ViewClickListenerE(this, 26));
                binding.tagIv.setVisibility(View.GONE);
                this.productId = "onehint";
                binding.playIv.setVisibility(View.VISIBLE);
                // These tablet-only pulse animations scale from 1.0 to 1.1 and back over 1500 ms;
                // repeat count -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so they run
                // until stopped. X and Y are started together so each view grows evenly.
                if (AppConfig.isTablet()) {
                    ObjectAnimator buyScaleX = ObjectAnimator.ofFloat(binding.buyTv, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
                    buyScaleX.setRepeatCount(-1);
                    buyScaleX.setRepeatMode(2);
                    buyScaleX.setDuration(1500L);
                    buyScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator buyScaleY = ObjectAnimator.ofFloat(binding.buyTv, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
                    buyScaleY.setRepeatCount(-1);
                    buyScaleY.setRepeatMode(2);
                    buyScaleY.setDuration(1500L);
                    buyScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                    buyScaleX.start();
                    buyScaleY.start();
                    ObjectAnimator playScaleX = ObjectAnimator.ofFloat(binding.playIv, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
                    playScaleX.setRepeatCount(-1);
                    playScaleX.setRepeatMode(2);
                    playScaleX.setDuration(1500L);
                    playScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator playScaleY = ObjectAnimator.ofFloat(binding.playIv, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
                    playScaleY.setRepeatCount(-1);
                    playScaleY.setRepeatMode(2);
                    playScaleY.setDuration(1500L);
                    playScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                    playScaleX.start();
                    playScaleY.start();
                    // Both buttons are widened to 218dp only on tablets.
                    binding.buyTv.setWidth((int) PixelUtils.dpToPx(218.0F));
                    binding.claimTv.setWidth((int) PixelUtils.dpToPx(218.0F));
                }
                break;
            }
            case HINT_50_DISCOUNT: {
                // These resource strings are placeholders until the observer fills them from the
                // "5.99usd_50hints" and "4.99usd_50hints" entries.
                binding.oldPriceTv.setText(parentActivity.getResources().getString(R.string.default_price_5_99));
                binding.priceTv.setText(parentActivity.getResources().getString(R.string.default_price_4_99));
                binding.oldPriceTv.setVisibility(View.VISIBLE);
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_50hints);
                ViewGroup.LayoutParams layoutParams = binding.priceTv.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    params.topMargin = (int) PixelUtils.dpToPx(184.0F);
                    binding.priceTv.setLayoutParams(params);
                }
                binding.buyTv.setOnClickListener(new ViewClickListenerC(this, parentActivity, 1));
                binding.tagIv.setImageResource(R.drawable.img_xmas_spin_reward_tag_hot);
                this.productId = "fiftyhints";
                break;
            }
            case UNLIMITED_HINT_DISCOUNT: {
                // These are replaced when the price map delivers "9.99usd_unlimitedhints" (old
                // price) and "7.99usd_unlimitedhints" (new price).
                binding.oldPriceTv.setText(parentActivity.getResources().getString(R.string.default_price_9_99));
                binding.priceTv.setText(parentActivity.getResources().getString(R.string.default_price_7_99));
                binding.oldPriceTv.setVisibility(View.VISIBLE);
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_unlimited_hints);
                ViewGroup.LayoutParams layoutParams = binding.priceTv.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    params.topMargin = (int) PixelUtils.dpToPx(184.0F);
                    binding.priceTv.setLayoutParams(params);
                }
                binding.buyTv.setOnClickListener(new ViewClickListenerB(this, parentActivity, 1));
                binding.tagIv.setImageResource(R.drawable.img_xmas_spin_reward_tag_hot);
                this.productId = "unlimitedhints";
                break;
            }
            case YEAR_SUBSCRIPTION_DISCOUNT: {
                // Only priceTv is set and oldPriceTv's visibility is left as inflated; the
                // subscription callback later overwrites this from "47.99usd_year_discount".
                binding.priceTv.setText(parentActivity.getResources().getString(R.string.default_price_47_99));
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_yearly);
                binding.buyTv.setOnClickListener(new ViewClickListenerC(this, parentActivity, 0));
                binding.tagIv.setImageResource(R.drawable.img_xmas_spin_reward_tag_80off);
                this.productId = "yearlycoupon";
                break;
            }
            case MONTH_SUBSCRIPTION_DISCOUNT: {
                // The subscription callback replaces this text with the "8.49usd_month_discount"
                // price.
                binding.priceTv.setText(parentActivity.getResources().getString(R.string.default_price_8_49));
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_monthly);
                binding.buyTv.setOnClickListener(new ViewClickListenerF(6, this, parentActivity));
                binding.tagIv.setImageResource(R.drawable.img_xmas_spin_reward_tag_85off);
                this.productId = "monthlycoupon";
                break;
            }
            case AD_TICKET: {
                // This is claimed without payment, so no price is shown and the price map has no
                // key that updates this type.
                binding.priceTv.setVisibility(View.INVISIBLE);
                binding.buyTv.setText(parentActivity.getResources().getString(R.string.claim_directly));
                binding.dialogBgIv.setImageResource(R.drawable.img_xmas_spin_reward_dialog_1ad_ticket);
                ViewGroup.LayoutParams layoutParams = binding.priceTv.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                if (params != null) {
                    params.topMargin = (int) PixelUtils.dpToPx(184.0F);
                    binding.priceTv.setLayoutParams(params);
                }
                binding.buyTv.setOnClickListener(new ViewClickHandler(8, parentActivity, this));
                binding.tagIv.setVisibility(View.GONE);
                this.productId = "adskipcard";
                break;
            }
            // Any other type, including UNKNOWN, leaves the views as inflated and productId empty.
            default:
                break;
        }

        DiscountType currentType = this.discountType;
        // The two subscription types get the subscription callback, and every other type,
        // including UNKNOWN, gets the discount callback.
        if (currentType != DiscountType.MONTH_SUBSCRIPTION_DISCOUNT && currentType != DiscountType.YEAR_SUBSCRIPTION_DISCOUNT) {
            LiveData discountPrices = billingViewModel.priceMap;
            // For each price-map entry, converts micros to units, truncates to two decimals, and
            // writes the currency symbol followed by the amount into oldPriceTv or priceTv when
            // the key belongs to the current type. Keys for other types are ignored, so HINT_1,
            // AD_TICKET and UNKNOWN keep their texts.
            final class DiscountPriceCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    // The value must be a HashMap; a null value fails at entrySet below.
                    Map map = (HashMap) o;
                    DiscountType unlimitedDiscountType = DiscountType.UNLIMITED_HINT_DISCOUNT;
                    DiscountType discountType50 = DiscountType.HINT_50_DISCOUNT;
                    DiscountType removeAdsDiscountType = DiscountType.REMOVE_ADS;
                    // The enclosing fragment is read on every callback, so its current
                    // discountType and binding are used each time the map changes.
                    RewardDiscountDialogFragment myRewardDiscountDialogFragment = RewardDiscountDialogFragment.this;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        SkuDetail priceInfo = (SkuDetail) entry.getValue();
                        // A missing micros value falls back to 0, which skips the truncation below
                        // and displays as "0.0".
                        Long priceMicros = priceInfo.getPriceAmountMicros();
                        float price;
                        if (priceMicros != null) {
                            // For example, 4990000 micros divides to about 4.99.
                            price = priceMicros.longValue() / 1000000.0F;
                        } else {
                            price = 0.0F;
                        }
                        // keep two decimals
                        if (price > 0.1) {
                            float scale = 100;
                            // This truncates rather than rounds: 4.999 becomes 499.9, which is cut
                            // to 499 and divided back to 4.99. Prices at or below 0.1 are left
                            // untouched.
                            price = (int) (price * scale) / scale;
                        }

                        // Each else-if also requires the matching discountType, so an entry
                        // updates at most one view and keys for other types change nothing.
                        if (Intrinsics.areEqual(key, "6.99_remove_ads") && myRewardDiscountDialogFragment.discountType == removeAdsDiscountType) {
                            TextView oldPriceTv = myRewardDiscountDialogFragment.binding.oldPriceTv;
                            // The text is the price's currency symbol directly followed by the
                            // truncated amount, e.g. "$4.99".
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            oldPriceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "4.99_remove_ads") && myRewardDiscountDialogFragment.discountType == removeAdsDiscountType) {
                            TextView priceTv = myRewardDiscountDialogFragment.binding.priceTv;
                            // %s prints the Float via Float.toString, so a whole amount such as
                            // 5.00 shows as "5.0" and 4.90 as "4.9".
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            priceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "5.99usd_50hints") && myRewardDiscountDialogFragment.discountType == discountType50) {
                            TextView oldPriceTv = myRewardDiscountDialogFragment.binding.oldPriceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            oldPriceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "4.99usd_50hints") && myRewardDiscountDialogFragment.discountType == discountType50) {
                            TextView priceTv = myRewardDiscountDialogFragment.binding.priceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            priceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "9.99usd_unlimitedhints") && myRewardDiscountDialogFragment.discountType == unlimitedDiscountType) {
                            TextView oldPriceTv = myRewardDiscountDialogFragment.binding.oldPriceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            oldPriceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "7.99usd_unlimitedhints") && myRewardDiscountDialogFragment.discountType == unlimitedDiscountType) {
                            TextView priceTv = myRewardDiscountDialogFragment.binding.priceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            priceTv.setText(text);
                        }
                    }
                    return Unit.INSTANCE;
                }

                public DiscountPriceCallback() {
                    super(1);
                }
            }
            DiscountPriceCallback callback = new DiscountPriceCallback();
            // Observing with this fragment as the LifecycleOwner ties delivery to the fragment's
            // lifecycle; an already-set value is delivered once the fragment is active.
            discountPrices.observe(this, new CallbackObserver(callback));
        } else {
            LiveData subscriptionPrices = billingViewModel.priceMap;
            // Uses the same micros conversion and truncation as the discount callback, but matches
            // only the monthly and yearly keys, each guarded by its own discountType.
            final class SubscriptionPriceCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o) {
                    Map map = (HashMap) o;
                    RewardDiscountDialogFragment myRewardDiscountDialogFragment = RewardDiscountDialogFragment.this;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        SkuDetail priceInfo = (SkuDetail) entry.getValue();
                        // With no micros the price stays 0 and is shown as "0.0".
                        Long priceMicros = priceInfo.getPriceAmountMicros();
                        float price;
                        if (priceMicros != null) {
                            price = priceMicros.longValue() / 1000000.0F;
                        } else {
                            price = 0.0F;
                        }
                        // keep two decimals
                        if (price > 0.1) {
                            float scale = 100;
                            // This truncates to two decimals, so 47.999 becomes 4799.9, then 4799,
                            // then 47.99.
                            price = (int) (price * scale) / scale;
                        }

                        if (Intrinsics.areEqual(key, "8.49usd_month_discount") && myRewardDiscountDialogFragment.discountType == DiscountType.MONTH_SUBSCRIPTION_DISCOUNT) {
                            TextView priceTv = myRewardDiscountDialogFragment.binding.priceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            priceTv.setText(text);
                        } else if (Intrinsics.areEqual(key, "47.99usd_year_discount") && myRewardDiscountDialogFragment.discountType == DiscountType.YEAR_SUBSCRIPTION_DISCOUNT) {
                            TextView priceTv = myRewardDiscountDialogFragment.binding.priceTv;
                            String text = String.format("%s%s", Arrays.copyOf(new Object[]{priceInfo.getCurrencySymbol(), Float.valueOf(price)}, 2));
                            priceTv.setText(text);
                        }
                    }
                    return Unit.INSTANCE;
                }

                public SubscriptionPriceCallback() {
                    super(1);
                }
            }
            SubscriptionPriceCallback callback = new SubscriptionPriceCallback();
            // The observer is tied to this fragment's lifecycle like the discount observer, and it
            // rewrites priceTv on each new map.
            subscriptionPrices.observe(this, new CallbackObserver(callback));
        }

        // Logged once per onViewCreated that got past the activity check, after the price observer
        // has been registered.
        Analytics.logEvent("Finish_LukcydrawReward_onCreate");
    }
}
