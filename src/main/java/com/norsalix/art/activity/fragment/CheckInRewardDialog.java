/*
 * Shows a check-in reward dialog whose content depends on two values that Factory.newInstance
 * stores in the argument bundle: an integer reward type and an optional preview image string.
 * newInstance also makes the dialog non-cancelable. onCreate sets the dialog style and
 * onCreateView inflates the layout. onViewCreated then binds every view, sets visibility and text
 * for reward types 0 to 5, attaches click listeners and logs an analytics event named by
 * getRewardTypeName. Types 4 and 5 also call loadPreview, which loads the preview string through
 * Glide into the preview image. Each dialog owns an ad controller that is loaded only for type 3,
 * has its active flag follow onResume and onPause, and is released in onDestroyView.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AdController;
import com.ixvonix.lib.AdControllers;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickActionListener;
import com.ixvonix.lib.ColorItClickListener;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DoubleRewardClickListener;
import com.ixvonix.lib.PostedTask;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance holds its own ad controller, plus view fields that stay null until onViewCreated
 * binds them.
 */
public final class CheckInRewardDialog extends BaseDialogFragment2 {

    /**
     * Argument key for the preview image string that loadPreview passes to Glide; the stored value
     * may be null.
     */
    static final String KEY_PREVIEW = "key_preview";

    /**
     * Argument key for the integer reward type, which picks the layout in onViewCreated and the
     * analytics name in getRewardTypeName.
     */
    static final String KEY_REWARD = "key_reward";

    /**
     * Holds 0, which is also the reward value that onViewCreated and getRewardTypeName fall back
     * to when the dialog has no arguments.
     */
    public static final int NO_REWARD = 0;

    /**
     * The view fields below are null until onViewCreated binds them, and each later read checks
     * for null and throws the uninitialized-property exception naming the field.
     */
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    public AppCompatImageView ivRewardHint;
    public ConstraintLayout clRewardWeek;
    public CardView cardPreviewContainer;
    /**
     * Loading indicator for the preview picture; loadPreview hides it once Glide reports the image
     * ready.
     */
    public ItemLoadingView itemLoadingView;
    public AppCompatImageView ivPreview;
    public AppCompatImageView ivReward3Hint;
    /**
     * tvClaim and tvClaimUnderline are alternative claim controls: tvClaim is shown for types 0 to
     * 2 and tvClaimUnderline for types 3 to 5, and both get the same kind of click listener.
     */
    public AppCompatTextView tvClaim;
    public ConstraintLayout clDoubleReward;
    public AppCompatTextView tvColorIt;
    public AppCompatTextView tvClaimUnderline;
    public AppCompatTextView tvRewardPicDescription;
    public LoadingView loadingView;

    /**
     * Created once per dialog instance. onViewCreated loads it only for reward type 3, onResume
     * and onPause switch its active flag, and onDestroyView releases it.
     */
    @NotNull
    public AdController adManager = AdControllers.checkInReward();

    /**
     * Stays null until a caller assigns it.
     */
    @Nullable
    public Listener listener;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The style is set here, before the dialog is built, because DialogFragment ignores
        // setStyle once its Dialog exists. STYLE_NO_TITLE removes the title area and
        // R.style.TransparentTheme becomes the dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);

