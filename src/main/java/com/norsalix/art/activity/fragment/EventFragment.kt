/*
 * Shows the event tab: a horizontal row of card events, a row of theme/puzzle events, an optional
 * recommend section, a coupon button and a lock overlay. onCreateView picks one of two layouts
 * from a remote-config flag, and onViewCreated binds views, builds adapters and observes
 * EventDataSource. Every event click goes through handleEventClick, which may first run an ad in
 * two steps (AdGateCallback, then AdGateCompleteCallback) and then calls openEventDetail. That
 * method opens a dialog for three named events, or an activity chosen by event type. onStart
 * starts the pager timer and requests a sync, and onStop cancels the timer and logs time on
 * screen.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ActivityListener
import com.ixvonix.lib.ActivityViewModel
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.AdHelper
import com.ixvonix.lib.AdHelpers
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BuyCouponTouchListener
import com.ixvonix.lib.CardPageTransformer
import com.ixvonix.lib.ClickActionListener
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DimensionUtils
import com.ixvonix.lib.EventDataSource
import com.ixvonix.lib.EventRepository
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.ItemSpacingDecoration
import com.ixvonix.lib.MultiActionClickListener
import com.ixvonix.lib.OnClickDispatcher
import com.ixvonix.lib.PageChangeCallback
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RecommendListCollector
import com.ixvonix.lib.RecommendPagerAdapter
import com.ixvonix.lib.RecommendPagerCallback
import com.ixvonix.lib.RecommendStateCollector
import com.ixvonix.lib.ResourceStatus
import com.ixvonix.lib.ResourceUtil
import com.ixvonix.lib.TouchBlocker
import com.ixvonix.lib.TouchState
import com.ixvonix.lib.ViewStateObserver
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class EventFragment : BaseFragment() {

    var scrollOffset = 0F

    /**
     * Non-null only from startAutoScroll until onStop; the null check in startAutoScroll stops a
     * second timer from being scheduled.
     */
    var autoScrollTimer: Timer? = null

    /**
     * Incremented once per timer tick and passed straight to setCurrentItem, so the page shown
     * follows this counter.
     */
    var autoScrollPosition = 0

    /**
     * Set in onStart and read in onStop to log how long the page stayed visible.
     */
    var startTimeMillis = 0L

    lateinit var scrollView: ScrollView
    lateinit var cardEventContainer: ConstraintLayout
    lateinit var rvCardEventList: RecyclerView
    lateinit var clCardFirst: ConstraintLayout
    lateinit var tvCardEventMore: AppCompatTextView
    /**
     * Nullable and used only with safe calls, so binding still works when the inflated layout has
     * no such view.
     */
    var ivCardEventMore: AppCompatImageView? = null
    lateinit var clThemeEventContainer: ConstraintLayout
    lateinit var clRecommendEventContainer: View
    lateinit var rvThemeEventList: RecyclerView
    lateinit var loadingView: LoadingView
    /**
     * While this overlay is visible, handleEventClick and openEventDetail return early and
     * TouchBlocker is attached to it.
     */
    lateinit var eventLockView: View
    /**
     * Assigned only in the new UI with in-app purchases enabled; floatAnimator reads it lazily, so
     * the animator must not be touched before this is set.
     */
    lateinit var buyCouponFloatButtonIV: AppCompatImageView
    /**
     * Found through a runtime id lookup by name, and stays null when that id or view is absent,
     * which turns off all pager setup.
     */
    var viewPager: ViewPager2? = null
    var recommendAdapter: RecommendPagerAdapter? = null
    lateinit var cardAdapter: EventListAdapter
    lateinit var themeAdapter: PuzzleEventAdapter
    /**
     * Null until onViewCreated assigns it; onStart and onEventDialogResult skip the sync while it
     * is null.
     */
    var eventViewModel: EventDataSource? = null
    lateinit var billingViewModel: BillingViewModel
    /**
     * Read in onCreateView and fixed for the fragment's life; it chooses the layout and the branch
     * taken in onViewCreated.
     */
    var newEventUi = false

    private val activityViewModel: ActivityViewModel by viewModels()

    /**
     * Shared helper from AdHelpers; onPause and onResume toggle its foreground flag and onDestroy
     * destroys it.
     */
    var adHelper: AdHelper = AdHelpers.eventAdHelper

    /**
     * Baseline list that isEventListChanged compares incoming lists against.
     */
    val currentEventList = ArrayList<EventItem>()

    /**
     * Moves the button between its current translationY and 50 px over 1.5 s, then back, forever.
     * Being lazy, it captures the translation at first use, which happens only when the button is
     * shown.
     */
    private val floatAnimator: ObjectAnimator by lazy {
        val button = buyCouponFloatButtonIV
        ObjectAnimator.ofFloat(button, "translationY", button.translationY, 50F).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * Registered with PrefsUtils in onViewCreated and unregistered in onDestroy, so both calls get
     * the same instance.
     */
    private val activityListener = ActivityListener(this, 1)

    override fun scrollToTop() {
        // Returns early when the view has not been bound yet; reading an uninitialized lateinit
        // property would throw.
        if (!this::scrollView.isInitialized) return
        scrollView.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Opens the event named in the arguments once its data arrives. The source is key_from, else
     * the shared sourceFrom, else "event"; a targetValue overrides the sub-page and forces "push".
     * Both event streams are observed with one shared handled flag, so only the first successful
     * result that contains the id opens the event. Example: targetValue "x" with key_from "banner"
     * gives from "push", which the ad gate treats as no ad.
     */
    fun handleArguments() {
        val activity = activity ?: return
        val arguments = arguments ?: return
        var from: String = arguments.getString("key_from") ?: sourceFrom ?: "event"
        var subPageName = arguments.getString("key_move_to_subpage_key")
        val targetValue = arguments.getString("targetValue")
        if (targetValue != null) {
            subPageName = targetValue
            from = "push"
        }
        // A non-zero widget id makes the source "widget", which logs a widget click and also skips
        // the ad gate.
        val widgetId = arguments.getInt("widget_id", 0)
        var handled = false
        // Observers are tied to the activity, not the fragment view, so they keep listening after
        // the view is destroyed until the activity ends.
        eventViewModel?.allEvents()?.observe(activity) { resource ->
            if (handled) return@observe
            if (resource.status == ResourceStatus.SUCCESS) {
                // Searches allEventList by id; a result without data or without a match leaves
                // handled false, so a later emission can still open the event.
                val event = resource.data?.allEventList?.firstOrNull { it.id == subPageName }
                if (event != null) {
                    handled = true
                    if (widgetId != 0) {
                        Analytics.logEvent("widget_homepage_Event_onClick")
                        handleEventClick(event, "widget")
                    } else {
                        handleEventClick(event, from)
                    }
                }
            }
        }
        // Same matching as above on the state-filtered stream, so whichever stream finds the event
        // first wins.
        eventViewModel?.eventsByState?.observe(activity) { resource ->
            if (handled) return@observe
            if (resource.status == ResourceStatus.SUCCESS) {
                val event = resource.data?.allEventList?.firstOrNull { it.id == subPageName }
                if (event != null) {
                    handled = true
                    if (widgetId != 0) {
                        Analytics.logEvent("widget_homepage_Event_onClick")
                        handleEventClick(event, "widget")
                    } else {
                        handleEventClick(event, from)
                    }
                }
            }
        }
        // The keys are removed after the observers have captured subPageName, so a later call on
        // the same bundle finds no target and opens nothing again.
        arguments.remove("key_move_to_subpage_key")
        arguments.remove("targetValue")
    }

    var recommendTitle: AppCompatTextView? = null
    var recommendTag: AppCompatImageView? = null
    lateinit var recommendPreview: AppCompatImageView

    /**
     * Fills either the first card block or the first theme block from one item. The title is set
     * only when the recommend pager is off, the duration line differs by style, the banner loads
     * with Glide, and the tag and state drawables depend on isCard.
     */
    fun bindEventCard(item: EventItem, isCard: Boolean) {
        val container: View = if (isCard) clCardFirst else clThemeEventContainer
        if (!AppConfig.recommendPagerEnabled.value) {
            container.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        }
        val preview = container.findViewById<AppCompatImageView>(R.id.iv_preview)
        val duration = container.findViewById<AppCompatTextView>(R.id.tv_duration)
        val eventTag = container.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val stateView = container.findViewById<View>(R.id.cl_state_in_progress)
        // Action code 9 with this item; the listener decides what a tap on the whole block does.
        container.setOnClickListener(MultiActionClickListener(9, this, item))
        duration.text = if (isCard) {
            // Card events drop the current year from the end date.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // Only the end date is trimmed, and every occurrence of the current year followed by a
            // slash is removed. An end date in another year keeps its full form, and the start
            // date is never trimmed.
            getString(R.string.string_dash_string, item.startDate, item.endDate.replace("$year/", "", false))
        } else {
            item.startDate
        }
        // Glide is skipped when the view's context is no longer valid, so a finished activity does
        // not start a load.
        if (ContextUtils.isContextValid(preview.context)) {
            Glide.with(preview.context).load(item.banner).into(preview)
        }
        if (isCard) {
            eventTag.setImageResource(R.drawable.bg_card_label)
            stateView.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            eventTag.setImageResource(R.drawable.bg_theme_label)
            stateView.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    /**
     * An empty baseline always counts as changed. Otherwise only the id sequences are compared, in
     * order: [a, b] against [b, a] is a change, but the same ids with new names or dates are not.
     */
    fun isEventListChanged(newList: List<EventItem>): Boolean {
        if (currentEventList.isEmpty()) return true
        val oldIds = currentEventList.map { it.id }
        val newIds = newList.map { it.id }
        return oldIds != newIds
    }

    /**
     * Routes an item to its screen. PRINCESS_EVENT, FURIOUS_RACING_EVENT and CONSTELLATIONS_2023
     * open as dialogs in the child fragment manager, and their dismiss listeners request a resync.
     * Other items go by type to the card, puzzle or badge activity, and an unknown type does
     * nothing. The activities always get the source "event", whatever from says.
     */
    fun openEventDetail(item: EventItem, from: String) {
        val activity = activity ?: return
        val lockView = eventLockView
        // The lock check is repeated here because ad callbacks call this method directly, after a
        // delay.
        if (lockView.visibility == View.VISIBLE) return
        val event = item.event
        if (event == Event.PRINCESS_EVENT) {
            PrincessEventFragment.Factory.create(item, from).apply {
                resultListener = PrincessEventResultListener()
            }.show(childFragmentManager, "princess_event")
        } else if (event == Event.FURIOUS_RACING_EVENT) {
            FuriousRacingEventFragment.Factory.create(item, from).apply {
                resultListener = FuriousRacingResultListener()
            }.show(childFragmentManager, "furious_racing_event")
        } else if (event == Event.CONSTELLATIONS_2023) {
            ConstellationsFragment.newInstance(item, from).apply {
                resultListener = ConstellationsResultListener()
            }.show(childFragmentManager, "constellations")
        } else when (item.type) {
            EventType.CARD.type -> {
                startFragmentActivity(this, CardEventActivity.IntentFactory.createIntent(activity, item, "event"))
            }
            EventType.PUZZLE.type -> {
                startFragmentActivity(this, PuzzleEventActivity.IntentFactory.createIntent(activity, item, "event"))
            }
            EventType.BADGE.type -> {
                startFragmentActivity(this, BadgeEventActivity.Launcher.createIntent(activity, item, "event"))
            }
        }
    }

    /**
     * Decides whether an ad comes before opening the event. It returns early when there is no
     * activity or the lock is visible. Example: from "guide" with AdSwitch enabled and canShow
     * true shows loading and requests an ad; from "push" or any unknown source opens at once.
     */
    fun handleEventClick(item: EventItem, from: String) {
        val activity = activity ?: return
        val lockView = eventLockView
        if (lockView.visibility == View.VISIBLE) return
        // Only these entry points may show an ad before the event opens.
        val isAdGate = when (from) {
            "banner", "gif", "event", "guide" -> true
            "widget", "push", "news_page" -> false
            else -> false
        }
        if (AdSwitch.enabled && isAdGate && adHelper.canShow(true)) {
            (activity as? PaintingTaskListActivity)?.loadingView?.visibility = View.VISIBLE
            adHelper.requestAd(activity, AdGateCallback(activity, this, item, from))
        } else {
            openEventDetail(item, from)
        }
    }

    /**
     * Pulses each go button from 1.0 to 1.1 scale around its centre. With 300 ms per pass and
     * repeatCount 3, one burst is four passes of about 1.2 s. After an 800 ms pause it calls
     * itself, and the config flag is checked again at each restart, so turning it off ends the
     * loop.
     */
    fun startGoButtonAnimation() {
        if (!AppConfig.goButtonAnimationEnabled.value) return
        val scaleAni = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            repeatMode = Animation.REVERSE
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    MainScope().launch {
                        delay(800)
                        startGoButtonAnimation()
                    }
                }
            })
        }
        // One Animation instance drives both buttons; each findViewById may return null, so a
        // layout missing one button still animates the other.
        clCardFirst.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAni)
        clThemeEventContainer.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAni)
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    /**
     * Does nothing without an adapter or with zero items. Otherwise it creates one timer whose
     * first tick comes after 3 s and then every 3 s. Ticks run on the timer thread, so each one
     * hops to the main thread through lifecycleScope before touching the pager.
     */
    fun startAutoScroll() {
        val adapter = recommendAdapter ?: return
        if (adapter.items.size == 0) return
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            autoScrollPosition++
                            viewPager?.setCurrentItem(autoScrollPosition, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The default comes from the manager's default map and is cast to Boolean, which throws if
        // that entry is missing or not a Boolean.
        newEventUi = manager.getBoolean("new_event_ui_enable", manager.defaultValues["new_event_ui_enable"] as Boolean)
        return inflater.inflate(
            if (newEventUi) R.layout.fragment_new_event else R.layout.fragment_event,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared source so a later instance does not inherit this one's entry point.
        sourceFrom = null
        adHelper.destroy()
        activity?.let { PrefsUtils.unregisterListener(it, activityListener) }
    }

    override fun onPause() {
        super.onPause()
        adHelper.isForeground = false
    }

    override fun onResume() {
        super.onResume()
        adHelper.isForeground = true
    }

    override fun onStart() {
        super.onStart()
        startAutoScroll()
        startTimeMillis = System.currentTimeMillis()
        // A sync runs only once onViewCreated has created the data source; on the first start it
        // has not run yet, so no sync is sent.
        if (eventViewModel != null) {
            EventRepository.eventSyncController.sync()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancel, purge and null the timer so the next onStart can build a fresh one; a cancelled
        // Timer cannot be scheduled again.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        // Integer division yields whole seconds, so 4,999 ms logs "4".
        val durationSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
        Analytics.logEvent(Bundle().apply {
            putString("total", durationSeconds.toString())
        }, "event_page_duration")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val activityListener = activityListener
        PrefsUtils.registerListener(activity, activityListener)
        this.scrollView = view.findViewById(R.id.scroll_view)
        this.cardEventContainer = view.findViewById(R.id.cl_card_event_container)
        this.rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        this.clCardFirst = view.findViewById(R.id.cl_card_event_first_container)
        this.ivCardEventMore = view.findViewById(R.id.iv_card_event_more)
        this.clThemeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        this.rvThemeEventList = view.findViewById(R.id.rv_theme_event_list)
        this.loadingView = view.findViewById(R.id.loading)
        this.eventLockView = view.findViewById(R.id.event_lock_view)
        this.tvCardEventMore = view.findViewById(R.id.tv_more)
        startGoButtonAnimation()
        tvCardEventMore.setOnClickListener(OnClickDispatcher(this, 0))

        // Card clicks pass source "event", which is ad-gated, and then log analytics; the history
        // log is sent only in the new UI.
        val cardAdapter = EventListAdapter(activity)
        cardAdapter.listener = object : EventListAdapter.OnEventClickListener {
            override fun onEventClick(item: EventItem) {
                handleEventClick(item, "event")
                if (newEventUi) {
                    Analytics.logEvent(Bundle().apply {
                        putString("eventName", item.id)
                    }, "EventPage_Historyevent_onClick")
                }
                Analytics.logEvent(Bundle().apply {
                    putString("eventKey", item.id)
                    putString("type", "card")
                    putString("from", "history")
                }, "EventPage_Event_onClick")
            }
        }
        this.cardAdapter = cardAdapter
        rvCardEventList.adapter = cardAdapter
        // A one-span GridLayoutManager turned horizontal lays items out in a single scrolling row.
        val cardLm = GridLayoutManager(activity, 1)
        cardLm.orientation = GridLayoutManager.HORIZONTAL
        rvCardEventList.layoutManager = cardLm
        ivCardEventMore?.setOnClickListener(ClickActionListener(this, 28))

        // The adapter gets newEventUi so it can match the chosen layout; its clicks follow the
        // same path as card clicks but are logged as type "puzzle".
        val puzzleAdapter =
            PuzzleEventAdapter(activity, newEventUi).apply {
                listener =
                    object : PuzzleEventAdapter.OnEventClickListener {
                        override fun onItemClick(item: EventItem) {
                            handleEventClick(item, "event")
                            if (newEventUi) {
                                Analytics.logEvent(
                                    Bundle().apply {
                                        putString("eventName", item.id)
                                    },
                                    "EventPage_Historyevent_onClick"
                                )
                            }
                            Analytics.logEvent(
                                Bundle().apply {
                                    putString("eventKey", item.id)
                                    putString("type", "puzzle")
                                    putString("from", "history")
                                },
                                "EventPage_Event_onClick"
                            )
                        }
                    }
            }
        this.themeAdapter = puzzleAdapter
        rvThemeEventList.adapter = puzzleAdapter
        val puzzleLm = GridLayoutManager(activity, 1)
        puzzleLm.orientation = GridLayoutManager.HORIZONTAL
        rvThemeEventList.layoutManager = puzzleLm

        Analytics.logEvent(Bundle().apply {
            putString("from", sourceFrom ?: "tab")
        }, "TabEventPage_onCreate")
        if (newEventUi) {
            val parentActivity = this.activity
            if (parentActivity != null) {
                // The ViewModel is scoped to this fragment through the factory, so it lasts across
                // view recreation while the fragment lives.
                val dataSource =
                    EventViewModelFactory(parentActivity.application).let { factory ->
                        ViewModelProvider(this, factory)[EventDataSource::class.java]
                    }
                this.eventViewModel = dataSource
                view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener(OnClickDispatcher(this, 0))
                view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener(OnClickDispatcher(this, 0))
                if (AppConfig.isIapEnabled()) {
                    this.billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
                    this.buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)
                    val pressPoint = TouchState()
                    val lastPoint = TouchState()
                    // When a coupon is available the button is hidden. Otherwise it floats, gets a
                    // touch listener holding press and last points, and uses the same action code
                    // 28 as the card more button.
                    if (billingViewModel.isCouponAvailable(parentActivity)) {
                        buyCouponFloatButtonIV.visibility = View.GONE
                    } else {
                        buyCouponFloatButtonIV.visibility = View.VISIBLE
                        floatAnimator.start()
                        buyCouponFloatButtonIV.setOnTouchListener(BuyCouponTouchListener(this, pressPoint, lastPoint))
                        buyCouponFloatButtonIV.setOnClickListener(ClickActionListener(this, 28))
                    }
                }
                // With the pager off, one static recommend card is shown and filled by
                // EventRecommendLoader in a coroutine tied to the fragment's lifecycle.
                if (!AppConfig.recommendPagerEnabled.value) {
                    this.clRecommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)
                    recommendTitle = clRecommendEventContainer.findViewById<AppCompatTextView>(R.id.tv_title)
                    recommendTag = clRecommendEventContainer.findViewById<AppCompatImageView>(R.id.iv_tag)
                    recommendPreview = clRecommendEventContainer.findViewById<AppCompatImageView>(R.id.iv_preview)
                    lifecycleScope.launch { EventRecommendLoader(this@EventFragment, parentActivity).load() }
                } else {
                    // The id is looked up by name at runtime; 0 means this layout has no such id,
                    // and the pager then stays null.
                    val viewIds =
                        ResourceUtil.getIdentifier(
                            parentActivity.resources,
                            "view_recommend",
                            "id",
                            parentActivity.packageName
                        )
                    if (viewIds != 0) {
                        viewPager = view.findViewById<ViewPager2>(viewIds)
                    }
                    if (AppConfig.recommendPagerEnabled.value && viewPager != null) {
                        recommendAdapter =
                            RecommendPagerAdapter(
                                parentActivity,
                                RecommendPagerCallback(this)
                            )
                        viewPager?.adapter = recommendAdapter
                        viewPager?.clipToPadding = false
                        // Cards take 80 dp and the transformer gets 80 + 20 dp in pixels, which
                        // sets how far the next page shows; pages are spaced 20 dp apart.
                        val cardWidth = PixelUtils.dpToPx(80F)
                        val nextItemVisibleDp = PixelUtils.dpToPx(20F) + cardWidth
                        val pageTransformer = CardPageTransformer(nextItemVisibleDp)
                        val itemDecoration = ItemSpacingDecoration(DimensionUtils.reserveSpace(PixelUtils.dpToPx(20F)))
                        // Keeping three pages on each side laid out lets the transformer draw
                        // neighbouring cards.
                        viewPager?.offscreenPageLimit = 3
                        viewPager?.setPageTransformer(pageTransformer)
                        viewPager?.addItemDecoration(itemDecoration)
                        // Both collectors fill this one list, so data from the full list and from
                        // the state list ends up together.
                        val allEvents = mutableListOf<EventItem>()
                        eventViewModel?.allEvents()?.observe(viewLifecycleOwner, Observer(RecommendListCollector(allEvents, this)))
                        eventViewModel?.eventsByState?.observe(
                            viewLifecycleOwner,
                            Observer(RecommendStateCollector(allEvents, this))
                        )
                        viewPager?.registerOnPageChangeCallback(PageChangeCallback(this))
                    }
                }
                // Observed in both UI branches with action code 10 so the view reacts to the data
                // source's state.
                eventViewModel?.eventState()?.observe(viewLifecycleOwner, ViewStateObserver(this, 10))
            }
        } else {
            val parentActivity = this.activity
            if (parentActivity != null) {
                eventViewModel =
                    EventViewModelFactory(parentActivity.application).let { factory -> ViewModelProvider(this, factory)[EventDataSource::class.java] }
                eventViewModel?.eventState()?.observe(viewLifecycleOwner, ViewStateObserver(this, 10))
            }
        }
        eventLockView.setOnTouchListener(TouchBlocker(3))
        activityViewModel
        // The overlay shows when ActivityViewModel reports availability for this activity, and it
        // blocks both touches and event clicks.
        eventLockView.visibility = if (ActivityViewModel.isAvailable(activity)) View.VISIBLE else View.GONE
    }

    /** After an event dialog closes the event lists are synced again (the dialog may have changed progress). */
    fun onEventDialogResult() {
        if (eventViewModel != null) {
            EventRepository.eventSyncController.sync()
        }
    }

    /**
     * Each of the three dismiss listeners does the same thing, requesting a resync when its dialog
     * closes.
     */
    private inner class PrincessEventResultListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) = onEventDialogResult()
    }

    private inner class FuriousRacingResultListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) = onEventDialogResult()
    }

    private inner class ConstellationsResultListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) = onEventDialogResult()
    }

    /**
     * First ad step. A loaded ad is shown with a completion callback. A failed load dismisses
     * loading and opens the event anyway, so a failed ad does not stop the event from opening.
     */
    private class AdGateCallback(
        private val activity: FragmentActivity,
        private val fragment: EventFragment,
        private val item: EventItem,
        private val from: String
    ) : AdLoader.AdCallbackBase() {
        override fun onAdSuccess(data: Any?) {
            Analytics.trackSource("event")
            val adGateCallback = AdGateCompleteCallback(activity, fragment, item, from)

            fragment.adHelper.showAd(activity, adGateCallback)
        }

        override fun onAdFailed(error: String?) {
            (activity as? PaintingTaskListActivity)?.dismissLoading()
            fragment.openEventDetail(item, from)
        }
    }

    /**
     * Second ad step. Both completion and a show failure dismiss loading and open the event, so
     * the user reaches it either way.
     */
    private class AdGateCompleteCallback(
        private val activity: FragmentActivity,
        private val fragment: EventFragment,
        private val item: EventItem,
        private val from: String
    ) : AdLoader.AdCallbackBase() {
        override fun onPaintingTaskDone() {
            (activity as? PaintingTaskListActivity)?.dismissLoading()
            fragment.openEventDetail(item, from)
        }

        override fun onAdFailed(error: String?) {
            (activity as? PaintingTaskListActivity)?.dismissLoading()
            fragment.openEventDetail(item, from)
        }
    }

    companion object {

        val TAG: String = EventFragment::class.java.simpleName

        /**
         * Shared by all instances; handleArguments uses it as a fallback source, the create log
         * records it, and onDestroy clears it.
         */
        var sourceFrom: String? = null
        var pendingTargetValue: String? = null

        /**
         * Logs one create event for each event whose id is in the adapter's id set, tagged card or
         * puzzle, and logs nothing without an adapter. Then, with more than two pager items, it
         * posts action 10 to the pager. Example: three items post it, two do not.
         */
        fun reportRecommendEvents(fragment: EventFragment, events: List<EventItem>, isCardStyle: Boolean) {
            val adapter = fragment.recommendAdapter
            adapter?.let {
                val reported = events.filter { item -> adapter.eventIds.contains(item.id) }
                reported.forEach { event ->
                    Analytics.logEvent(
                        Bundle().apply {
                            putString("eventKey", event.id)
                            putString("from", "recommend")
                            putString("type", if (isCardStyle) "card" else "puzzle")
                        },
                        "EventPage_Event_onCreate"
                    )
                }
            }
            val total = fragment.recommendAdapter?.items?.size ?: 0
            if (total > 2) fragment.viewPager?.post(DispatchRunnable(fragment, 10))
        }

        /**
         * A null intent does nothing. Otherwise the intent goes through the ad-click check in
         * BrandSafetyUtils before the fragment starts it.
         */
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
