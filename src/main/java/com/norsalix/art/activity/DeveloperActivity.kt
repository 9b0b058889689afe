/*
 * Sets up a developer screen that opens only when the installed version code is at least a
 * remotely configured admin version, and otherwise closes at once. When the screen opens, onCreate
 * binds each layout view into a lateinit field. It then attaches a shared listener class to each
 * view, with an integer code choosing the action, and seeds the switches and text fields from
 * preferences, companion flags and app-wide state. The companion holds process-wide debug flags
 * and a helper that hands a hand-built push message to the push manager. A coroutine runs the
 * helper's ad-ticket check, and every touch is also reported to a touch-detection utility.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AutoFillBucketClickListener
import com.ixvonix.lib.BonusRewardAction
import com.ixvonix.lib.ChannelSelectedListener
import com.ixvonix.lib.DeveloperActionClickListener
import com.ixvonix.lib.DeveloperClickListener
import com.ixvonix.lib.DeveloperOptionClickListener
import com.ixvonix.lib.DeveloperOptionSwitchListener
import com.ixvonix.lib.DeveloperSwitchListener
import com.ixvonix.lib.DeveloperTestClickListener
import com.ixvonix.lib.DeveloperToggleListener
import com.ixvonix.lib.DeveloperToolClickListener
import com.ixvonix.lib.DeveloperViewModel
import com.ixvonix.lib.DeveloperViewModelFactory
import com.ixvonix.lib.DiscoverExhibitionRewardAction
import com.ixvonix.lib.FastFinishSwitchListener
import com.ixvonix.lib.ListKeyTextWatcher
import com.ixvonix.lib.NewUserFirstPaintingAction
import com.ixvonix.lib.NewUserSecondDayLoginAction
import com.ixvonix.lib.PaintGroupSwitchListener
import com.ixvonix.lib.PasswordPanelClickListener
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.TestEventSwitchListener
import com.ixvonix.lib.VersionUtils
import com.ixvonix.lib.ViewUtils
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

/**
 * State lives in two places: view fields that exist only after onCreate takes the allowed branch,
 * and companion flags that outlive any single instance of the screen.
 */
class DeveloperActivity : BaseActivity() {
    companion object {

        /**
         * Companion flags are plain static vars shared by the whole process. They are not
         * persisted, so each one starts as false again when the process restarts. fastFinish and
         * ignoreVip are read here to seed their switches.
         */
        var isInitialized = false
        var isCreated = false
        var lowDeviceMode = false
        var debugCardEvent = false
        var debugPuzzleEvent = false
        var fastFinish = false
        var ignoreVip = false

        /**
         * JvmStatic exposes this as a static method to Java callers as well as Kotlin ones. It
         * needs no activity instance, so it can be called without this screen being open.
         */
        @JvmStatic
        fun sendTestPush(pushId: Int) {
            // The style number is put into the title, so the shown notification says which style
            // was requested; for example, pushId 3 makes the title start with "style3".
            val title = "style$pushId February Blessings Thread\u2728\uD83E\uDD8B\uD83D\uDC95\u2728"
            val subTitle =
                "Click to meet Your Guardian Angel \uD83D\uDC98\nClick to meet Your Guardian Angel \uD83D\uDC98"
            // Seven image slots fill img1 to img7 of the payload below. Every slot except img6
            // reuses the same image.
            val img1 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img2 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img3 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img4 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img5 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img6 =
                "https://cdn.paintapp.example/push/online/20230113/PddpPXWsAC-1673607586.png"
            val img7 =
                "https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val icon =
                "https://cdn.paintapp.example/terminal/online/20230131/omHwvx7eUq-pre-finish"
            // The payload is built by string concatenation, not a JSON library, so interpolated
            // values go in unescaped. pushId appears twice: in the title and as the bare numeric
            // "style" field. pubId comes from Random().nextInt(), so each call gets a fresh id
            // that can be any Int, negative ones included.
            val pushMsgRootObj =
                "{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"$icon\"," +
                        "\"img1\":\"$img1\"," +
                        "\"img2\":\"$img2\"," +
                        "\"img3\":\"$img3\"," +
                        "\"img4\":\"$img4\"," +
                        "\"img5\":\"$img5\"," +
                        "\"img6\":\"$img6\"," +
                        "\"img7\":\"$img7\"," +
                        "\"remindRing\":0,\"remindShock\":0," +
                        "\"style\":$pushId,\"subTitle\":\"$subTitle\"," +
                        "\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103," +
                        "\"targetValue\":\"Lf_htWWCt6\"},\"title\":\"$title\"}},\"endTime\":\"2030-01-01 00:00:00\"," +
                        "\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1," +
                        "\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":${Random().nextInt()}," +
                        "\"startTime\":\"2020-01-01 00:00:00\",\"trigCondition\":101," +
                        "\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}"
            // This fixed payload ignores pushId and always carries the same pubId and groupId, so
            // repeated online sends submit identical messages.
            val onlinePushMsgObj =
                "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.paintapp.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.paintapp.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            // AppConfig.isOnlineMode() picks the payload. pushId only affects the message when
            // this returns false.
            val msgStr =
                if (AppConfig.isOnlineMode()) {
                    onlinePushMsgObj
                } else {
                    pushMsgRootObj
                }
            // The JSON goes under the "msg" key. Together with the "action_reg_msg" action name,
            // this key has to match what PushMsgManager.onAction reads.
            val bundle = Bundle()
            bundle.putString("msg", msgStr)
            PushMsgManager.onAction(
                "action_reg_msg",
                bundle
            )
        }
    }