        setupDialog();
    }

    /**
     * Inflates the layout and styles the window. group is passed as the inflate root, so a
     * non-null group would receive the layout and be returned in place of the layout's own root.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_check_in_reward, group);
        // The dialog and its window are each checked for null, and the window style step is
        // skipped when either one is missing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.applyWindowStyle(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad controller is released together with the view, after the superclass has torn the
        // view down.
        adManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the ad controller inactive while the dialog is paused; onResume sets it active
        // again.
        adManager.setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.setActive(true);
    }

    /**
     * Does its work in this order: binds every view, configures the views for the reward type,
     * attaches click listeners, starts the ad load when needed, and logs the analytics event.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without an attached activity the method returns before binding any view. All view fields
        // then stay null, and any later read of them throws.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Each lookup is checked for null, so a layout that lacks an id fails here with the id in
        // the message rather than later at first use.
        View titleView = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) titleView;
        View subtitleView = view.findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.tv_subtitle)");
        this.tvSubtitle = (AppCompatTextView) subtitleView;
        View rewardHintView = view.findViewById(R.id.iv_reward_hint);
        Intrinsics.checkNotNullExpressionValue(rewardHintView, "view.findViewById(R.id.iv_reward_hint)");
        this.ivRewardHint = (AppCompatImageView) rewardHintView;
        View rewardWeekView = view.findViewById(R.id.cl_reward_week);
        Intrinsics.checkNotNullExpressionValue(rewardWeekView, "view.findViewById(R.id.cl_reward_week)");
        this.clRewardWeek = (ConstraintLayout) rewardWeekView;
        View previewContainerView = view.findViewById(R.id.card_preview_container);
        Intrinsics.checkNotNullExpressionValue(previewContainerView, "view.findViewById(R.id.card_preview_container)");
        this.cardPreviewContainer = (CardView) previewContainerView;
        View loadingItemView = view.findViewById(R.id.item_loading);
        Intrinsics.checkNotNullExpressionValue(loadingItemView, "view.findViewById(R.id.item_loading)");
        this.itemLoadingView = (ItemLoadingView) loadingItemView;
        View previewView = view.findViewById(R.id.iv_preview);
        Intrinsics.checkNotNullExpressionValue(previewView, "view.findViewById(R.id.iv_preview)");
        this.ivPreview = (AppCompatImageView) previewView;
        View threeHintsView = view.findViewById(R.id.iv_3_hints);
        Intrinsics.checkNotNullExpressionValue(threeHintsView, "view.findViewById(R.id.iv_3_hints)");
        this.ivReward3Hint = (AppCompatImageView) threeHintsView;
        View claimView = view.findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(claimView, "view.findViewById(R.id.tv_claim)");
        this.tvClaim = (AppCompatTextView) claimView;
        View doubleRewardView = view.findViewById(R.id.cl_double_reward);
        Intrinsics.checkNotNullExpressionValue(doubleRewardView, "view.findViewById(R.id.cl_double_reward)");
        this.clDoubleReward = (ConstraintLayout) doubleRewardView;
        View colorItView = view.findViewById(R.id.tv_color_it);
        Intrinsics.checkNotNullExpressionValue(colorItView, "view.findViewById(R.id.tv_color_it)");
        this.tvColorIt = (AppCompatTextView) colorItView;
        View claimUnderlineView = view.findViewById(R.id.tv_claim_underline);
        Intrinsics.checkNotNullExpressionValue(claimUnderlineView, "view.findViewById(R.id.tv_claim_underline)");
        this.tvClaimUnderline = (AppCompatTextView) claimUnderlineView;
        View picDescriptionView = view.findViewById(R.id.tv_reward_pic_description);
        Intrinsics.checkNotNullExpressionValue(picDescriptionView, "view.findViewById(R.id.tv_reward_pic_description)");
        this.tvRewardPicDescription = (AppCompatTextView) picDescriptionView;
        View loadingIndicatorView = view.findViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(loadingIndicatorView, "view.findViewById(R.id.loading_view)");
        this.loadingView = (LoadingView) loadingIndicatorView;
        // tvTitle was just bound, so this branch is the normal path; the throw at the end of the
        // method handles a null title.
        AppCompatTextView title = this.tvTitle;
        if (title != null) {
            // The task is queued on the title view, so it runs on the main thread after this
            // method returns. It receives this dialog and the activity context.
            title.post(new PostedTask(8, this, context));
            // Missing arguments give reward type 0. A type outside 0 to 5 matches no case and
            // leaves every view as the layout inflated it.
            Bundle arguments = getArguments();
            // The reward type decides which views of the dialog are shown
            switch (arguments != null ? arguments.getInt(KEY_REWARD) : 0) {
                // Type 0 shows the 7-day subtitle and reward image, the plain claim button with
                // the daily claim text, and the description. It hides the week row, preview card,
                // three-hint image, double-reward row, color-it button and underlined claim.
                case 0: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        // The helper always throws, so the throw null after it is never executed;
                        // it only marks the end of the branch for Java.
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_7_days_subtitle));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    // The drawable is set before the image is made visible, and the field is then
                    // read and checked a second time; both reads refer to the same view.
                    rewardHint.setImageResource(R.drawable.img_reward_7days);
                    AppCompatImageView rewardHintImage = this.ivRewardHint;
                    if (rewardHintImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHintImage.setVisibility(View.VISIBLE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    rewardWeek.setVisibility(View.GONE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.GONE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    reward3Hint.setVisibility(View.GONE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    // The plain claim button is shown for types 0, 1 and 2 and hidden for 3, 4 and
                    // 5, which offer the underlined claim instead.
                    claim.setVisibility(View.VISIBLE);
                    AppCompatTextView claimText = this.tvClaim;
                    if (claimText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claimText.setText(getString(R.string.daily_rewards_claim));
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    // The double-reward row is shown only for type 3.
                    doubleReward.setVisibility(View.GONE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    // The color-it button appears only for types 4 and 5, the two types that load
                    // a preview picture.
                    colorIt.setVisibility(View.GONE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    claimUnderline.setVisibility(View.GONE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    // The description is visible for every type, but only types 4 and 5 replace
                    // its text; here it keeps the text from the layout.
                    picDescription.setVisibility(View.VISIBLE);
                    break;
                }
                // Type 1 matches type 0 view for view. Only the subtitle string and the reward
                // image drawable differ, using 15 days instead of 7.
                case 1: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_15_days_subtitle));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHint.setImageResource(R.drawable.img_reward_15days);
                    AppCompatImageView rewardHintImage = this.ivRewardHint;
                    if (rewardHintImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHintImage.setVisibility(View.VISIBLE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    rewardWeek.setVisibility(View.GONE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.GONE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    reward3Hint.setVisibility(View.GONE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claim.setVisibility(View.VISIBLE);
                    AppCompatTextView claimText = this.tvClaim;
                    if (claimText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claimText.setText(getString(R.string.daily_rewards_claim));
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    doubleReward.setVisibility(View.GONE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    colorIt.setVisibility(View.GONE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    claimUnderline.setVisibility(View.GONE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescription.setVisibility(View.VISIBLE);
                    break;
                }
                // Type 2 replaces the single reward image with the week row and labels the claim
                // button with the activate text; everything else matches type 0.
                case 2: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_25_days_subtitle));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    // No drawable is set, because the image is hidden for this type.
                    rewardHint.setVisibility(View.GONE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    // Type 2 is the only type that shows the week row.
                    rewardWeek.setVisibility(View.VISIBLE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.GONE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    reward3Hint.setVisibility(View.GONE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claim.setVisibility(View.VISIBLE);
                    AppCompatTextView claimText = this.tvClaim;
                    if (claimText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    // The activate text replaces the claim text that types 0 and 1 use.
                    claimText.setText(getString(R.string.check_in_reward_activate));
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    doubleReward.setVisibility(View.GONE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    colorIt.setVisibility(View.GONE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    claimUnderline.setVisibility(View.GONE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescription.setVisibility(View.VISIBLE);
                    break;
                }
                // Type 3 shows the one-hint subtitle and image. The plain claim button is hidden,
                // so the choice is between the double-reward row and the underlined claim. This is
                // also the only type that loads an ad further down.
                case 3: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_1_hint));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHint.setImageResource(R.drawable.img_reward_1hint);
                    AppCompatImageView rewardHintImage = this.ivRewardHint;
                    if (rewardHintImage == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHintImage.setVisibility(View.VISIBLE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    rewardWeek.setVisibility(View.GONE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.GONE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    reward3Hint.setVisibility(View.GONE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claim.setVisibility(View.GONE);
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    doubleReward.setVisibility(View.VISIBLE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    colorIt.setVisibility(View.GONE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    // The underlined claim takes the place of tvClaim as the single-claim choice
                    // for types 3, 4 and 5.
                    claimUnderline.setVisibility(View.VISIBLE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescription.setVisibility(View.VISIBLE);
                    break;
                }
                // Type 4 shows the one-picture subtitle, the preview card, the color-it button and
                // the underlined claim. It hides the reward image, week row, three-hint image,
                // claim button and double-reward row.
                case 4: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_1_pic));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHint.setVisibility(View.GONE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    rewardWeek.setVisibility(View.GONE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.VISIBLE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    reward3Hint.setVisibility(View.GONE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claim.setVisibility(View.GONE);
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    doubleReward.setVisibility(View.GONE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    colorIt.setVisibility(View.VISIBLE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    claimUnderline.setVisibility(View.VISIBLE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescription.setVisibility(View.VISIBLE);
                    AppCompatTextView picDescriptionText = this.tvRewardPicDescription;
                    if (picDescriptionText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    // The description comes from a string resource parsed as HTML in legacy mode,
                    // so markup in it renders as styled text. The resource is read through the
                    // activity context fetched at the start of the method.
                    picDescriptionText.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    // This call relies on ivPreview and itemLoadingView, both bound above.
                    // loadPreview does nothing if the activity is not valid.
                    loadPreview();
                    break;
                }
                // Type 5 is type 4 plus the three-hint image, with its own subtitle, and it also
                // loads the preview.
                case 5: {
                    AppCompatTextView subtitle = this.tvSubtitle;
                    if (subtitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
                        throw null;
                    }
                    subtitle.setText(getString(R.string.check_in_reward_1_pic_3_hint));
                    AppCompatImageView rewardHint = this.ivRewardHint;
                    if (rewardHint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivRewardHint");
                        throw null;
                    }
                    rewardHint.setVisibility(View.GONE);
                    ConstraintLayout rewardWeek = this.clRewardWeek;
                    if (rewardWeek == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clRewardWeek");
                        throw null;
                    }
                    rewardWeek.setVisibility(View.GONE);
                    CardView previewContainer = this.cardPreviewContainer;
                    if (previewContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardPreviewContainer");
                        throw null;
                    }
                    previewContainer.setVisibility(View.VISIBLE);
                    AppCompatImageView reward3Hint = this.ivReward3Hint;
                    if (reward3Hint == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivReward3Hint");
                        throw null;
                    }
                    // Type 5 is the only type that shows the three-hint image.
                    reward3Hint.setVisibility(View.VISIBLE);
                    AppCompatTextView claim = this.tvClaim;
                    if (claim == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                        throw null;
                    }
                    claim.setVisibility(View.GONE);
                    ConstraintLayout doubleReward = this.clDoubleReward;
                    if (doubleReward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                        throw null;
                    }
                    doubleReward.setVisibility(View.GONE);
                    AppCompatTextView colorIt = this.tvColorIt;
                    if (colorIt == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                        throw null;
                    }
                    colorIt.setVisibility(View.VISIBLE);
                    AppCompatTextView claimUnderline = this.tvClaimUnderline;
                    if (claimUnderline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                        throw null;
                    }
                    claimUnderline.setVisibility(View.VISIBLE);
                    AppCompatTextView picDescription = this.tvRewardPicDescription;
                    if (picDescription == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescription.setVisibility(View.VISIBLE);
                    AppCompatTextView picDescriptionText = this.tvRewardPicDescription;
                    if (picDescriptionText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRewardPicDescription");
                        throw null;
                    }
                    picDescriptionText.setText(HtmlCompat.fromHtml(context.getResources().getString(R.string.check_in_reward_pic_description), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    // Same preview load as type 4, using the KEY_PREVIEW argument.
                    loadPreview();
                    break;
                }
            }
            // Listeners are attached whether or not the view is visible for this reward type.
            // tvClaim and tvClaimUnderline each get their own ClickActionListener, built with the
            // same arguments.
            AppCompatTextView claim = this.tvClaim;
            if (claim == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvClaim");
                throw null;
            }
            claim.setOnClickListener(new ClickActionListener(this, 22));
            AppCompatTextView claimUnderline = this.tvClaimUnderline;
            if (claimUnderline == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvClaimUnderline");
                throw null;
            }
            claimUnderline.setOnClickListener(new ClickActionListener(this, 22));
            ConstraintLayout doubleReward = this.clDoubleReward;
            if (doubleReward == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clDoubleReward");
                throw null;
            }
            // The double-reward row uses its own listener class, so its click is handled apart
            // from the two claim views.
            doubleReward.setOnClickListener(new DoubleRewardClickListener(this, 20));
            AppCompatTextView colorIt = this.tvColorIt;
            if (colorIt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvColorIt");
                throw null;
            }
            // Each listener receives this dialog, and what a click does is defined by the listener
            // class.
            colorIt.setOnClickListener(new ColorItClickListener(this, 22));
            Bundle extras = getArguments();
            // The reward type is read from the arguments again rather than reused from the switch.
            // With no arguments the type is 0 and no ad load happens.
            if ((extras != null ? extras.getInt(KEY_REWARD) : 0) == 3) {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    // The ad load happens only for type 3 and only while an activity is attached,
                    // with null as the second argument.
                    adManager.load(fragmentActivity, null);
                }
            }

            // The event is logged each time the view is created, so a recreated view logs it
            // again. For example, reward type 4 sends type = "picture".
            Bundle params = new Bundle();
            params.putString("type", getRewardTypeName());
            Analytics.logEvent(params, "CheckinEvent_DailyReward_onCreate");
            return;
        }
        // Reached only when tvTitle is null. The helper throws, so the trailing throw null is
        // never executed.
        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        throw null;
    }

    // Name of the reward type as reported to analytics
    public String getRewardTypeName() {
        // The type is read straight from the arguments, so the name is available whenever
        // arguments are set, even before the view exists.
        Bundle arguments = getArguments();
        int reward = 0;
        if (arguments != null) {
            // The literal "key_reward" is the same key as KEY_REWARD.
            reward = arguments.getInt("key_reward");
        }
        // The nested conditionals map 0 to "5hint", 1 to "10hint", 2 to "VIP", 3 to "hint", 4 to
        // "picture" and 5 to "special". Any other value, such as 7, fails every check and yields
        // the empty string. Missing arguments give 0 and therefore "5hint".
        return reward!= 0?(reward!=1?(reward!=2?(reward!=3?(reward!=4?(reward!=5?"":"special"):"picture"):"hint"):"VIP"):"10hint"):"5hint";}

    // Loads the preview picture at a size of at least 512 pixels on each side
    public void loadPreview() {
        // When ContextUtils.isContextValid rejects the activity, the method returns without
        // starting a request and the item loading view is left as it was.
        if (ContextUtils.isContextValid(getActivity())) {
            Bundle arguments = getArguments();
            // Glide.with(this) ties the request to this fragment's lifecycle, so the request is
            // paused and cleared with the fragment. The model is the KEY_PREVIEW string, or null
            // when there are no arguments.
            RequestBuilder apply = Glide.with(this).load(arguments != null ? arguments.getString(KEY_PREVIEW) : null).addListener((new RequestListener() {

                // Hides the item loading indicator once the image is ready. Returning false lets
                // Glide go on to set the image into ivPreview; returning true would leave the
                // target untouched.
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    itemLoadingView.setVisibility(View.GONE);
                    return false;
                }

                // Returning false keeps Glide's default failure handling, and the item loading
                // indicator is not hidden on this path.
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            }));
            // Requests at least 512 by 512 pixels. A view not yet measured reports 0 and gets 512,
            // while a 900 by 300 view requests 900 by 512. Reading the sizes needs ivPreview to be
            // bound, so this must run after onViewCreated has found the views.
            RequestBuilder apply2 = (RequestBuilder) apply.override(Math.max(ivPreview.getWidth(), 512), Math.max(ivPreview.getHeight(), 512));
            // Starts the load and shows the result in ivPreview; Glide clears any earlier request
            // on the same view first.
            apply2.into(ivPreview);
        }
    }

    /**
     * Callback contract with onDismiss for closing and onResult with a boolean outcome. The
     * nullable listener field is its holder in this class.
     */
    public interface Listener {
        void onDismiss();

        void onResult(boolean result);
    }

    /**
     * Static factory; creating the dialog through it supplies the arguments that onViewCreated,
     * getRewardTypeName and loadPreview read.
     */
    public static final class Factory {
        /**
         * Builds a non-cancelable dialog with the reward type and preview string in its arguments.
         * Any int is accepted, but values outside 0 to 5 leave the layout as inflated and give an
         * empty analytics name. preview may be null and is used only by types 4 and 5.
         */
        @NotNull
        public static CheckInRewardDialog newInstance(int reward, @Nullable String preview) {
            CheckInRewardDialog checkInRewardDialog = new CheckInRewardDialog();
            // With cancelable set to false, back presses and touches outside the dialog do not
            // dismiss it.
            checkInRewardDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putInt(CheckInRewardDialog.KEY_REWARD, reward);
            bundle.putString(CheckInRewardDialog.KEY_PREVIEW, preview);
            // Arguments are set before the fragment is added, as setArguments requires, and they
            // survive fragment recreation, unlike fields assigned directly.
            checkInRewardDialog.setArguments(bundle);
            return checkInRewardDialog;
        }
    }
}
