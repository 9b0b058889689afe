/*
 * Shows a reward dialog that counts down for up to ten seconds while a rewarded ad becomes
 * available, then either enables the watch buttons or dismisses with a failure toast. The task
 * preview string stored in the arguments picks the layout, the analytics event names, and whether
 * the unlock-pics extras apply: ad tickets, diamonds and the remove-ads purchase. onCreate
 * registers the diamond, ticket and billing view model observers. onViewCreated binds the views
 * and listeners those observers write to. onStart starts the countdown and spinner, onStop cancels
 * them, and the host answers ad readiness through Callback.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.FeatureFlags as BuildConfig
import com.ixvonix.lib.DiamondConsts
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.SkuPurchase
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.dr3
import com.ixvonix.lib.er3
import com.ixvonix.lib.fr3
import com.ixvonix.lib.gr3
import com.ixvonix.lib.r71
import com.ixvonix.lib.DispatchClickListener
import com.ixvonix.lib.DispatchRunnable
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.jvm.internal.Ref

class UnlockRewardDialog : BaseDialogFragment2() {

    /**
     * Implemented by the host. canShowAd(false) is asked first, and canShowAd(true) only on the
     * extended-loading path. setAdPending(false) is sent on every onStart, and setAdPending(true)
     * at most once per dialog instance when the extended request fires. onRewardGranted follows
     * the reward animation only if it succeeded, and onUnlockSuccess is sent when remove-ads is
     * owned.
     */
    interface Callback {
        fun hasRewardEarned(): Boolean
        fun onAdReady()
        fun onAdResult(isShown: Boolean)
        fun onRewardGranted()
        fun onUnlockSuccess()
        fun canShowAd(isUnlockAll: Boolean): Boolean
        fun onAdClosed()
        fun setAdPending(pending: Boolean)
    }

    /**
     * Must be set by the caller after creation. Every use goes through ?., so without it host
     * notifications are skipped and isAdAvailable returns false.
     */
    var callback: Callback? = null

    /**
     * These fields are nullable because the layouts differ per task preview. Every use is
     * null-safe, so a view missing from the chosen layout is simply skipped.
     */
    var unlockContainer: View? = null
    /**
     * Assigned in onViewCreated and used by onStart, onStop and every timer tick without null
     * checks, so each layout chosen in onCreateView must contain these three views.
     */
    lateinit var tvLoadingCountdown: AppCompatTextView
    lateinit var ivLoadingProgress: AppCompatImageView
    lateinit var ivLoadingDone: AppCompatImageView

    var tvTitle: AppCompatTextView? = null
    var ivTopTips: AppCompatImageView? = null
    var tvAdTicketTitle: AppCompatTextView? = null
    var clWatchAd: View? = null
    var ivWatchAd: AppCompatImageView? = null
    var tvWatchAd: AppCompatTextView? = null
    var clUnlockAll: View? = null
    var clUseDiamond: View? = null
    var clWatch: View? = null
    var ivWatch: AppCompatImageView? = null
    var tvWatch: AppCompatTextView? = null
    var tvFloatingDiamondCount: AppCompatTextView? = null
    var tvFloatingAdTicketCount: AppCompatTextView? = null
    var clUseAdTicket: View? = null
    var tvConsumeDiamondCount: AppCompatTextView? = null
    var cardRemoveAdContainer: ViewGroup? = null
    var clRemoveAd: ConstraintLayout? = null
    var tvRemoveAdOriginalPrice: AppCompatTextView? = null

    /**
     * viewModel is initialized in onCreate only when BuildConfig.iabDiamond is true.
     * ticketViewModel is initialized only for unlock_pics with ad tickets enabled. Reading either
     * one otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DiamondViewModel
    lateinit var ticketViewModel: AdTicketViewModel
    lateinit var billingViewModel: BillingViewModel

    /**
     * notify IAP sku purchased
     */
    fun onSkuPurchased(purchase: SkuPurchase) {
        val activity = activity ?: return
        LogUtils.debug(TAG, "notifySkuPurchased, purchase: $purchase")
        // TextUtils.isEmpty treats null as empty, so reaching the next lines guarantees that the
        // !! assertions see non-null values. Without an attached activity the purchase is never
        // started.
        if (TextUtils.isEmpty(purchase.sku) || TextUtils.isEmpty(purchase.offeringId)) return

        val sku = purchase.sku!!
        val presentedOfferingIdentifier = purchase.offeringId!!
        billingViewModel.purchase(activity, sku, presentedOfferingIdentifier)
    }

    /**
     * Runs once from 0 to 1 over 800 ms with ease-in-out. The Ref holders are mutable boxes shared
     * between the update listener built by gr3 and onAnimationEnd. isRewardSuccess starts false,
     * so onRewardGranted fires only if the update listener sets it.
     */
    val animator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = 0
            duration = 800
            val ivLoadingDoneInAnim = Ref.ObjectRef<Any?>()
            val clWatchAdInAnim = Ref.ObjectRef<Any?>()
            val clUnlockAllInAnim = Ref.ObjectRef<Any?>()
            val clUseAdTicketInAnim = Ref.ObjectRef<Any?>()
            val usedAdTicket = Ref.BooleanRef()
            val isRewardSuccess = Ref.BooleanRef()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    tvConsumeDiamondCount?.visibility = View.VISIBLE
                }

                // Hides the cost label, reports the reward if earned, then dismisses only while
                // the fragment is still added to a FragmentManager.
                override fun onAnimationEnd(animation: Animator) {
                    tvConsumeDiamondCount?.visibility = View.GONE

                    if (isRewardSuccess.element) {
                        callback?.onRewardGranted()
                    }

                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }

                // Left empty because Animator also calls onAnimationEnd after cancelling a started
                // run, so a cancelled run still hides the label and dismisses.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            addUpdateListener(
                gr3(
                    ivLoadingDoneInAnim, clWatchAdInAnim, this@UnlockRewardDialog, clUnlockAllInAnim,
                    clUseAdTicketInAnim,
                    usedAdTicket,
                    isRewardSuccess
                )
            )
        }

    /**
     * Null when the dialog has no arguments. Every when on it then takes its default branch: the
     * plain unlock layout and no analytics.
     */
    fun getTaskPreview(): String? = arguments?.getString(BUNDLE_KEY_TASK_PREVIEW)

    fun isUnlockPics(): Boolean = getTaskPreview() == "unlock_pics"

    /**
     * Lasts 10 s with a tick every 500 ms. adRequested lives on this single timer object rather
     * than on each run, so once set it stays true when onStop cancels and onStart restarts the
     * countdown.
     */
    val countdownTimer = object : CountDownTimer(10000, 500) {
        var adRequested = false

        // Final check at the end of the countdown. Unlike onTick, it passes adRequested without
        // the isExtendedTimeout filter, so an extended-path ad can be accepted here even though
        // onTick skipped it.
        override fun onFinish() {
            val activity = activity ?: return
            // A dialog that is not resumed at this point gets neither the result UI nor a
            // dismissal.
            if (isResumed.not()) {
                return
            }

            if (isAdAvailable(adRequested)) {
                resetLoadingUi()
                trackShow(true)
            } else {
                ToastUtils.makeText(activity, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putString("type", "Ad is not ready")
                Analytics.logEvent(bundle, "ErrorMessage_onCreate")

                trackShow(false)
                if (isUnlockPics()) {
                    Analytics.logRewardResult("fail")
                }
            }
            cancel()
        }

        // Each tick first checks readiness, and a ready ad ends the countdown early. The extended
        // request fires only when shouldShowAd holds. With timeoutMillis at 10000 it fires on the
        // first tick with under 10 s left. With 5000 it fires on the first tick after about 5 s.
        override fun onTick(millisUntilFinished: Long) {
            if (isResumed && isAdAvailable(adRequested && !isExtendedTimeout)) {
                resetLoadingUi()
                trackShow(true)
                cancel()
                return
            }

            if (shouldShowAd() && !adRequested && millisUntilFinished < timeoutMillis) {
                adRequested = true
                callback?.setAdPending(true)
            }

            // Integer division floors the value, so 9500 ms shows 9 and 600 ms shows 0.
            val countdown = (millisUntilFinished / 1000).toInt()
            tvLoadingCountdown.text = countdown.toString()
            tvLoadingCountdown.visibility = View.VISIBLE
            ivLoadingProgress.visibility = View.VISIBLE
            ivLoadingDone.visibility = View.INVISIBLE

            // Re-disabled on every tick so the watch buttons stay unusable until resetLoadingUi
            // enables them.
            clWatchAd?.isEnabled = false
            ivWatchAd?.isEnabled = false
            tvWatchAd?.isEnabled = false
            clWatch?.isEnabled = false
            ivWatch?.isEnabled = false
            tvWatch?.isEnabled = false
        }
    }

    /**
     * onCreate has already registered the LiveData observers with the fragment as owner. They
     * deliver only once the fragment is started, which happens after these fields are bound here.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        // Resolved by name at runtime with getIdentifier. The matching fields stay nullable and
        // are always used with ?.
        unlockContainer = view.findViewById(resources.getIdentifier("cl_unlock_container", "id", activity.packageName))

        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingProgress = view.findViewById(R.id.iv_loading_countdown_progress)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)
        tvTitle = view.findViewById(R.id.tv_title)
        // When the config has no top tips view, ivTopTips stays null and the ticket observer's
        // attempt to hide it does nothing.
        if (AppConfig.hasTopTipsView()) {
            ivTopTips = view.findViewById(activity.resources.getIdentifier("iv_top_tips", "id", activity.packageName))
        }
        tvAdTicketTitle = view.findViewById(resources.getIdentifier("tv_ad_ticket_title", "id", activity.packageName))
        view.findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(
                dr3(
                    this,
                    0
                )
            )
        clWatchAd = view.findViewById<View>(R.id.cl_watch_ad)
            .also {
                it?.setOnClickListener(
                    er3(
                        this,
                        0
                    )
                )
            }
        ivWatchAd = view.findViewById(R.id.iv_watch_ad)
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)
        clUnlockAll = view.findViewById<View>(R.id.cl_unlock_all)
            .also {
                it?.setOnClickListener(
                    fr3(
                        this,
                        0
                    )
                )
            }
        clUseDiamond = view.findViewById<View>(R.id.cl_use_diamond)
            .also {
                it?.setOnClickListener(
                    r71(
                        this,
                        13
                    )
                )
            }
        // Both this label and tvConsumeDiamondCount show DiamondConsts.UNLOCK_COST. The second one
        // shows it negated and is made visible only while the reward animation runs.
        val tvUseDiamondCount: TextView? = view.findViewById(R.id.tv_use_diamond_count)
        tvUseDiamondCount?.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, DiamondConsts.UNLOCK_COST)
        clWatch = view.findViewById<View>(R.id.cl_watch)
            .also {
                it?.setOnClickListener(
                    DispatchClickListener(
                        this,
                        18
                    )
                )
            }
        ivWatch = view.findViewById(R.id.iv_watch)
        tvWatch = view.findViewById(R.id.tv_watch)
        tvFloatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)
        tvConsumeDiamondCount = view.findViewById(R.id.tv_consume_diamond_count)
        tvConsumeDiamondCount?.text = "-${DiamondConsts.UNLOCK_COST}"
        tvFloatingAdTicketCount = view.findViewById(resources.getIdentifier("tv_floating_ad_ticket_count", "id", activity.packageName))
        clUseAdTicket = view.findViewById<View>(resources.getIdentifier("cl_use_ad_ticket", "id", activity.packageName))
            .also { it?.setOnClickListener(dr3(this, 1)) }
        cardRemoveAdContainer = view.findViewById(R.id.card_remove_ad_container)
        clRemoveAd = view.findViewById(resources.getIdentifier("cl_remove_ad", "id", activity.packageName))
        view.findViewById<AppCompatImageView>(R.id.iv_vip)
        view.findViewById<ConstraintLayout>(resources.getIdentifier("cl_remove_ad_button", "id", activity.packageName))?.setOnClickListener(
            er3(
                this,
                1
            )
        )
        view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)
            ?.setOnClickListener(fr3(this, 1))
        tvRemoveAdOriginalPrice = view.findViewById(resources.getIdentifier("tv_remove_ad_original_price", "id", activity.packageName))

        // return@run leaves only this block. The standalone button styling and the ticket
        // highlight below still run when IAP or diamond support is off.
        run {
            if (!AppConfig.isIapEnabled() || !BuildConfig.iabDiamond) {
                clUseDiamond?.isVisible = false
                tvFloatingDiamondCount?.isVisible = false

                // Example: disableIAB true on the old UI hides both the card and clRemoveAd. The
                // same flag on the redesigned UI with the event tab off shows both. When IAP is
                // enabled and remove-ads is not disabled, the billing observer later overrides
                // this card visibility.
                cardRemoveAdContainer?.isVisible =
                    (BuildConfig.disableIAB.not() || AppConfig.isRedesignedUi()) && BuildConfig.enableNewEventTab.not()
                clRemoveAd?.isVisible = !(BuildConfig.disableIAB && !AppConfig.isRedesignedUi())

                return@run
            }

            // Both branches log the same event, with type new or old, so the two dialog variants
            // can be told apart in analytics.
            val isNewType = FirebaseRemoteConfigManager.getInstance().isNewRewardDialog()
            if (isNewType) {
                clUseDiamond?.isVisible = false
                tvFloatingDiamondCount?.isVisible = false

                val bundle = Bundle()
                bundle.putString("type", "new")
                Analytics.logEvent(bundle, "RewardVideo_Window_onCreate")
            } else {
                clUseDiamond?.isVisible = true
                tvFloatingDiamondCount?.isVisible = true

                val bundle = Bundle()
                bundle.putString("type", "old")
                Analytics.logEvent(bundle, "RewardVideo_Window_onCreate")
            }
        }

        // the watch-ad button stands alone when the diamond button is hidden
        if (clUseDiamond != null && clUseDiamond?.visibility == View.GONE) {
            // If the layout has no clUseDiamond at all, this restyling is skipped even though no
            // diamond button shows.
            clWatchAd?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            tvWatchAd?.setTextColor(ContextCompat.getColorStateList(activity, R.color.reward_loading_dialog_watch_ad_standalone_text_color))
            ivWatchAd?.setImageResource(R.drawable.img_video_light)
        }

        if (AppConfig.shouldHighlightAdTicket()) {
            // Reads the ticket count saved in preferences, with 0 as the default, rather than the
            // view model value. Posting both runnables defers them to a later main-thread pass
            // instead of running them inside onViewCreated.
            val localTicketCount = PrefsUtils.getInt(activity, 0, "prefAdTicketCount")
            if (localTicketCount > 0 && BuildConfig.enableAdTicket && isUnlockPics()) {
                clWatchAd?.post(DispatchRunnable(this, 8))
                clUseAdTicket?.post(DispatchRunnable(this, 15))
            }
        }
    }

    /**
     * type is a val assigned in every when branch. Previews other than the two listed, including
     * hint_store and edge_first, yield an empty id and log nothing. Example: unlock_pics with
     * click x logs RewardVideo_Window_onClick with btn set to x.
     */
    fun trackClick(click: String) {
        val type: String
        val analyticsId = when (getTaskPreview()) {
            "unlock_pics" -> {
                type = "btn"
                "RewardVideo_Window_onClick"
            }
            "get_hint_when_painting" -> {
                type = "btn_text"
                "PaintingTaskActivity_HintWindow_onClick"
            }
            else -> {
                type = ""
                ""
            }
        }
        if (!TextUtils.isEmpty(analyticsId)) {
            val bundle = Bundle()
            bundle.putString(type, click)
            Analytics.logEvent(bundle, analyticsId)
        }
    }

    /**
     * Called once per countdown that reaches a result, from onTick or onFinish, with success or
     * fail stored under result.
     */
    fun trackShow(isSuccess: Boolean) {
        val analyticsId = when (getTaskPreview()) {
            "unlock_pics" -> "RewardVideo_Window_show"
            "get_hint_when_painting" -> "PaintingTaskActivity_HintWindow_onCreate"
            else -> ""
        }
        if (!TextUtils.isEmpty(analyticsId)) {
            val param = if (isSuccess) "success" else "fail"
            val bundle = Bundle()
            bundle.putString("result", param)
            Analytics.logEvent(bundle, analyticsId)
        }
    }

    /**
     * Gates the extended path. It controls both the ad request in onTick and the canShowAd(true)
     * fallback in isAdAvailable.
     */
    fun shouldShowAd(): Boolean =
        getTaskPreview() == "unlock_pics" && FirebaseRemoteConfigManager.getInstance(context).isExtendedRewardLoading()

    /**
     * Runs before the view exists. For unlock_pics this logs RewardVideo_Window_onCreate without
     * parameters, and onViewCreated may log the same event again with a type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parentActivity = activity ?: return
        if (isUnlockPics()) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
            Analytics.logEvent("RewardVideo_Window_onCreate")
        }

        setupDialog()

        if (BuildConfig.iabDiamond) {
            viewModel = ViewModelProvider(parentActivity).get(DiamondViewModel::class.java)
            viewModel.diamondCount.observe(this) { diamondCount ->
                tvFloatingDiamondCount?.text = diamondCount.toString()
            }
        }

        if (BuildConfig.enableAdTicket && isUnlockPics()) {
            ticketViewModel = ViewModelProvider(parentActivity, AdTicketViewModelFactory(parentActivity.application))
                .get(AdTicketViewModel::class.java)
            // A count above zero shows the ticket button and swaps the title: the ticket title
            // replaces it on the redesigned UI, while the old UI hides both the title and the
            // tips. Example: count 3 formats multiply_n with 3. Zero or less hides the ticket
            // views and restores the title.
            ticketViewModel.ticketCount.observe(this) { count ->
                if (count > 0) {
                    tvFloatingAdTicketCount?.visibility = View.VISIBLE
                    tvFloatingAdTicketCount?.text = getString(R.string.multiply_n, count)
                    clUseAdTicket?.visibility = View.VISIBLE
                    if (AppConfig.isRedesignedUi()) {
                        tvAdTicketTitle?.visibility = View.VISIBLE
                        tvTitle?.visibility = View.INVISIBLE
                    } else {
                        tvTitle?.visibility = View.GONE
                        ivTopTips?.visibility = View.GONE
                    }
                } else {
                    tvFloatingAdTicketCount?.visibility = View.GONE
                    clUseAdTicket?.visibility = View.GONE
                    tvTitle?.visibility = View.VISIBLE
                    if (AppConfig.isRedesignedUi()) {
                        tvAdTicketTitle?.visibility = View.GONE
                    }
                }
            }
        }

        // Scoped to this fragment, unlike the activity-scoped diamond and ticket models, so each
        // dialog instance gets its own billing model.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // On unlock_pics, owning remove-ads tells the host the unlock succeeded and closes the
        // dialog without an ad.
        billingViewModel.isRemoveAd.observe(this) { isRemoveAd ->
            if (AppConfig.isIapEnabled() && !AppConfig.isRemoveAdDisabled()) {
                cardRemoveAdContainer?.isVisible = isRemoveAd.not()
                if (isRemoveAd && isUnlockPics()) {
                    callback?.onUnlockSuccess()
                    dismissAllowingStateLoss()
                }
            }
        }

        // Only the 6.99_remove_ads entry writes its price into the original-price label. Every
        // other key leaves the views unchanged.
        billingViewModel.priceMap.observe(this) { skuProducts ->
            skuProducts.keys.forEach { sku ->
                when (sku) {
                    "5.99usd_removeads" -> {
                    }
                    "6.99_remove_ads" -> {
                        tvRemoveAdOriginalPrice?.text = skuProducts[sku]?.getPrice()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null or unknown previews get the plain unlock layout. For unlock_pics, the
        // diamond-capable layout is chosen only when iabDiamond is on.
        val dialogLayoutId = when (getTaskPreview()) {
            "edge_first" -> R.layout.dialog_reward_loading_edge_first
            "get_hint_when_painting",
            "hint_store" -> R.layout.dialog_reward_loading_hint
            "unlock_pics" -> {
                if (BuildConfig.iabDiamond) R.layout.dialog_reward_loading_unlock_support_diamond
                else R.layout.dialog_reward_loading_unlock
            }
            else -> R.layout.dialog_reward_loading_unlock
        }

        return inflater.inflate(dialogLayoutId, container).also {
            // The transparent window background lets the layout's own shapes define the visible
            // dialog.
            dialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the shared companion flag set in show. Since it is shared across instances, it
        // reflects whichever dialog was shown or dismissed last.
        isShowing = false
    }

    override fun onStart() {
        super.onStart()
        // Resets the host's pending state before each countdown starts. The rotation turns once
        // over 10000 ms, matching the timer's length.
        callback?.setAdPending(false)
        countdownTimer.start()
        val rotateAnim: RotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnim.setDuration(10000)
        rotateAnim.setInterpolator(LinearInterpolator())
        ivLoadingProgress.startAnimation(rotateAnim)
    }

    override fun onStop() {
        super.onStop()
        // A stopped dialog gets no onFinish. onStart later reruns the full ten-second countdown.
        countdownTimer.cancel()
        ivLoadingProgress.clearAnimation()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Set after the show transaction is committed and cleared in onDismiss.
        isShowing = true
    }

    /**
     * Switches the loading area to its done state and re-enables the watch buttons. The
     * placeholder flag keeps the countdown's space with INVISIBLE, while otherwise GONE collapses
     * it. The title override applies only to the jigsaw flavor without IAP. For unlock_pics the
     * when falls to else, which sets the same success text again.
     */
    private fun resetLoadingUi() {
        if (AppConfig.showCountdownPlaceholder) {
            tvLoadingCountdown.visibility = View.INVISIBLE
        } else {
            tvLoadingCountdown.visibility = View.GONE
        }
        ivLoadingProgress.visibility = View.GONE
        ivLoadingProgress.clearAnimation()
        ivLoadingDone.visibility = View.VISIBLE
        if (AppConfig.isIapEnabled().not() && AppConfig.isJigsawFlavor()) {
            if (isUnlockPics()) {
                tvTitle?.setText(getString(R.string.watch_ad_success_unlock))
            }
            when (getTaskPreview()) {
                "edge_first" -> {
                    tvTitle?.setText(getString(R.string.watch_ad_message_jigsaw_edge_first))
                }
                "get_hint_when_painting",
                "hint_store" -> {
                    tvTitle?.setText(getString(R.string.watch_ad_message_jigsaw))
                }
                else -> {
                    tvTitle?.setText(getString(R.string.watch_ad_success_unlock))
                }
            }
        }
        clWatchAd?.isEnabled = true
        ivWatchAd?.isEnabled = true
        tvWatchAd?.isEnabled = true
        clWatch?.isEnabled = true
        ivWatch?.isEnabled = true
        tvWatch?.isEnabled = true

        if (isUnlockPics()) {
            Analytics.logRewardResult("success")
        }
    }

    /**
     * The regular readiness check comes first. The extended check runs only when shouldShowAd and
     * the caller's flag are both true. Example: in extended mode onTick passes false, so only
     * canShowAd(false) can end the countdown early.
     */
    private fun isAdAvailable(conditionAdReady: Boolean): Boolean {
        if (callback?.canShowAd(false) == true) {
            return true
        } else if (shouldShowAd() && conditionAdReady && callback?.canShowAd(true) == true) {
            return true
        } else {
            return false
        }
    }

    class DialogFactory {
        companion object {
            @JvmStatic
            fun isDialogEnabled(context: Context): Boolean {
                val manager = FirebaseRemoteConfigManager.getInstance(context)
                val key = "show_unlockimage_dialog"
                val defaultValue = manager.defaultValues[key] as String
                val value = manager.getString(key, defaultValue)
                return if (TextUtils.isEmpty(value)) {
                    "on".equals(defaultValue, ignoreCase = true)
                } else {
                    "on".equals(value, ignoreCase = true)
                }
            }

            @JvmStatic
            fun newInstance(
                preview: String,
            ): UnlockRewardDialog {
                // A non-cancelable dialog ignores back presses and outside taps, so it closes only
                // through its own dismiss calls. The preview string is the only argument the rest
                // of the class reads.
                val dialog = UnlockRewardDialog()
                dialog.isCancelable = false
                dialog.arguments = Bundle().apply {
                    putString(BUNDLE_KEY_TASK_PREVIEW, preview)
                }
                return dialog
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = UnlockRewardDialog::class.java.simpleName

        private const val BUNDLE_KEY_TASK_PREVIEW = "task_preview"

        @JvmField
        val isExtendedTimeout: Boolean = FirebaseRemoteConfigManager.getInstance().isExtendedRewardLoading()

        @JvmField
        val timeoutMillis: Long = if (isExtendedTimeout) {
            10000
        } else {
            5000
        }

        @JvmField
        var isShowing = false
    }
}