    /**
     * Starts as a default-constructed item. Nothing in this class replaces it.
     */
    var pushMsgItem: PushMsgItem = PushMsgItem()

    /**
     * DeveloperHelper is created on first access and keeps a reference to this activity. In
     * onCreate the first access shown is on the IO coroutine at the end of the method.
     */
    val helperLazy by lazy { DeveloperHelper(this) }

    /**
     * This field and every view field below it are assigned only inside onCreate's allowed branch.
     * If the version check fails and the screen finishes, reading any of them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clPassword: ConstraintLayout

    lateinit var etPassword: AppCompatEditText

    lateinit var switchTestEvent: SwitchCompat

    lateinit var switchFastFinish: SwitchCompat

    lateinit var switchIgnoreVip: SwitchCompat

    lateinit var tvEnterPassword: AppCompatTextView

    lateinit var tvTestTheme: AppCompatTextView

    lateinit var etThemeId: AppCompatEditText

    lateinit var tvTestCardEvent: AppCompatTextView

    lateinit var switchCardEvent: SwitchCompat

    lateinit var tvTestCardEventAdd: AppCompatTextView

    lateinit var tvTestCardEventAd: AppCompatTextView

    lateinit var tvTestCardEventGuide: AppCompatTextView

    lateinit var tvTestCardEventDone: AppCompatTextView

    lateinit var etCardEventKey: AppCompatEditText

    lateinit var tvTestPuzzleEvent: AppCompatTextView

    lateinit var switchPuzzleEvent: SwitchCompat

    lateinit var etPuzzleEventKey: AppCompatEditText

    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView

    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView

    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView

    lateinit var tvTestPuzzleEventDone: AppCompatTextView

    lateinit var tvTestBadgeEvent: AppCompatTextView

    lateinit var etBadgeEventKey: AppCompatEditText

    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView

    lateinit var tvTestBadgePosterEventAd: AppCompatTextView

    lateinit var tvTestBadgeShareEventAd: AppCompatTextView

    /**
     * Filled from the channel_array resource in onCreate, and reports selections to
     * ChannelSelectedListener.
     */
    lateinit var spinnerTestChannel: Spinner

    /**
     * Shows the list key restored from preferences. Its text watcher is attached before that text
     * is set.
     */
    lateinit var etListKey: AppCompatEditText

    lateinit var tvShowAdId: AppCompatTextView

    lateinit var tvShowApplovinMediationDebugger: AppCompatTextView

    lateinit var tvShowAdmobAdInspector: AppCompatTextView

    lateinit var tvShowFirebase: AppCompatTextView

    lateinit var tvShowPushTaskList: AppCompatTextView

    lateinit var tvTestPushOnline: AppCompatTextView

    lateinit var tvTestPushStyle1: AppCompatTextView

