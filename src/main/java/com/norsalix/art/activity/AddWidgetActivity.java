package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AdClickListener;
import com.ixvonix.lib.AdImageClickListener;
import com.ixvonix.lib.AddWidgetViewModel;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BackClickListener;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickListener;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.ResourceUtil;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.ScrollChangeListener;
import com.ixvonix.lib.ViewModelFactory;
import com.norsalix.art.activity.fragment.BaseDialogFragment2;
import com.norsalix.art.activity.fragment.RewardAdLauncher;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen showing how to add the home-screen widget. The ad and hint reward states are kept in
 * preferences and mirrored into ViewModel LiveData, which sets the views' selected state.
 */
public final class AddWidgetActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    @NotNull
    public final ViewModelLazy viewModel;
    @Nullable
    public AppCompatImageView backImage;
    @Nullable
    public View adView;
    @Nullable
    public View hintView;
    @Nullable
    public AppCompatTextView stepTwoText;
    @Nullable
    public AppCompatTextView stepThreeText;
    @Nullable
    public AppCompatTextView widgetNameText;
    @Nullable
    public AppCompatImageView adImage;
    public boolean isAdRewarded;

    /**
     * The lazy resolves the ViewModel on the first getViewModel(). Its providers read the
     * activity's store and factory, which need the activity attached to its application, so the
     * first access belongs in onCreate or later.
     */
    public AddWidgetActivity() {
        // Create the provider of the activity's default ViewModel factory
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // Initialize the viewModel as a ViewModelLazy to ensure it is created only when needed
        // It specifies the class of the ViewModel, how to store it (ViewModelStoreProvider),
        // and how to create it (DefaultFactoryProvider).
        this.viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(AddWidgetViewModel.class), // The type of ViewModel we're creating
                new ViewModelStoreProvider(this), // Store the ViewModel within the activity's scope
                factoryProvider, // Provide the factory to create the ViewModel
                new CreationExtrasProvider(this) // Provide the default creation extras
        );
    }

    // Getter method to access the initialized AddWidgetViewModel instance
    // This will trigger the ViewModel creation logic when the first access happens
    public final AddWidgetViewModel getViewModel() {
        // Every call returns the same instance. The activity's ViewModelStore keeps it across
        // configuration changes.
        return (AddWidgetViewModel) viewModel.getValue();
    }
    /**
     * Opens the reward dialog only while adView is selected, which mirrors the stored ad reward
     * flag. The analytics event is logged on every call, whether or not the dialog opens.
     */
    public final void showRewardAd() {
        FirebaseRemoteConfigManager remoteConfigHolder = FirebaseRemoteConfigManager.getInstance(); // Access the remote config holder
        AdConfig adConfig = FirebaseRemoteConfigManager.getInstance().getAdConfig(); // Get the ad configuration from remote config

        View adView = this.adView; // Check if the ad is selected or not
        boolean isAdSelectedset = adView != null && adView.isSelected();

        // If the ad is selected, show the reward dialog
        if (isAdSelectedset) {
            int id = RewardAdLauncher.DEFAULT_ID;

            // Create a reward dialog with ad configuration details, including ad count and reward listener
            BaseDialogFragment2 dialog = RewardAdLauncher.factory.createDialog(
                    "ad",  // Dialog type
                    ((Number) adConfig.adCount).intValue(),  // Ad count from the config
                    new RewardAdLauncher.RewardAdListener() {  // Listener for rewards
                        // Runs when the reward is earned. i goes straight to grantReward, then the
                        // ad reward flag is cleared so the offer cannot be claimed again.
                        @Override
                        public final void onRewarded(int i, @NotNull String str) {
                            // When rewarded, grant the reward through RewardViewModel
                            AddWidgetActivity activity = AddWidgetActivity.this;  // Get the current activity
                            Application application = AddWidgetActivity.this.getApplication();  // Get the application context
                            Intrinsics.checkNotNullExpressionValue(application, "application");  // Validate non-null application
                            ViewModelFactory viewModelFactory = new ViewModelFactory(application);  // Create ViewModel factory
                            // A ViewModelProvider scoped to this activity returns the same
                            // RewardViewModel each time the callback runs.
                            RewardViewModel rewardViewModel = new ViewModelProvider(activity, viewModelFactory).get(RewardViewModel.class);  // Get RewardViewModel
                            rewardViewModel.grantReward(i);  // Grant the reward

                            // Reset the ad reward data after it's granted
                            AddWidgetViewModel viewModel = AddWidgetActivity.this.getViewModel();  // Get ViewModel for AddWidgetActivity
                            AddWidgetActivity currentActivity = AddWidgetActivity.this;  // Get the activity
                            Intrinsics.checkNotNullParameter(currentActivity, "activity");  // Ensure activity is non-null
                            // The preference is cleared first so a recreated activity also starts
                            // deselected. The key must match the one onCreate reads.
                            PrefsUtils.putBoolean(currentActivity, "prefAddWidgetAdReward", false);  // Set ad reward preference to false
                            MutableLiveData<Boolean> adRewardLiveData = viewModel.adRewardData;  // Get LiveData for reward status
                            if (adRewardLiveData != null) {
                                // setValue must run on the main thread. Its observer deselects
                                // adView, which closes the showRewardAd gate.
                                adRewardLiveData.setValue(Boolean.FALSE);  // Set the ad reward data to false
                            }
                        }
                    });

            // Show the reward dialog with the specified tag
            FragmentManager supportFragmentManager = getSupportFragmentManager();  // Get the fragment manager
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");  // Validate non-null fragment manager
            // The tag names this dialog in the fragment manager.
            dialog.show(supportFragmentManager, "widget_ad_reward");  // Show the dialog with a tag
        }

        // Log an analytics event for the reward button click
        Bundle dataBundle = BundleUtils.bundleOf("Button", "ad");
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(dataBundle, "AddWidget_Reward_onClick");
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.activity_add_widget);

        // Initialize views
        stepTwoText = (AppCompatTextView) findViewById(R.id.tv_step2);
        stepThreeText = (AppCompatTextView) findViewById(R.id.tv_step3);
        widgetNameText = (AppCompatTextView) findViewById(R.id.tv_widget_name);
        backImage = (AppCompatImageView) findViewById(R.id.iv_back);
        adView = findViewById(R.id.view_ad);
        hintView = findViewById(R.id.view_hint);
        adImage = (AppCompatImageView) findViewById(R.id.iv_ad);
        hintView = findViewById(R.id.iv_hint);

        // Set up scroll change listener
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.view_scroll);
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 15));
        }

        // Fetch string resources
        String stepTwoTextString = getResources().getString(R.string.add_widget_step2_content);
        Intrinsics.checkNotNullExpressionValue(stepTwoTextString, "resources.getString(R.st…add_widget_step2_content)");
        String stepThreeTextString = getResources().getString(R.string.add_widget_step2_content1);
        Intrinsics.checkNotNullExpressionValue(stepThreeTextString, "resources.getString(R.st…dd_widget_step2_content1)");

        // Replace color placeholder in HTML string with actual color
        String stepTwoColor = getString(R.string.add_widget_step_text_color);
        Intrinsics.checkNotNullExpressionValue(stepTwoColor, "getString(R.string.add_widget_step_text_color)");
        // Replaces every occurrence of the literal #D4448D in the HTML resource with the color
        // string from resources. With false the match is case-sensitive, so a lowercase form is
        // left as is.
        String stepTwoTextContent = StringsKt.replace(
                stepTwoTextString,
                "#D4448D",
                stepTwoColor,
                false
        );
        String stepThreeColor = getString(R.string.add_widget_step_text_color);
        Intrinsics.checkNotNullExpressionValue(stepThreeColor, "getString(R.string.add_widget_step_text_color)");
        String stepThreeTextContent = StringsKt.replace(
                stepThreeTextString,
                "#D4448D",
                stepThreeColor,
                false
        );

        // Check if device is TV device
        if (AppConfig.isTvDevice()) {
            // Look up the widget back drawable by name
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The drawable is looked up by name so a build without it still runs. 0 means not
            // found, and the layout's image is kept.
            int identifier = ResourceUtil.getIdentifier(resources, "ic_widget_back", "drawable", getPackageName());
            if (identifier != 0) {
                AppCompatImageView appCompatImageView = this.backImage;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(identifier);
                }
            }
        }

        // Parse HTML text to styled text
        Spanned stepTwoTextSpanned = HtmlCompat.fromHtml(stepTwoTextContent, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepTwoTextSpanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        Spanned stepThreeTextSpanned = HtmlCompat.fromHtml(stepThreeTextContent, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(stepThreeTextSpanned, "fromHtml(source2, HtmlCo…at.FROM_HTML_MODE_LEGACY)");

        // Set parsed text to respective TextViews
        TextView textView = this.stepTwoText;
        if (textView != null) {
            textView.setText(stepTwoTextSpanned);
        }
        TextView textView2 = this.stepThreeText;
        if (textView2 != null) {
            textView2.setText(stepThreeTextSpanned);
        }

        // Set widget name text
        String appName = getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
        TextView textView3 = this.widgetNameText;
        if (textView3 != null) {
            // For an app name of "Paint", this shows "Paint Widget".
            textView3.setText(new StringBuilder(appName).append(" Widget"));
        }

        // Set click listener for back button
        View backView = this.backImage;
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this, 3));
        }

        // Observe ViewModel data changes
        AddWidgetViewModel viewModel = getViewModel();

        // Context of AddWidgetActivity needed
        Context context = this;
        // The reward callback in showRewardAd writes false under this same key after a reward, so
        // the two strings must stay identical.
        String PREF_AD_REWARD = "prefAddWidgetAdReward"; // Define key for ad reward preference

        // Initialize LiveData for ad reward state
        boolean initialValue = PrefsUtils.getBoolean(context, PREF_AD_REWARD, false);
        // Each onCreate replaces the LiveData that the retained ViewModel may still hold, so the
        // starting state always comes from preferences.
        viewModel.adRewardData = new MutableLiveData<>(initialValue);

        // Binder for handling the selection state of an ad view
        final class AdSelectedBinder extends Lambda implements Function1 {
            AdSelectedBinder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Set the selected state of the ad view based on the provided object
                View view = AddWidgetActivity.this.adView; // Reference to the AddWidgetActivity's ad view
                if (view != null) {
                    // Fails fast with a named exception instead of unboxing a null value.
                    Intrinsics.checkNotNullExpressionValue(obj, "it"); // Ensuring the object is not null
                    view.setSelected(((Boolean) obj).booleanValue()); // Set the view's selected state based on the Boolean value
                }
                return Unit.INSTANCE;
            }
        }
        Function1 binder = new AdSelectedBinder();

        // Observe changes to the ad reward data in the ViewModel
        MutableLiveData<Boolean> adRewardLiveData = viewModel.adRewardData;
        // The observer is bound to this activity's lifecycle. It receives the current value once
        // the activity starts and is removed on destroy.
        adRewardLiveData.observe(this, new FunctionObserver(binder)); // Observing ad reward LiveData and applying binder when data changes

        // Define the key for hint reward preference
        String PREF_HINT_REWARD = "prefAddWidgetHintReward";

        // Initialize LiveData for hint reward state
        boolean initialHintValue = PrefsUtils.getBoolean(context, PREF_HINT_REWARD, false);
        // Same pattern for the hint reward. No code in this class writes prefAddWidgetHintReward.
        viewModel.hintRewardData = new MutableLiveData<>(initialHintValue);

        // Binder for handling the selection state of a hint view
        final class HintSelectedBinder extends Lambda implements Function1 {
            HintSelectedBinder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Set the selected state of the hint view based on the provided object
                View view = AddWidgetActivity.this.hintView; // Reference to the AddWidgetActivity's hint view
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(obj, "it"); // Ensuring the object is not null
                    view.setSelected(((Boolean) obj).booleanValue()); // Set the view's selected state based on the Boolean value
                }
                return Unit.INSTANCE;
            }
        }
        Function1 hintBinder = new HintSelectedBinder();

        // Observe changes to the hint reward data in the ViewModel
        MutableLiveData<Boolean> hintRewardLiveData = viewModel.hintRewardData;
        hintRewardLiveData.observe(this, new FunctionObserver(hintBinder)); // Observing hint reward LiveData and applying hintBinder when data changes

        // Set click listener for the ad view
        View view = this.adView;
        if (view != null) {
            view.setOnClickListener(new AdClickListener(this, 3));
        }

        // Set click listener for the hint view
        View view2 = this.hintView;
        if (view2 != null) {
            view2.setOnClickListener(new ClickListener(this, 2));
        }

        // Set click listener for the ad image
        View view3 = this.adImage;
        if (view3 != null) {
            view3.setOnClickListener(new AdImageClickListener(this, 4));
        }

        // Remember that the widget page was opened
        PrefsUtils.putBoolean(this, "prefIsOpenWidgetPage", true);

        // Log event for analytics
        Analytics.logEvent("AddWidget_Show");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches are reported before normal dispatch. The result is always the superclass's, so
        // reporting never consumes an event.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

}
