/*
 * Shows a Christmas discount dialog whose spin button looks up a stored reward index in the
 * companion's discount list. onCreate sets the dialog style, onCreateView inflates the binding and
 * styles the window, and onViewCreated wires the close button, the first-time close-button hiding
 * and the spin handler. The reward index is read on the IO dispatcher, and the click listener is
 * attached after switching back to the main thread because it touches views. The companion holds
 * the discount list and the time window that decide whether the offer applies.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ChristmasDiscountBinding
import com.ixvonix.lib.ChristmasDiscountViewModel
import com.ixvonix.lib.ConfigKey
import com.ixvonix.lib.DialogCallback
import com.ixvonix.lib.DiscountItem
import com.ixvonix.lib.DiscountType
import com.ixvonix.lib.PrefsStore
import com.ixvonix.lib.applyWindowStyle
import com.ixvonix.lib.firstValue
import com.ixvonix.lib.getCurrentTimeMillis
import com.ixvonix.lib.getPrefBoolean
import com.ixvonix.lib.isAdTicketEnabled
import com.ixvonix.lib.isChristmasEventEnabled
import com.ixvonix.lib.isCloseButtonDelayed
import com.ixvonix.lib.putPrefBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChristmasDiscountDialogFragment : BaseDialogFragment2() {
    private val viewModel by viewModels<ChristmasDiscountViewModel>()
    private lateinit var binding: ChristmasDiscountBinding
    var listener: DialogCallback? = null
    var wasShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it runs here in onCreate and
        // not later.
        setStyle(STYLE_NO_TITLE, R.style.ChristmasDiscountDialogStyle)

        setupDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChristmasDiscountBinding.inflate(inflater, container, false)
        dialog?.window?.let { applyWindowStyle(0, it, 1) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        binding.closeIv.setOnClickListener { dismiss() }

        // When the delayed-close option is on, the first showing hides the close button and stores
        // the flag, so every later showing displays it. When the option is off, the button keeps
        // the visibility set by the layout.
        if (isCloseButtonDelayed()) {
            if (activity.getPrefBoolean("prefAlreadyShowChristmasCloseButton", false)) {
                binding.closeIv.isVisible = true
            } else {
                binding.closeIv.isVisible = false
                activity.putPrefBoolean("prefAlreadyShowChristmasCloseButton", true)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val discountRewardConfig = PrefsStore.readFlow(activity, ConfigKey.REWARD_DATA, "prefChristmasDiscountRewardConfig", 0).firstValue<Int>()

            // Mutable holder for the end action, so the click lambda can assign it and then call
            // it.
            val stopOnAnyEnd = Ref.ObjectRef<(() -> Unit)?>()

            withContext(Dispatchers.Main) {
                binding.spinTv.setOnClickListener { view ->
                    view.isEnabled = false
                    // The reward index selects a discount by position. Index 6 finds the ad-ticket
                    // entry when the list has 7 items, so the button is re-enabled and the dialog
                    // dismissed. With 6 items the same index gives null and the button is only
                    // re-enabled. Negative indexes behave like null.
                    stopOnAnyEnd.element = if (discounts.getOrNull(discountRewardConfig) == null) null else fun() {
                        view.isEnabled = true
                        dismiss()
                    }
                    stopOnAnyEnd.element?.invoke() ?: run { view.isEnabled = true }
                }
            }
        }

        Analytics.logEvent("Finish_Lukcydraw_onCreate")
    }

    companion object Companion2 {
        /**
         * The list is built once, on first access, so isAdTicketEnabled is read only at that
         * moment and later changes do not alter it. The entry order matters because the stored
         * reward index picks items by position.
         */
        val discounts by lazy {
            val yearSubscriptionDiscount = DiscountType.YEAR_SUBSCRIPTION_DISCOUNT
            val monthSubscriptionDiscount = DiscountType.MONTH_SUBSCRIPTION_DISCOUNT
            val unlimitedHintDiscount = DiscountType.UNLIMITED_HINT_DISCOUNT
            val hint50Discount = DiscountType.HINT_50_DISCOUNT
            val hint1 = DiscountType.HINT_1
            val removeAds = DiscountType.REMOVE_ADS
            if (isAdTicketEnabled()) {
                listOf(
                    DiscountItem(removeAds, 3),
                    DiscountItem(hint1, 4),
                    DiscountItem(hint50Discount, 6),
                    DiscountItem(unlimitedHintDiscount, 2),
                    DiscountItem(monthSubscriptionDiscount, 5),
                    DiscountItem(yearSubscriptionDiscount, 1),
                    DiscountItem(DiscountType.AD_TICKET, 7)
                )
            } else {
                listOf(
                    DiscountItem(removeAds, 3),
                    DiscountItem(hint1, 4),
                    DiscountItem(hint50Discount, 6),
                    DiscountItem(unlimitedHintDiscount, 2),
                    DiscountItem(monthSubscriptionDiscount, 5),
                    DiscountItem(yearSubscriptionDiscount, 1)
                )
            }
        }

        fun isDiscountPeriod(): Boolean {
            if (!isChristmasEventEnabled()) return false

            // 2024-12-01 00:00:00 through 2024-12-25 23:59:59 (UTC+8)
            val start = 1732982400000L
            val end = 1735142399001L
            // until builds a half-open range, so the end value itself is excluded. The method
            // returns false before any time check when the Christmas event flag is off.
            return getCurrentTimeMillis() in start until end
        }
    }
}