    lateinit var tvTestPushStyle2: AppCompatTextView

    lateinit var tvTestPushStyle3: AppCompatTextView

    lateinit var tvTestPushStyle4: AppCompatTextView

    lateinit var tvTestPushStyle5: AppCompatTextView

    lateinit var tvTestPushStyle7: AppCompatTextView

    lateinit var tvTestLocalPush: AppCompatTextView

    lateinit var tvTestGetHint: AppCompatTextView

    lateinit var tvTestGetAdTicket: AppCompatTextView

    lateinit var tvTestGetCardEventCoupon: AppCompatTextView

    lateinit var tvTestGetCoin: AppCompatTextView

    lateinit var switchLowDevice: SwitchCompat

    lateinit var switchCheckServerData: SwitchCompat

    lateinit var switchTestList: SwitchCompat

    lateinit var switchPaintGroup: SwitchCompat

    lateinit var tvCopyFcmId: AppCompatTextView

    lateinit var switchReportEvent: SwitchCompat

    lateinit var tvShowVuid: AppCompatTextView

    lateinit var tvEnableAutoAccomplish: AppCompatTextView

    lateinit var tvEnableAutoAccomplishWithDelay: AppCompatTextView

    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView

    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView

    lateinit var tvShowNetworkErrorDialog: AppCompatTextView

    lateinit var tvShowLogOutDialog: AppCompatTextView

    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView

    lateinit var tvShowExitDetailDialog: AppCompatTextView

    lateinit var addEasterEggCount: AppCompatTextView

    lateinit var tvChristmasDiscount2024: AppCompatTextView

