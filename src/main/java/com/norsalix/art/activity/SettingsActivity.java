/*
 * Builds the settings screen. onCreate picks one of three layouts by app variant, binds its views
 * and sets each row from saved preferences, feature flags, remote config and billing state. Click
 * and checked listeners come from shared listener classes chosen by an integer argument.
 * clearCache, also run after permission request 1001 is granted, starts ClearCacheTask on the IO
 * dispatcher; that task deletes files through deleteAndMeasure and passes the kilobyte total to
 * ShowClearCacheMessage. A preference listener is registered at the end of onCreate and removed in
 * onDestroy, and onResume re-evaluates the widget tip and the log-out row.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AccountUtils;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AppUtils;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.ErrorLogger;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.PaintingStorage;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.SettingsActionClickListener;
import com.ixvonix.lib.SettingsExternalClickListener;
import com.ixvonix.lib.SettingsNavigationClickListener;
import com.ixvonix.lib.SettingsPreferenceListener;
import com.ixvonix.lib.SettingsPurchaseClickListener;
import com.ixvonix.lib.SettingsSwitchListener;
import com.ixvonix.lib.SettingsToggleListener;
import com.ixvonix.lib.SettingsToolbarClickListener;
import com.ixvonix.lib.SettingsViewModel;
import com.ixvonix.lib.SwitchCheckedListener;
import com.ixvonix.lib.ToggleCheckedListener;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.fragment.SubscriptionFragment;
import com.norsalix.art.ad.BannerAdView;
import com.norsalix.art.model.VipCouponList;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Fields marked Nullable may be missing from some of the three layouts, since findViewById
     * returns null for an id the inflated layout lacks; their uses are guarded by null checks.
     */
    @Nullable
    public AppCompatImageView ivBack;

    @Nullable
    public Toolbar toolbar;

    @Nullable
    public AppCompatTextView tvSkin;

    @Nullable
    public AppCompatImageView ivSkinThumb;

    @Nullable
    public AppCompatTextView tvHighlightAreas;

    @Nullable
    public AppCompatImageView ivHighlightAreasThumb;

    @Nullable
    public SwitchCompat vibrationSwitch;

    @Nullable
    public AppCompatTextView tvAutoChangeColor;

    @Nullable
    public SwitchCompat autoChangeColorSwitch;

    @Nullable
    public AppCompatTextView tvDoubleHints;

    @Nullable
    public SwitchCompat switchDoubleHints;

    @Nullable
    public AppCompatTextView tvStars;

    @Nullable
    public SwitchCompat switchStars;

    @Nullable
    public AppCompatTextView tvOrientation;

    @Nullable
    public SwitchCompat switchOrientation;

    @Nullable
    public SwitchCompat switchShowComplete;

    @Nullable
    public AppCompatTextView tvEffect;

    @Nullable
    public LottieAnimationView tvEffectThumb;

    @Nullable
    public AppCompatTextView tvRemoveAds;

    @Nullable
    public View sectionDivider;

    @Nullable
    public SwitchCompat musicSwitch;

    /**
     * These text views are dereferenced without null checks in onCreate and onResume, so every
     * layout variant must contain them or a NullPointerException follows.
     */
    public AppCompatTextView tvClearCache;

    public AppCompatTextView tvRateUs;

    public AppCompatTextView tvContactUs;

    public AppCompatTextView tvPrivatePolicy;

    public AppCompatTextView tvTermsOfService;

    public AppCompatTextView tvLogOut;

    public AppCompatTextView tvVersion;

    @Nullable
    public AppCompatImageView ivVipThumb;

    @Nullable
    public AppCompatImageView ivRemoveAdsGo;

    @Nullable
    public AppCompatTextView tvRemainCoupons;

    @Nullable
    public AppCompatImageView ivRemainCouponsGo;

    @Nullable
    public AppCompatTextView tvWidget;

    @Nullable
    public View widgetTips;

    public int clickCount;

    /**
     * Limits the effect analytics event to one send per activity instance, even if
     * setupEffectThumbnail runs again.
     */
    public boolean effectLogged;

    /**
     * Assigned at the start of onCreate from a plain ViewModelProvider and read later in the same
     * method for the VIP check.
     */
    public BillingViewModel billingViewModel;

    /**
     * SettingsViewModel is created or fetched on the first getValue call, using the three getter
     * lambdas for this activity's store, factory and creation extras.
     */
    @NotNull
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreGetter(this), new DefaultViewModelFactoryGetter(this), new CreationExtrasGetter(this));

    /**
     * Registered with PrefsUtils at the end of onCreate and unregistered in onDestroy. These two
     * calls must stay paired so registration follows the activity's lifetime.
     */
    @NotNull
    public final SettingsPreferenceListener prefListener = new SettingsPreferenceListener(this);

    /**
     * Opens the page keyed type_settings only when the callback reports VIP; a false value does
     * nothing.
     */
    @NotNull
    public final SubscriptionFragment.Listener subscriptionListener = (boolean isVip) -> {
        if (isVip) {
            SettingsActivity activity = this;
            AppUtils.openPage(activity, "type_settings");
        }
    };

    /**
     * Sums the byte counts of regular files under the given path, deleting each file after
     * measuring it. Directories are walked recursively but are never deleted themselves. A path
     * that is neither a file nor a listable directory yields 0. For example, a folder holding
     * files of 100 and 200 bytes returns 300 and is left empty. Any throwable, including an
     * IOException from opening a file, is rethrown unchecked and ends the caller's loop.
     */
    public static long deleteAndMeasure(File file) {
        try {
            long size = 0L;
            if (file.isFile()) {
                if (file.exists()) {
                    LogUtils.debug("SettingsActivity", new StringBuilder("deleteFile ").append(file.getName()).toString());
                    // The size comes from available() on a fresh stream, and try-with-resources
                    // closes the stream before delete runs.
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        size = 0L + (long) inputStream.available();
                    }
                    file.delete();
                }
            } else {
                File[] fileList = file.listFiles();
                if (fileList == null) {
                    return 0L;
                }

                for (File child : fileList) {
                    size += deleteAndMeasure(child);
                }
            }

            return size;
        } catch (Throwable throwable) {
            // sneakyThrow always throws; its return type only lets this line be written as a throw
            // statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked here and the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }

    /**
     * sizeHolder starts at 0, is filled in by ClearCacheTask and is then read by
     * ShowClearCacheMessage. The method returns as soon as the coroutine is launched. Failures
     * inside the coroutine never reach this try block, which only covers building the root path
     * and launching.
     */
    public final void clearCache() {
        Ref.IntRef sizeHolder = new Ref.IntRef();

        try {
            File file = new File(PaintingStorage.getRootPath(this));
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearCacheTask(file, this, sizeHolder, null));
        } catch (Exception e1) {
            // the storage lookup may throw IOException without declaring it
            if (!(e1 instanceof IOException)) {
                // Anything other than an IOException propagates to the caller. An IOException is
                // logged and no clearing starts.
                throw e1;
            }
            ErrorLogger.log(e1);
        }
    }

    @Override
    public final void finish() {
        // -1 is Activity.RESULT_OK, set before finishing so every exit through finish reports
        // success to the calling screen.
        this.setResult(-1);
        super.finish();
    }

    public final void setupEffectThumbnail() {
        AppCompatTextView view = this.tvEffect;
        if (view != null) {
            view.setOnClickListener(new SettingsActionClickListener(this, 3));
        }

        // The animation file follows the stored prefAnimEffectThumbnail choice, which defaults to
        // FeatureFlags.paintAnimEffect when unset. The images folder is set with it so Lottie can
        // resolve image assets the animation refers to.
        String assetFolderName = this.getResources().getString(R.string.settings_asset_folder_name);
        Boolean paintAnimEffect = FeatureFlags.paintAnimEffect;
        boolean value = PrefsUtils.getBoolean(this, "prefAnimEffectThumbnail", paintAnimEffect);
        String src;
        if (!value) {
            src = this.getResources().getString(R.string.settings_effect_off_file);
        } else {
            if (!value) {
                throw new NoWhenBranchMatchedException();
            }

            src = this.getResources().getString(R.string.settings_effect_on_file);
        }

        LottieAnimationView lottieAnimationView = this.tvEffectThumb;
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(src);
            lottieAnimationView.setImageAssetsFolder(assetFolderName);
            lottieAnimationView.playAnimation();
        }

        if (!this.effectLogged) {
            this.effectLogged = true;
            Analytics.logEvent("SettingsPaintAnimEffect_onCreate");
        }
    }

    public final void setupAutoChangeColor() {
        Boolean switchAutoChangeColor = FeatureFlags.switchAutoChangeColor;
        SwitchCompat switchCompat;
        // With the flag off, the row is hidden and the switch gets neither a state nor a listener.
        if (switchAutoChangeColor) {
            AppCompatTextView appCompatTextView = this.tvAutoChangeColor;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(View.VISIBLE);
            }

            switchCompat = this.autoChangeColorSwitch;
            if (switchCompat != null) {
                switchCompat.setVisibility(View.VISIBLE);
            }

            switchCompat = this.autoChangeColorSwitch;
            if (switchCompat != null) {
                boolean checked;
                // The starting state comes from remote config when
                // AppConfig.isRemoteAutoChangeColor is set. Otherwise it comes from the stored
                // preference, which defaults to true.
                if (AppConfig.isRemoteAutoChangeColor()) {
                    checked = FirebaseRemoteConfigManager.getInstance(this).isAutoChangeColorOn(this);
                } else {
                    checked = PrefsUtils.getBoolean(this, "prefAutoChangeColor", true);
                }

                switchCompat.setChecked(checked);
            }

            switchCompat = this.autoChangeColorSwitch;
            if (switchCompat != null) {
                // The listener is attached after setChecked so restoring the initial state does
                // not fire it. Every switch on this screen uses the same order.
                switchCompat.setOnCheckedChangeListener(new ToggleCheckedListener(this, 2));
            }

        } else {
            AppCompatTextView appCompatTextView = this.tvAutoChangeColor;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(View.GONE);
            }

            switchCompat = this.autoChangeColorSwitch;
            if (switchCompat != null) {
                switchCompat.setVisibility(View.GONE);
            }
        }
    }

    public final void setupDoubleHints() {
        Boolean doubleHints = FeatureFlags.doubleHints;
        SwitchCompat hintsSwitch;
        // Both branches hide the row. Only with doubleHints on does the switch also receive its
        // stored value, defaulting to true, and a listener.
        if (doubleHints) {
            hintsSwitch = this.switchDoubleHints;
            if (hintsSwitch != null) {
                hintsSwitch.setVisibility(View.GONE);
            }

            AppCompatTextView hintsText = this.tvDoubleHints;
            if (hintsText != null) {
                hintsText.setVisibility(View.GONE);
            }

            boolean value = PrefsUtils.getBoolean(this, "prefShowDoubleHints", true);
            hintsSwitch = this.switchDoubleHints;
            if (hintsSwitch != null) {
                hintsSwitch.setChecked(value);
            }

            SwitchCompat switchCompat = this.switchDoubleHints;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
            }

        } else {
            hintsSwitch = this.switchDoubleHints;
            if (hintsSwitch != null) {
                hintsSwitch.setVisibility(View.GONE);
            }

            AppCompatTextView textView = this.tvDoubleHints;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

        }
    }

    public final void setupHighlightArea() {
        AppCompatTextView highlightText = this.tvHighlightAreas;
        if (highlightText != null) {
            highlightText.setOnClickListener(new SettingsNavigationClickListener(this, 3));
        }

        Context context = this.getApplicationContext();
        // Modes 1, 3 and 4 each pick a thumbnail. Mode 2 and any unknown value fall to the default
        // branch, which writes 3 back through putInt without changing the image on this pass. A
        // stored 7, for example, shows the layout's own image now and the blue grid on the next
        // visit.
        int highlightMode = PrefsUtils.getInt(context, 3, "prefHighlightAreaPattern");
        AppCompatImageView thumb;
        switch(highlightMode) {
            case 1:
                thumb = this.ivHighlightAreasThumb;
                if (thumb != null) {
                    thumb.setImageResource(R.drawable.icon_settings_highlight_area_gray);
                }
                break;
            case 2:
            default:
                PrefsUtils.putInt(context, 3, "prefHighlightAreaPattern");
                break;
            case 3:
                thumb = this.ivHighlightAreasThumb;
                if (thumb != null) {
                    thumb.setImageResource(R.drawable.icon_settings_highlight_area_grid_blue);
                }
                break;
            case 4:
                thumb = this.ivHighlightAreasThumb;
                if (thumb != null) {
                    thumb.setImageResource(R.drawable.icon_settings_highlight_area_grid_pink);
                }
        }

    }

    public final void setupShowCompleteInLibrary() {
        SwitchCompat showCompleteSwitch = this.switchShowComplete;
        if (showCompleteSwitch != null) {
            // Unset means unchecked.
            showCompleteSwitch.setChecked(PrefsUtils.getBoolean(this, "prefShowCompleteInLibrary", false));
        }

        SwitchCompat switchCompat = this.switchShowComplete;
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
        }

    }

    public final void setupStarsAnimation() {
        Boolean enableTreasureChest = FeatureFlags.enableTreasureChest;
        SwitchCompat starsSwitch;
        // The stars row is visible only under FeatureFlags.enableTreasureChest; when shown, the
        // switch defaults to on.
        if (enableTreasureChest) {
            starsSwitch = this.switchStars;
            if (starsSwitch != null) {
                starsSwitch.setVisibility(View.VISIBLE);
            }

            AppCompatTextView starsText = this.tvStars;
            if (starsText != null) {
                starsText.setVisibility(View.VISIBLE);
            }

            boolean value = PrefsUtils.getBoolean(this, "prefShowStarsAnimation", true);
            starsSwitch = this.switchStars;
            if (starsSwitch != null) {
                starsSwitch.setChecked(value);
            }

            SwitchCompat switchCompat = this.switchStars;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
            }

        } else {
            starsSwitch = this.switchStars;
            if (starsSwitch != null) {
                starsSwitch.setVisibility(View.GONE);
            }

            AppCompatTextView textView = this.tvStars;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

        }
    }

    public final void setupVibration() {
        // Unset means vibration off.
        boolean value = PrefsUtils.getBoolean(this, "prefFinishedVibration", false);
        SwitchCompat switchCompat = this.vibrationSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(value);
        }

        switchCompat = this.vibrationSwitch;
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        }

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the VIP check further down, which dereferences it without a null
        // check.
        this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        int layoutId;
        // Colorize is tested first, so an app reporting both variants gets the colorize layout;
        // any other variant gets the base layout.
        if (AppConfig.isColorizeApp()) {
            layoutId = R.layout.activity_settings_colorize;
        } else if (AppConfig.isGroupedApp()) {
            layoutId = R.layout.activity_settings_grouped;
        } else {
            layoutId = R.layout.activity_settings;
        }

        this.setContentView(layoutId);
        // Lookups for ids missing from the chosen layout return null, which is why most of these
        // fields are null-checked where used.
        this.ivBack = this.findViewById(R.id.iv_back);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.tvSkin = (AppCompatTextView) this.findViewById(R.id.tv_skin);
        this.ivSkinThumb = (AppCompatImageView) this.findViewById(R.id.iv_skin_thumb);
        this.tvHighlightAreas = (AppCompatTextView) this.findViewById(R.id.tv_highlight_areas);
        this.ivHighlightAreasThumb = (AppCompatImageView) this.findViewById(R.id.iv_highlight_areas_thumb);
        AppCompatTextView tvVibration = (AppCompatTextView) this.findViewById(R.id.tv_vibration);
        this.vibrationSwitch = (SwitchCompat) this.findViewById(R.id.vibration_switch);
        this.tvAutoChangeColor = (AppCompatTextView) this.findViewById(R.id.tv_auto_change_color);
        this.autoChangeColorSwitch = (SwitchCompat) this.findViewById(R.id.auto_change_color_switch);
        this.tvDoubleHints = (AppCompatTextView) this.findViewById(R.id.tv_double_hints);
        this.switchDoubleHints = (SwitchCompat) this.findViewById(R.id.switch_double_hints);
        this.tvStars = (AppCompatTextView) this.findViewById(R.id.tv_stars);
        this.switchStars = (SwitchCompat) this.findViewById(R.id.switch_stars);
        this.tvOrientation = (AppCompatTextView) this.findViewById(R.id.tv_orientation);
        this.tvWidget = (AppCompatTextView) this.findViewById(R.id.tv_widget);
        this.widgetTips = this.findViewById(R.id.widget_tips);
        this.switchOrientation = (SwitchCompat) this.findViewById(R.id.switch_orientation);
        AppCompatTextView tvShowCompleteInLibrary = (AppCompatTextView) this.findViewById(R.id.tv_show_complete);
        this.switchShowComplete = (SwitchCompat) this.findViewById(R.id.switch_show_complete);
        this.tvEffect = (AppCompatTextView) this.findViewById(R.id.tv_effect);
        this.tvEffectThumb = (LottieAnimationView) this.findViewById(R.id.tv_effect_thumb);
        this.tvRemoveAds = (AppCompatTextView) this.findViewById(R.id.tv_remove_ads);
        this.ivVipThumb = (AppCompatImageView) this.findViewById(R.id.iv_vip_thumb);
        this.ivRemoveAdsGo = (AppCompatImageView) this.findViewById(R.id.iv_remove_ads_go);
        this.tvRemainCoupons = (AppCompatTextView) this.findViewById(R.id.tv_remain_coupons);
        this.ivRemainCouponsGo = (AppCompatImageView) this.findViewById(R.id.iv_remain_coupons_go);
        this.sectionDivider = this.findViewById(R.id.section_divider);
        AppCompatTextView tvMusic = (AppCompatTextView) this.findViewById(R.id.tv_music);
        this.musicSwitch = (SwitchCompat) this.findViewById(R.id.music_switch);
        View clickView = this.findViewById(R.id.tv_clear_cache);
        this.tvClearCache = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_rate_us);
        this.tvRateUs = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_contact_us);
        this.tvContactUs = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_private_policy);
        this.tvPrivatePolicy = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_terms_of_service);
        this.tvTermsOfService = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_log_out);
        this.tvLogOut = (AppCompatTextView) clickView;
        clickView = this.findViewById(R.id.tv_version);
        this.tvVersion = (AppCompatTextView) clickView;
        AppCompatImageView backView = this.ivBack;
        if (backView != null) {
            backView.setOnClickListener(new SettingsNavigationClickListener(this, 0));
        }

        Toolbar toolbarView = this.toolbar;
        if (toolbarView != null) {
            // setSupportActionBar runs before getSupportActionBar below, so the action bar
            // configured there is this toolbar.
            this.setSupportActionBar(toolbarView);
            toolbarView.setNavigationOnClickListener(new SettingsToolbarClickListener(this, 0));
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            // Only the grouped and colorize variants also enable the home button.
            if (AppConfig.isGroupedApp() || AppConfig.isColorizeApp()) {
                actionBar.setHomeButtonEnabled(true);
            }
        }

        int skin;
        // Skin values 0 and 1 pick a thumbnail. Any other stored value is reset to 0 without
        // changing the image this time. With the flag off, the skin views keep the visibility the
        // layout gives them.
        if (FeatureFlags.enableSkin) {
            AppCompatTextView skinView = this.tvSkin;
            if (skinView != null) {
                skinView.setVisibility(View.VISIBLE);
            }

            skinView = this.tvSkin;
            if (skinView != null) {
                skinView.setOnClickListener(new SettingsPurchaseClickListener(this, 2));
            }

            AppCompatImageView skinThumb = this.ivSkinThumb;
            if (skinThumb != null) {
                skinThumb.setVisibility(View.VISIBLE);
            }

            Context context = this.getApplicationContext();
            skin = PrefsUtils.getInt(context, 0, "prefSkin");
            switch(skin) {
                case 0:
                    skinThumb = this.ivSkinThumb;
                    if (skinThumb != null) {
                        skinThumb.setImageResource(R.drawable.img_settings_skin_default);
                    }
                    break;
                case 1:
                    skinThumb = this.ivSkinThumb;
                    if (skinThumb != null) {
                        skinThumb.setImageResource(R.drawable.img_settings_skin_halloween);
                    }
                    break;
                default:
                    PrefsUtils.putInt(context, 0, "prefSkin");
            }
        }

        // The setup methods read the view fields bound above, so they must run after the lookups.
        this.setupHighlightArea();
        this.setupVibration();
        this.setupAutoChangeColor();
        this.setupDoubleHints();
        this.setupStarsAnimation();
        // The orientation row is always hidden on this screen.
        SwitchCompat orientationSwitch = this.switchOrientation;
        if (orientationSwitch != null) {
            orientationSwitch.setVisibility(View.GONE);
        }

        AppCompatTextView orientationText = this.tvOrientation;
        if (orientationText != null) {
            orientationText.setVisibility(View.GONE);
        }

        this.setupShowCompleteInLibrary();
        SwitchCompat musicSwitchView = this.musicSwitch;
        if (musicSwitchView != null) {
            musicSwitchView.setChecked(PrefsUtils.getBoolean(this, "prefPlayMusic", false));
        }

        musicSwitchView = this.musicSwitch;
        if (musicSwitchView != null) {
            musicSwitchView.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        }

        // When effects are disabled app-wide, the effect row and its animation are hidden and
        // setupEffectThumbnail is skipped, so its analytics event is not sent.
        if (!PaintingApplication.effectsDisabled) {
            this.setupEffectThumbnail();
        } else {
            AppCompatTextView textView = this.tvEffect;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            LottieAnimationView animationView = this.tvEffectThumb;
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }

        }

        BillingViewModel billing = this.billingViewModel;

        AppCompatImageView imageView;
        // Non-VIP users get a clickable remove-ads row with its arrow. VIP users see the VIP
        // thumbnail instead, and the row gets no click listener here. Later blocks can only hide
        // these views, except the event-tab block, which can show the row and arrow again.
        if (!billing.isVip()) {
            AppCompatTextView removeAdsView = this.tvRemoveAds;
            if (removeAdsView != null) {
                removeAdsView.setOnClickListener(new SettingsPurchaseClickListener(this, 0));
            }

            imageView = ivVipThumb;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = ivRemoveAdsGo;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }

        } else {
            imageView = ivVipThumb;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }

            imageView = ivRemoveAdsGo;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

        }

        // Disabled in-app billing hides the whole remove-ads group, whatever the VIP state.
        Boolean disableIAB = FeatureFlags.disableIAB;
        if (disableIAB) {
            AppCompatTextView appCompatTextView = this.tvRemoveAds;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(View.GONE);
            }

            imageView = ivVipThumb;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = ivRemoveAdsGo;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        AppCompatTextView textView;
        // Restricted mode, or remote config turning remove-ads off, hides the same group.
        if (PaintingApplication.restrictedMode || !FirebaseRemoteConfigManager.getInstance().isRemoveAdsEnabled()) {
            textView = this.tvRemoveAds;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            imageView = ivVipThumb;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            imageView = ivRemoveAdsGo;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        textView = this.tvRemainCoupons;
        if (textView != null) {
            // The coupon row and its arrow appear only when the coupon list is non-empty. The
            // row's click listener is attached even when it is hidden.
            textView.setVisibility(!VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? View.VISIBLE : View.GONE);
        }

        imageView = this.ivRemainCouponsGo;
        if (imageView != null) {
            imageView.setVisibility(!VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? View.VISIBLE : View.GONE);
        }

        textView = this.tvRemainCoupons;
        if (textView != null) {
            textView.setOnClickListener(new SettingsNavigationClickListener(this, 1));
        }

        clickView = this.tvClearCache;
        // Clear cache, rate us, contact, privacy, terms, version and log out each get the listener
        // variant chosen by its integer argument. These views are used without null checks.
        clickView.setOnClickListener(new SettingsActionClickListener(this, 1));
        clickView = this.tvRateUs;
        clickView.setOnClickListener(new SettingsExternalClickListener(this, 1));
        clickView = this.tvContactUs;
        clickView.setOnClickListener(new SettingsToolbarClickListener(this, 1));
        clickView = this.tvPrivatePolicy;
        clickView.setOnClickListener(new SettingsPurchaseClickListener(this, 1));
        clickView = this.tvTermsOfService;
        clickView.setOnClickListener(new SettingsNavigationClickListener(this, 2));
        clickView = this.tvVersion;
        clickView.setOnClickListener(new SettingsActionClickListener(this, 2));
        clickView = this.tvLogOut;
        clickView.setOnClickListener(new SettingsActionClickListener(this, 0));

        try {
            AppCompatTextView versionView = this.tvVersion;
            // If the package info lookup or formatting throws, the version row is hidden instead
            // of aborting onCreate.
            String versionText = this.getString(R.string.version_n, this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
            versionView.setText(versionText);
        } catch (Exception e) {
            AppCompatTextView versionView = this.tvVersion;
            versionView.setVisibility(View.GONE);
        }

        BannerAdView adView = this.findViewById(R.id.ad_view);
        if (adView != null) {
            // The banner follows this activity's lifecycle only when the layout contains one; a
            // missing ad view is skipped.
            this.getLifecycle().addObserver(adView);
        }

        AppCompatTextView widgetView = this.tvWidget;
        if (widgetView != null) {
            widgetView.setVisibility(AppConfig.isWidgetEnabled() ? View.VISIBLE : View.GONE);
        }

        View targetView = this.widgetTips;
        if (targetView != null) {
            SettingsViewModel value = (SettingsViewModel) this.viewModel.getValue();
            // The tip shows only while widgets are enabled and prefIsOpenWidgetPage is still false
            // or unset.
            boolean show = AppConfig.isWidgetEnabled() && !PrefsUtils.getBoolean(this, "prefIsOpenWidgetPage", false);
            targetView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        targetView = (View)this.tvWidget;
        if (targetView != null) {
            targetView.setOnClickListener(new SettingsExternalClickListener(this, 0));
        }

        Boolean enableEventTabInSetting = FeatureFlags.enableNewEventTab;
        if (enableEventTabInSetting) {
            // With the new event tab flag on, the remove-ads row and arrow are set from event
            // config alone. They are visible when events are enabled and either restricted mode is
            // on or events are enabled for everyone. This overrides earlier hiding: in restricted
            // mode with events enabled, the row shows again, while ivVipThumb is left as it was.
            boolean show = FirebaseRemoteConfigManager.getInstance(this).isEventEnabled() && (PaintingApplication.restrictedMode || FirebaseRemoteConfigManager.getInstance(this).isEventEnabledForAll());
            targetView = (View)this.tvRemoveAds;
            if(targetView!=null){
                targetView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            targetView = (View)this.ivRemoveAdsGo;
            if(targetView!=null){
                targetView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        // The store event is logged from the row's final visibility, so this check must stay after
        // every block above that changes it.
        targetView = (View)this.tvRemoveAds;
        boolean storeVisible;
        if(targetView!=null&&targetView.getVisibility()==View.VISIBLE){
            storeVisible=true;
        }else {
            storeVisible=false;
        }
        if (storeVisible) {
            Analytics.logEvent("setting_store_onCreate");
        }

        // Hides only the arrow, and runs after the analytics check, so it does not change whether
        // the store event is logged.
        if ((Boolean) AppConfig.hideRemoveAdsGo.getValue()) {
            targetView = (View)this.ivRemoveAdsGo;
            if(targetView!=null){
                targetView.setVisibility(View.GONE);
            }
        }

        PrefsUtils.registerListener(this, this.prefListener);
        Analytics.logEvent("Settings_onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PrefsUtils.unregisterListener(this, this.prefListener);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length test skips an empty result array, as a cancelled request returns, before
        // index 0 is read. A value of 0 is PackageManager.PERMISSION_GRANTED.
        if (requestCode == 1001 && !(grantResults.length == 0)&&grantResults[0]==0) {
            clearCache();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputed on every resume, so a prefIsOpenWidgetPage change made while this screen was
        // in the background is reflected.
        View tipsView = this.widgetTips;
        if(tipsView!=null){
            SettingsViewModel value = (SettingsViewModel) this.viewModel.getValue();
            boolean show = AppConfig.isWidgetEnabled() && !PrefsUtils.getBoolean(this, "prefIsOpenWidgetPage", false);
            tipsView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        AppCompatTextView logOutView = this.tvLogOut;
        boolean signedIn;
        int visibility;
        // Log out stays hidden unless all three hold: login is not disabled, AppUtils reports a
        // logged-in user, and AccountUtils confirms a signed-in account for this context.
        visibility=View.GONE;
        if (!AppConfig.isLoginDisabled()) {
            if (AppUtils.isLoggedIn()) {
                if (AccountUtils.isSignedIn(this)) {
                    signedIn=true;
                }else {
                    signedIn=false;
                }
                if(signedIn){
                    visibility=View.VISIBLE;
                }
            }
        }
        logOutView.setVisibility(visibility);
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // Each touch event first goes to DetectTouchUtils with the tag "bolts", then is dispatched
        // normally; the normal dispatch result is returned.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

}