    /**
     * The view-binding order matters: setContentView must run before any findViewById, and each
     * field must be bound before a listener is attached to it or its state is seeded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is fetched with this activity as context. The default value passed to
        // getLong comes from its defaultValues map and is cast with "as Long", so that map must
        // hold a Long under "admin_version_code" or the cast throws before the check runs.
        val manager = FirebaseRemoteConfigManager.getInstance(this)
        // Only builds at or above the remotely configured admin version may open this screen
        if (manager.getLong("admin_version_code", manager.defaultValues["admin_version_code"] as Long)
            <= VersionUtils.getVersionCode(this)
        ) {
            // The layout is inflated only in the allowed branch. The finishing branch never shows
            // any content.
            setContentView(R.layout.activity_developer)

            clPassword = findViewById(R.id.cl_password)
            // The password panel is made visible as soon as the screen opens, and
            // PasswordPanelClickListener later handles taps on it.
            clPassword.visibility = View.VISIBLE
            etPassword = findViewById(R.id.et_password)
            switchTestEvent = findViewById(R.id.switch_test_event)
            switchFastFinish = findViewById(R.id.switch_fast_finish)
            switchIgnoreVip = findViewById(R.id.switch_ignore_vip)
            tvEnterPassword = findViewById<AppCompatTextView>(R.id.tv_enter_password)
            tvTestTheme = findViewById<AppCompatTextView>(R.id.tv_test_theme)
            etThemeId = findViewById<AppCompatEditText>(R.id.et_theme_id)
            tvTestCardEvent = findViewById<AppCompatTextView>(R.id.tv_test_card_event)
            switchCardEvent = findViewById(R.id.switch_card_event)
            tvTestCardEventAdd = findViewById<AppCompatTextView>(R.id.tv_test_card_event_add)
            tvTestCardEventAd = findViewById<AppCompatTextView>(R.id.tv_test_card_event_ad)
            tvTestCardEventGuide = findViewById<AppCompatTextView>(R.id.tv_test_card_event_guide)
            tvTestCardEventDone = findViewById<AppCompatTextView>(R.id.tv_test_card_event_done)
            etCardEventKey = findViewById<AppCompatEditText>(R.id.et_card_event_key)
            tvTestPuzzleEvent = findViewById<AppCompatTextView>(R.id.tv_test_puzzle_event)
            switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
            etPuzzleEventKey = findViewById<AppCompatEditText>(R.id.et_puzzle_event_key)
            tvTestPuzzleGuideEventAd = findViewById<AppCompatTextView>(R.id.tv_test_puzzle_event_guide)
            tvTestPuzzleUnlockEventAd = findViewById<AppCompatTextView>(R.id.tv_test_puzzle_event_unlock)
            tvTestPuzzleRewardEventAd = findViewById<AppCompatTextView>(R.id.tv_test_puzzle_event_reward)
            tvTestPuzzleEventDone = findViewById<AppCompatTextView>(R.id.tv_test_puzzle_event_done)
            tvTestBadgeEvent = findViewById<AppCompatTextView>(R.id.tv_test_badge_event)
            etBadgeEventKey = findViewById<AppCompatEditText>(R.id.et_badge_event_key)
            tvTestBadgeGuideEventAd = findViewById<AppCompatTextView>(R.id.tv_test_badge_event_guide)
            tvTestBadgePosterEventAd = findViewById<AppCompatTextView>(R.id.tv_test_badge_event_poster)
            tvTestBadgeShareEventAd = findViewById<AppCompatTextView>(R.id.tv_test_badge_event_share)
            spinnerTestChannel = findViewById(R.id.spinner_test_channel)
            etListKey = findViewById<AppCompatEditText>(R.id.et_list_key)
            tvShowAdId = findViewById<AppCompatTextView>(R.id.tv_show_ad_id)
            tvShowApplovinMediationDebugger =
                findViewById<AppCompatTextView>(R.id.tv_show_applovin_mediation_debugger)
            tvShowAdmobAdInspector = findViewById<AppCompatTextView>(R.id.tv_admob_ad_inspector)
            tvShowFirebase = findViewById<AppCompatTextView>(R.id.tv_show_firebase)
            tvShowPushTaskList = findViewById<AppCompatTextView>(R.id.tv_show_push_task_list)
            tvTestPushOnline = findViewById<AppCompatTextView>(R.id.tv_test_push_online)
            tvTestPushStyle1 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_1)
            tvTestPushStyle2 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_2)
            tvTestPushStyle3 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_3)
            tvTestPushStyle4 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_4)
            tvTestPushStyle5 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_5)
            tvTestPushStyle7 = findViewById<AppCompatTextView>(R.id.tv_test_push_style_7)
            tvTestLocalPush = findViewById<AppCompatTextView>(R.id.tv_test_local_push)
            tvTestGetHint = findViewById<AppCompatTextView>(R.id.tv_test_get_hint)
            tvTestGetAdTicket = findViewById<AppCompatTextView>(R.id.tv_test_get_ad_ticket)
            tvTestGetCardEventCoupon = findViewById<AppCompatTextView>(R.id.tv_test_get_card_event_coupon)
            tvTestGetCoin = findViewById<AppCompatTextView>(R.id.tv_test_get_coin)
            switchLowDevice = findViewById(R.id.switch_low_device)
            switchCheckServerData = findViewById(R.id.switch_check_server_data)
            switchTestList = findViewById(R.id.switch_test_list)
            switchPaintGroup = findViewById(R.id.switch_paint_group)
            tvCopyFcmId = findViewById<AppCompatTextView>(R.id.tv_copy_fcm_id)
            switchReportEvent = findViewById(R.id.switch_report_event)
            tvShowVuid = findViewById<AppCompatTextView>(R.id.tv_show_vuid)
            tvEnableAutoAccomplish = findViewById<AppCompatTextView>(R.id.tv_enable_auto_accomplish)
            tvEnableAutoAccomplishWithDelay =
                findViewById<AppCompatTextView>(R.id.tv_enable_auto_accomplish_with_delay)
            tvShowUnlockRewardLoadingDialog =
                findViewById<AppCompatTextView>(R.id.tv_show_unlock_reward_loading_dialog)
            tvShowHintRewardLoadingDialog = findViewById<AppCompatTextView>(R.id.tv_show_hint_reward_loading_dialog)
            tvShowNetworkErrorDialog = findViewById<AppCompatTextView>(R.id.tv_show_network_error_dialog)
            tvShowLogOutDialog = findViewById<AppCompatTextView>(R.id.tv_show_log_out_dialog)
            tvShowLogInOnDifferenceDeviceDialog =
                findViewById<AppCompatTextView>(R.id.tv_show_log_in_on_different_device_dialog)
            tvShowExitDetailDialog = findViewById<AppCompatTextView>(R.id.tv_exit_detail_dialog)
            addEasterEggCount = findViewById<AppCompatTextView>(R.id.tv_test_get_easter_egg)
            tvChristmasDiscount2024 = findViewById<AppCompatTextView>(R.id.tv_christmas2024_discount)

            // Each listener class is shared by many views, and the integer tells it which action
            // to run. Codes range from 0 to 8 for DeveloperClickListener and
            // DeveloperActionClickListener, 0 to 9 for DeveloperTestClickListener, and 0 to 10 for
            // DeveloperOptionClickListener and DeveloperToolClickListener. Every class-and-code
            // pair is bound exactly once in this method.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener(
                DeveloperClickListener(this, 0)
            )

            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener(
                DeveloperTestClickListener(this, 1)
            )

            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener(
                DeveloperOptionClickListener(this, 4)
            )

            findViewById<AppCompatTextView>(R.id.tv_daily_guide).setOnClickListener(
                DeveloperActionClickListener(this, 5)
            )

            // This view is looked up only for wiring and is not stored in a field.
            // AutoFillBucketClickListener is built without a reference to the activity.
            findViewById<View>(R.id.tv_enable_auto_fill_bucket).setOnClickListener(AutoFillBucketClickListener(0))

            addEasterEggCount.setOnClickListener(DeveloperClickListener(this, 8))

            // The password panel and the enter-password button get separate listeners, so a tap on
            // the panel background and a tap on the button are handled apart.
            clPassword.setOnClickListener(PasswordPanelClickListener(0))
            tvEnterPassword.setOnClickListener(DeveloperToolClickListener(this, 10))
            // The preference is read once. The same value both sets the switch and is passed to
            // TestEventSwitchListener, so that listener receives the starting state.
            val prefXmasDebug: Boolean = PrefsUtils.getBoolean("prefXmasDebug", false)
            // The switch is checked before its listener is attached, so restoring the saved state
            // does not fire TestEventSwitchListener.
            switchTestEvent.isChecked = prefXmasDebug
            switchTestEvent.setOnCheckedChangeListener(TestEventSwitchListener(prefXmasDebug, this))
            // Here the listener is attached before isChecked is set. CompoundButton notifies its
            // listener only when the state changes, so if fastFinish is true and the layout starts
            // the switch unchecked, FastFinishSwitchListener runs once during onCreate with true.
            // The ignoreVip switch that follows uses the same order.
            switchFastFinish.setOnCheckedChangeListener(FastFinishSwitchListener())
            switchFastFinish.isChecked = fastFinish
            switchIgnoreVip.setOnCheckedChangeListener(DeveloperSwitchListener(this, 0))
            switchIgnoreVip.isChecked = ignoreVip
            tvTestTheme.setOnClickListener(DeveloperOptionClickListener(this, 0))
            tvTestCardEventAdd.setOnClickListener(DeveloperActionClickListener(this, 0))
            tvTestCardEventAd.setOnClickListener(DeveloperToolClickListener(this, 0))
            tvTestCardEventGuide.setOnClickListener(DeveloperClickListener(this, 1))
            tvTestCardEventDone.setOnClickListener(DeveloperTestClickListener(this, 0))
            tvTestCardEvent.setOnClickListener(DeveloperOptionClickListener(this, 1))
            switchCardEvent.setOnCheckedChangeListener(DeveloperToggleListener(this, 0))
            // The key field is filled from EventItem.debuggingCardEventKey. The switch is then
            // checked only if that key is not blank, so an empty or whitespace-only key such as "
            // " leaves it unchecked. Because DeveloperToggleListener is already attached, a change
            // in state here runs it once.
            etCardEventKey.setText(EventItem.debuggingCardEventKey)
            switchCardEvent.isChecked = EventItem.debuggingCardEventKey.isNotBlank()
            tvTestPuzzleEvent.setOnClickListener(DeveloperToolClickListener(this, 1))
            // The listener is attached before the state from EventItem.debuggingAllPuzzleEvent is
            // restored. This matches the fast-finish order, so a restored true can fire
            // DeveloperOptionSwitchListener during creation.
            switchPuzzleEvent.setOnCheckedChangeListener(DeveloperOptionSwitchListener(this, 0))
            switchPuzzleEvent.isChecked = EventItem.debuggingAllPuzzleEvent
            tvTestPuzzleGuideEventAd.setOnClickListener(DeveloperOptionClickListener(this, 2))
            tvTestPuzzleUnlockEventAd.setOnClickListener(DeveloperActionClickListener(this, 1))
            tvTestPuzzleRewardEventAd.setOnClickListener(DeveloperToolClickListener(this, 2))
            tvTestPuzzleEventDone.setOnClickListener(DeveloperClickListener(this, 2))
            tvTestBadgeEvent.setOnClickListener(DeveloperTestClickListener(this, 2))
            // The pumpkin-props view is wired without being stored in a field, in the same way as
            // the reward and guide views above.
            findViewById<View>(R.id.tv_halloween_pumpkin_props).setOnClickListener(
                DeveloperOptionClickListener(this, 3)
            )
            tvTestBadgeGuideEventAd.setOnClickListener(DeveloperActionClickListener(this, 2))
            tvTestBadgePosterEventAd.setOnClickListener(DeveloperToolClickListener(this, 3))
            tvTestBadgeShareEventAd.setOnClickListener(DeveloperClickListener(this, 3))
            tvShowExitDetailDialog.setOnClickListener(DeveloperTestClickListener(this, 3))

            // Entries come from the channel_array string-array resource and use the platform's
            // simple spinner item layout for display.
            val adapter = ArrayAdapter.createFromResource(this, R.array.channel_array,
                android.R.layout.simple_spinner_item)

            spinnerTestChannel.setAdapter(adapter)

            // ChannelSelectedListener is attached after the adapter is set. On Android a Spinner
            // usually reports its initial selection to the listener once layout happens.
            spinnerTestChannel.setOnItemSelectedListener(ChannelSelectedListener(this))

            // The watcher is registered before setText, so filling in the restored key goes
            // through ListKeyTextWatcher as a text change.
            etListKey.addTextChangedListener(ListKeyTextWatcher(this))

            // The saved install campaign is used if present. Otherwise the code falls back to the
            // "fb_list_key" preference read with this context, and then to an empty string, so
            // setText never receives null.
            val listKey = PrefsUtils.getString("pref_install_campaign")
                ?: PrefsUtils.getString(this, "fb_list_key") ?: ""
            etListKey.setText(listKey)

            tvEnableAutoAccomplish.setOnClickListener(DeveloperActionClickListener(this, 3))
            tvEnableAutoAccomplishWithDelay.setOnClickListener(DeveloperToolClickListener(this, 4))
            // The view model is scoped to this activity's viewModelStore and built by
            // DeveloperViewModelFactory from the application. It survives configuration changes
            // while the activity stays alive.
            val developerViewModel = ViewModelProvider(viewModelStore, DeveloperViewModelFactory(application)).get(
                DeveloperViewModel::class.java)
            tvShowAdId.setOnClickListener(DeveloperClickListener(this, 4))
            tvShowApplovinMediationDebugger.setOnClickListener(DeveloperTestClickListener(this, 4))
            tvShowAdmobAdInspector.setOnClickListener(DeveloperOptionClickListener(this, 5))
            tvShowFirebase.setOnClickListener(DeveloperActionClickListener(this, 4))

            tvShowPushTaskList.setOnClickListener(DeveloperToolClickListener(this, 5))

            tvTestPushOnline.setOnClickListener(DeveloperClickListener(this, 5))

            tvTestPushStyle1.setOnClickListener(DeveloperTestClickListener(this, 5))

            tvTestPushStyle2.setOnClickListener(DeveloperOptionClickListener(this, 6))

            tvTestPushStyle3.setOnClickListener(DeveloperToolClickListener(this, 6))

            tvTestPushStyle4.setOnClickListener(DeveloperClickListener(this, 6))

            tvTestPushStyle5.setOnClickListener(DeveloperTestClickListener(this, 6))

            tvTestPushStyle7.setOnClickListener(DeveloperOptionClickListener(this, 7))

            tvTestLocalPush.setOnClickListener(DeveloperActionClickListener(this, 6))

            tvTestGetHint.setOnClickListener(DeveloperToolClickListener(this, 7))

            tvTestGetAdTicket.setOnClickListener(DeveloperClickListener(this, 7))

            tvTestGetCardEventCoupon.setOnClickListener(DeveloperTestClickListener(this, 7))

            tvTestGetCoin.setOnClickListener(DeveloperOptionClickListener(this, 8))

            // The listener is attached before the state from PaintingApplication.isLowDevice is
            // restored, so a true value can reach DeveloperToggleListener during creation.
            switchLowDevice.setOnCheckedChangeListener(DeveloperToggleListener(this, 1))
            switchLowDevice.isChecked = PaintingApplication.isLowDevice

            switchCheckServerData.setOnCheckedChangeListener(DeveloperOptionSwitchListener(this, 1))
            // Each switch in this group has its listener attached first, and then its state is
            // restored from its own preference key. The server-data check defaults to true when
            // nothing is stored, while the test-list and paint-group switches default to false.
            switchCheckServerData.isChecked = PrefsUtils.getBoolean(this, "prefCheckServerData", true)

            switchTestList.setOnCheckedChangeListener(DeveloperSwitchListener(this, 1))
            switchTestList.isChecked = PrefsUtils.getBoolean(this, "prefShowTestList", false)

            switchPaintGroup.setOnCheckedChangeListener(PaintGroupSwitchListener(this, 0))
            switchPaintGroup.isChecked = PrefsUtils.getBoolean(this, "prefPaintGroup", false)

            tvCopyFcmId.setOnClickListener(DeveloperActionClickListener(this, 7))

            tvShowVuid.setOnClickListener(DeveloperToolClickListener(this, 8))

            // Unlike the switches just above, this one is restored before its listener is
            // attached, so the saved report-to-server value does not fire
            // DeveloperOptionSwitchListener.
            switchReportEvent.isChecked = PrefsUtils.getBoolean(this, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener(DeveloperOptionSwitchListener(this, 2))

            tvShowUnlockRewardLoadingDialog.setOnClickListener(DeveloperTestClickListener(this, 8))

            tvShowHintRewardLoadingDialog.setOnClickListener(DeveloperOptionClickListener(this, 9))

            tvShowNetworkErrorDialog.setOnClickListener(DeveloperActionClickListener(this, 8))

            tvShowLogOutDialog.setOnClickListener(DeveloperToolClickListener(this, 9))

            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener(DeveloperTestClickListener(this, 9))

            // These four views are wired through ViewUtils.setOnClick with action objects, not a
            // direct setOnClickListener call. Each action gets this activity.
            ViewUtils.setOnClick(findViewById<View>(R.id.tv_new_user_first_painting), NewUserFirstPaintingAction(this))

            ViewUtils.setOnClick(findViewById<View>(R.id.tv_new_user_second_day_login), NewUserSecondDayLoginAction(this))

            ViewUtils.setOnClick(findViewById<View>(R.id.tv_discover_exhibition_reward), DiscoverExhibitionRewardAction(this))

            ViewUtils.setOnClick(findViewById<View>(R.id.tv_bonus_reward), BonusRewardAction(this))

            tvChristmasDiscount2024.setOnClickListener(DeveloperOptionClickListener(this, 10))

            // A new CoroutineScope with its own Job is not tied to the activity's lifecycle. The
            // check keeps running on the IO dispatcher even if the screen is closed, and
            // cancelling the activity does not cancel it.
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                // This is the first use of helperLazy shown, so the DeveloperHelper instance may
                // be created on the IO thread.
                helperLazy.checkAndRefreshAdTicket(isLogin = false)
            }
        } else {
            // finish() closes the screen without inflating a layout, and none of the lateinit view
            // fields are assigned.
            finish()
        }

        // Both flags are set after either branch, including when the screen finishes early. They
        // record that onCreate ran, not that the developer screen was shown.
        isInitialized = true
        isCreated = true
    }

    /**
     * Every touch is reported before the normal dispatch. The return value of
     * super.dispatchTouchEvent is passed back unchanged, so reporting never changes how touches
     * are handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // DetectTouchUtils.activityOnTouch receives the event before the views do. The event may
        // be null, since the parameter is nullable.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

}
