/*
 * Drives a vertical daily task list from a paged list of task briefs. getItemViewType maps each
 * position to one of four view types: a today card, a month header for entries with an empty id, a
 * detail row, or a hidden placeholder for a null entry. onCreateViewHolder inflates the matching
 * holder, and bindViewHolderContent first runs the base class binding and then fills each holder
 * by type. Binding reads the shared adapter state (selectedKeys, unlockedDates, the stored
 * pagedList snapshot, isExpanded and currentDay) to decide locks, progress, selection and month
 * counts. Flags in AppConfig decide which optional views each holder looks up and which binding
 * branches run.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.ixvonix.lib.PaintingTaskListAdapter.OnTaskActionListener
import java.text.DateFormatSymbols
import kotlin.math.roundToInt

/**
 * Adapter for the Daily Tasks feature.
 *
 * This adapter handles:
 * - A today card at position 0 ([TodayViewHolder] or [PreviewViewHolder], chosen by [AppConfig.isTodayCardEnabled]).
 * - Month headers for entries with an empty id.
 * - Detail items for the remaining tasks, and hidden placeholders for missing entries.
 */
class DailyTaskAdapter(
    activity: FragmentActivity
) : PaintingTaskListAdapter(
    activity,
    false,
    isHorizontal = false,
    showTitle = false,
    showDate = true,
    headerCount = 0,
    showFooter = false,
    itemMargin = 0,
    moduleKey = null,
    showCategory = false
) {

    /**
     * ViewHolder for the "Today" card highlighting the current day's task.
     */
    @SuppressLint("ClickableViewAccessibility")
    class TodayViewHolder(
        context: Context,
        itemView: View,
        val listener: OnTaskActionListener?
    ) : TaskBriefViewHolder(itemView, listener, 0) {

        /**
         * Resolved by name at runtime through ResourceUtil.getIdentifier instead of a compiled
         * R.id, yet declared non-null, so binding relies on the today layout having a view with
         * this name.
         */
        val openGiftTextView: AppCompatTextView = itemView.findViewById(
            ResourceUtil.getIdentifier(
                context.resources,
                "tv_open_gift",
                "id",
                context.packageName
            )
        )
        /**
         * Shown or hidden together with the gift text, guide and blinds in binding, depending on
         * whether today's task id matches the stored one.
         */
        val timeTextTextView: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val newImageTipsTextView: AppCompatTextView = itemView.findViewById(
            ResourceUtil.getIdentifier(
                context.resources,
                "tv_new_image_tips",
                "id",
                context.packageName
            )
        )
        /**
         * Guide overlay that binding toggles in step with the gift controls.
         */
        val guideView: View = itemView.findViewById(
            ResourceUtil.getIdentifier(
                context.resources,
                "view_guide",
                "id",
                context.packageName
            )
        )
        /**
         * Receives a BlindsTouchListener in init; binding only changes its visibility.
         */
        val blindsView: BlindsView = itemView.findViewById(
            ResourceUtil.getIdentifier(
                context.resources,
                "view_blinds",
                "id",
                context.packageName
            )
        )
        /**
         * Gift area whose touch listener in init consumes every event.
         */
        val giftView: View = itemView.findViewById(
            ResourceUtil.getIdentifier(
                context.resources,
                "view_gift",
                "id",
                context.packageName
            )
        )

        /**
         * Background whose touch listener, like the gift view's, returns true for every event.
         */
        val backgroundView: View = itemView.findViewById(R.id.iv_bg)

        /**
         * Created lazily on first access from CountDownTimerProvider, which is given this holder
         * and the context; binding cancels and then starts it on every bind of the today card.
         */
        val countDownTimer: CountDownTimer by lazy(CountDownTimerProvider(this, context))

        /**
         * Wires touch handling once per holder rather than per bind, so recycled holders keep the
         * same listeners.
         */
        init {
            blindsView.setOnTouchListener(BlindsTouchListener())
            // Returning true from onTouch marks each touch as handled, so these events stop at the
            // gift and background views.
            giftView.setOnTouchListener { _: View?, _: MotionEvent? ->
                true
            }
            backgroundView.setOnTouchListener { _: View?, _: MotionEvent? ->
                true
            }
        }

        /** Pads a time unit to two digits. */
        fun pad2(startTime: Long): String {
            // Left-pads values below 10 with one zero, e.g. 7 becomes "07" while 12 stays "12".
            return if (startTime < 10) {
                "0$startTime"
            } else {
                startTime.toString()
            }
        }
    }



    /**
     * ViewHolder for items in the Daily Detail View.
     * Displays date label, month, lock state, and optional progress indicator.
     */
    class DetailViewHolder(
        itemView: View,
        actionListener: OnTaskActionListener?
    ) : TaskBriefViewHolder(itemView, actionListener, 0) {
        /**
         * Shows the task's day value; binding hides it when month or day is null and re-shows it
         * whenever no progress is displayed.
         */
        val dateLabelText: AppCompatTextView =
            itemView.findViewById(R.id.tv_date_label)
        val monthText: AppCompatTextView =
            itemView.findViewById(R.id.tv_month)
        /**
         * Lock and progress text are looked up only in tablet mode and stay null otherwise, which
         * is why binding reaches them through safe calls.
         */
        var lockIcon: AppCompatImageView? = null
        var progressText: AppCompatTextView? = null
        var progressIcon: AppCompatImageView? = null

        init {
            // Tablet mode is the only case where the lock icon and percentage text are looked up.
            if (AppConfig.isTabletMode()) {
                lockIcon =
                    itemView.findViewById(
                        ResourceUtil.getIdentifier(
                            itemView.context.resources,
                            "iv_lock",
                            "id",
                            itemView.context.packageName
                        )
                    )
                progressText = itemView.findViewById(
                    ResourceUtil.getIdentifier(
                        itemView.context.resources,
                        "tv_progress",
                        "id",
                        itemView.context.packageName
                    )
                )
            }
            // The ring icon is looked up only when useRingProgress is on; binding then prefers it
            // over the percentage text.
            if (AppConfig.useRingProgress.value) {
                progressIcon = itemView.findViewById(
                    ResourceUtil.getIdentifier(
                        itemView.context.resources,
                        "iv_progress",
                        "id",
                        itemView.context.packageName
                    )
                )
            }
        }

        /**
         * Empty override: progress updates coming from the base class have no effect here, because
         * binding sets the progress views itself.
         */
        override fun setProgressState(progress: Int, durationMillis: Int, isAnimEnabled: Boolean) {
        }
    }

    /**
     * ViewHolder for the "Preview" style today card.
     */
    class PreviewViewHolder(
        val context: Context,
        itemView: View,
        actionListener: OnTaskActionListener?
    ) : TaskBriefViewHolder(itemView, actionListener, 0) {
        /**
         * Nullable because the today layout is shared with TodayViewHolder, and every binding use
         * goes through safe calls.
         */
        val dateText: AppCompatTextView? = itemView.findViewById(R.id.tv_date)
        val monthText: AppCompatTextView? = itemView.findViewById(R.id.tv_month)
        var calendarIcon: AppCompatImageView? = null
        val mottoText: AppCompatTextView? = itemView.findViewById(R.id.tv_motto)
        val playIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_play)
        var lockIcon: AppCompatImageView? = null
        var rewardStatueIcon: AppCompatImageView? = null
        var colorText: AppCompatTextView? = null

        init {
            // When the card container exists, sets a 4dp margin on all sides, converted to pixels
            // and rounded to whole pixels.
            val previewContainer: CardView? = itemView.findViewById(R.id.card_preview_container)
            previewContainer?.let {
                val previewImageLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                val marginPixel = PixelUtils.dpToPx(4f).roundToInt()
                previewImageLayoutParams.setMargins(
                    marginPixel,
                    marginPixel,
                    marginPixel,
                    marginPixel
                )
                it.layoutParams = previewImageLayoutParams
            }

            // A result of 0 means the name was not found, so calendarIcon stays null and its click
            // listener is never set.
            ResourceUtil.getIdentifier(
                itemView.context.resources,
                "iv_calendar",
                "id",
                itemView.context.packageName
            ).let {
                if (it != 0) {
                    calendarIcon = itemView.findViewById(it)
                    // The animated GIF is loaded through Glide only when GIFs are enabled and the
                    // icon has no drawable yet, so a drawable already set in the layout is kept.
                    if (ContextUtils.isGifEnabled(context)) {
                        if (calendarIcon?.drawable == null) {
                            calendarIcon?.let { calendarIconRef ->
                                Glide.with(context)
                                    .asGif()
                                    .load(R.drawable.ic_calendar_animation)
                                    .into(calendarIconRef)
                            }
                        }
                    }
                }
            }

            // Reward-mode views are resolved by name, and each is assigned only when its id
            // exists; otherwise it stays null.
            if (AppConfig.isRewardModeEnabled()) {
                val lockIconId = ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "iv_lock",
                    "id",
                    itemView.context.packageName
                )
                val rewardStatueIconId = ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "iv_reward_statue",
                    "id",
                    itemView.context.packageName
                )
                val colorTextId = ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "tv_color",
                    "id",
                    itemView.context.packageName
                )
                if (lockIconId != 0) {
                    lockIcon = itemView.findViewById(lockIconId)
                }
                if (rewardStatueIconId != 0) {
                    rewardStatueIcon = itemView.findViewById<AppCompatImageView>(rewardStatueIconId)
                }
                if (colorTextId != 0) {
                    colorText = itemView.findViewById(colorTextId)
                }
            }
        }

        /**
         * Empty override, so selection changes from the base class do not restyle the preview
         * card.
         */
        override fun setSelectedState(selected: Boolean) {
        }

        /**
         * Empty override: base-class progress updates are ignored for the preview card.
         */
        override fun setProgressState(progress: Int, durationMillis: Int, isAnimEnabled: Boolean) {
        }
    }

    /**
     * ViewHolder for the Month Header item in grouped lists.
     * Displays the month name and optional progress bar.
     */
    class MonthViewHolder(
        itemView: View,
        actionListener: OnTaskActionListener?
    ) : TaskBriefViewHolder(
        itemView,
        actionListener,
        1000
    ) {
        /**
         * Set during binding to the raw month string and reused as the "month" value in the
         * analytics bundle.
         */
        var monthKey: String? = null
        /**
         * Built from currentDay and the month by DateUtils.buildMonthIdentifier; checked against
         * the stored reward record set to decide the hint animation.
         */
        var monthIdentifier: String? = null
        val monthText: AppCompatTextView =
            itemView.findViewById(R.id.tv_month)
        var countText: TextView? = null
        var countProgress: ProgressBar? = null
        var hintIcon: ImageView? = null

        init {
            // The count text is resolved only for these modes, which match the modes in which
            // binding fills in the "completed/total" text.
            if (AppConfig.isRewardModeEnabled() || AppConfig.isStyleB() || AppConfig.isStyleC() || AppConfig.isTodayModeA() || AppConfig.isStyleD()) {
                ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "tv_count",
                    "id",
                    itemView.context.packageName
                ).let {
                    if (it != 0) {
                        countText = itemView.findViewById(it)
                    }
                }
            }

            // The progress bar and hint icon exist only in style C, where the total is fixed at
            // 10.
            if (AppConfig.isStyleC()) {
                ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "pb_task_count",
                    "id",
                    itemView.context.packageName
                ).let {
                    if (it != 0) {
                        countProgress = itemView.findViewById(it)
                    }
                }
                ResourceUtil.getIdentifier(
                    itemView.context.resources,
                    "iv_hint",
                    "id",
                    itemView.context.packageName
                ).let {
                    if (it != 0) {
                        hintIcon = itemView.findViewById(it)
                    }
                }
            }


        }
    }

    /**
     * Hidden placeholder ViewHolder for positions without a task.
     */
    class EmptyViewHolder(
        itemView: View,
        actionListener: OnTaskActionListener?
    ) : TaskBriefViewHolder(itemView, actionListener, 0) {
        init {
            // GONE, so a placeholder for a missing entry takes up no space in the list.
            itemView.visibility = View.GONE
        }
    }

    /**
     * Kept as a Context for inflating layouts and reading preferences and resources during
     * binding.
     */
    val context: Context = activity
    /**
     * Holds (month, day) pairs; the insertion-ordered set drops duplicates. Header binding checks
     * for Pair(taskMonth, currentDay as string), while DateFilterPredicate matches a pair's second
     * element against a brief's dateMonth.
     */
    val selectedKeys = LinkedHashSet<Pair<String, String>>()
    /**
     * Dates of unlocked tasks; a detail row whose task.date is absent is treated as locked.
     */
    var unlockedDates = ArrayList<String>()
    /**
     * Computed once by CurrentDayProvider on first use and then reused for every header binding.
     */
    val currentDayLazy: Lazy<Int> = lazy(CurrentDayProvider)
    val currentDay: Int get() = currentDayLazy.value
    /**
     * Only the first list submitted in today mode A is kept here; later submissions do not replace
     * it, and in other modes it stays null, so header counts read 0/0.
     */
    var pagedList: PagedList<PaintingTaskBrief>? = null
    /**
     * While true, style C skips the header count block, unless another mode in the same condition
     * enables it.
     */
    var isExpanded = false

   

    /**
     * Trace: in mode A, position 0 is a today card only if its id is non-empty; a position 0 with
     * an empty id falls through to a month header. Outside mode A, position 0 is a today card
     * unless in tablet mode. Otherwise an empty id gives a header, a null entry a placeholder, and
     * anything else a detail row.
     */
    override fun getItemViewType(position: Int): Int {
        if (AppConfig.isTodayModeA()) {
            if (position == 0 && getTaskAt(position)?.id?.isNotEmpty() == true) {
                return 1 // TodayViewHolder / PreviewViewHolder
            }
        } else if (position == 0 && !AppConfig.isTabletMode()) {
            return 1 // TodayViewHolder / PreviewViewHolder
        }
        // The bounds check runs before the lookup, so positions past itemCount go straight to the
        // null test below.
        if (position < itemCount && getTaskAt(position)?.id?.isEmpty() == true) {
            return 3 // MonthViewHolder
        }
        return if (getTaskAt(position) == null) {
            0 // EmptyViewHolder
        } else {
            2 // DetailViewHolder
        }
    }

    /**
     * Both today holder variants inflate the same layout, and isTodayCardEnabled picks between
     * them; any unknown type becomes a placeholder built from the detail layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                if (AppConfig.isTodayCardEnabled()) {
                    TodayViewHolder(
                        context,
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_daily_detail_today, parent, false),
                        actionListener
                    )
                } else {
                    PreviewViewHolder(
                        context,
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_daily_detail_today, parent, false),
                        actionListener
                    )
                }
            }

            3 -> MonthViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_daily_month_item, parent, false),
                actionListener
            )

            2 -> DetailViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false),
                actionListener
            )

            else -> EmptyViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false),
                actionListener
            )
        }
    }

    /**
     * The base submission always runs; the snapshot is captured only once, which keeps header
     * counts tied to the first list.
     */
    override fun submitList(pagedList: PagedList<PaintingTaskBrief>) {
        super.submitList(pagedList)
        if (AppConfig.isTodayModeA() && this.pagedList == null) {
            this.pagedList = pagedList
        }
    }


    /**
     * The base binding runs first, so the type-specific code below overrides whatever it set.
     */
    override fun bindViewHolderContent(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolderContent(viewHolder, position)
        when (viewHolder) {
            is TodayViewHolder -> {
                val task = getTaskAt(position)
                // A null task leaves the card with only the base binding.
                task ?: return

                // Cancelling before starting restarts the countdown from the beginning, so a
                // rebound card never keeps running the old countdown.
                viewHolder.countDownTimer.cancel()
                viewHolder.countDownTimer.start()

                // Gift controls are shown only when this stored id differs from the task's id.
                val todayId = PrefsUtils.getString(context, "prefColorizeDailyTodayID") ?: ""
                // Pulses the preview image from 1x to 1.1x and back over 500ms; repeatCount 1
                // plays it twice.
                val valueAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
                valueAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    viewHolder.previewImageView.scaleX = value
                    viewHolder.previewImageView.scaleY = value
                }
                // On end, the animator drops its own listeners so the finished animation stops
                // referencing this holder.
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        valueAnimator.removeListener(this)
                        valueAnimator.removeAllUpdateListeners()
                    }
                })
                valueAnimator.repeatCount = 1
                valueAnimator.duration = 500
                valueAnimator.start()

                // A mismatch means today's gift has not been opened, so the gift text gets
                // OpenGiftClickListener and the blinds and guide are shown.
                if (todayId != task.id) {
                    viewHolder.openGiftTextView.visibility = View.VISIBLE
                    viewHolder.timeTextTextView.visibility = View.VISIBLE
                    viewHolder.guideView.visibility = View.VISIBLE
                    viewHolder.blindsView.visibility = View.VISIBLE
                    viewHolder.openGiftTextView.setOnClickListener(
                        OpenGiftClickListener(
                            2,
                            viewHolder,
                            context,
                            task
                        )
                    )
                } else {
                    viewHolder.openGiftTextView.visibility = View.GONE
                    viewHolder.timeTextTextView.visibility = View.GONE
                    viewHolder.guideView.visibility = View.GONE
                    viewHolder.blindsView.visibility = View.GONE
                }

                // The click listener is replaced on every bind, so a recycled holder always acts
                // on the current task.
                viewHolder.previewImageView.setOnClickListener(
                    CardClickListener(
                        13,
                        task,
                        viewHolder
                    )
                )
            }

            is DetailViewHolder -> {
                val task = getTaskAt(position)
                task ?: return
                val month = task.dateMonth
                val day = task.dateDay
                // Locked whenever task.date is missing from unlockedDates; in non-tablet mode
                // lockIcon is null and this has no effect.
                val hasLock = !unlockedDates.contains(task.date)
                viewHolder.lockIcon?.visibility = if (hasLock) View.VISIBLE else View.GONE

                if (AppConfig.isTabletMode()) {
                    // In tablet mode the loading view is the inverse of the lock: hidden when
                    // locked and shown when unlocked.
                    viewHolder.loadingView?.visibility = if (hasLock) View.GONE else View.VISIBLE
                }

                // A null month or day hides both labels; otherwise the day is shown only if it is
                // non-empty. The month label is always hidden in detail rows.
                if (month == null || day == null) {
                    viewHolder.dateLabelText.visibility = View.GONE
                    viewHolder.monthText.visibility = View.GONE
                } else {
                    if (!StringUtils.isEmpty(day)) {
                        viewHolder.dateLabelText.text = day
                        viewHolder.dateLabelText.visibility = View.VISIBLE
                    } else {
                        viewHolder.dateLabelText.visibility = View.GONE
                    }
                    viewHolder.monthText.visibility = View.GONE
                }

                // Progress mode: number and ring
                if (AppConfig.isTabletMode() && task.executeStatus != ExecuteStatus.None) {
                    // Progress is shown only for unlocked tasks whose status is not None, and only
                    // in tablet mode.
                    val progress = task.percentage
                    if (!unlockedDates.contains(task.date)) {
                        viewHolder.progressText?.visibility = View.GONE
                        viewHolder.progressIcon?.visibility = View.GONE
                        viewHolder.dateLabelText.visibility = View.VISIBLE
                    } else {
                        // Only partial progress is displayed, e.g. 45 shows as a ring or "45%",
                        // while 0 or 100 fall back to the date label.
                        if (progress in 1..99) {
                            if (AppConfig.useRingProgress.value) {
                                viewHolder.progressIcon?.visibility = View.VISIBLE
                                (viewHolder.progressIcon as? ProgressIconView)?.setProgress(progress)
                            } else {
                                viewHolder.progressText?.visibility = View.VISIBLE
                                viewHolder.progressText?.text = "${progress}%"
                            }
                        } else {
                            viewHolder.progressText?.visibility = View.GONE
                            viewHolder.progressIcon?.visibility = View.GONE
                            viewHolder.dateLabelText.visibility = View.VISIBLE
                        }
                    }
                } else {
                    viewHolder.progressText?.visibility = View.GONE
                    viewHolder.progressIcon?.visibility = View.GONE
                    viewHolder.dateLabelText.visibility = View.VISIBLE
                }

                // The border view is resolved by name on each bind and skipped when the layout
                // lacks it.
                if (AppConfig.isStyleA() || AppConfig.isStyleB() || AppConfig.isStyleD()) {
                    val selBorderView = viewHolder.itemView.findViewById<View>(
                        ResourceUtil.getIdentifier(
                            viewHolder.itemView.context.resources,
                            "v_selected_border",
                            "id",
                            viewHolder.itemView.context.packageName
                        )
                    )
                    selBorderView?.let {
                        it.visibility = if (task.showBorder) View.VISIBLE else View.GONE
                        // After 2000ms this clears the brief's showBorder flag rather than hiding
                        // the view, so the border disappears only when the row is bound again.
                        it.postDelayed(HideBorderTask(task), 2000)
                    }
                }
            }

            is PreviewViewHolder -> {
                // The date and motto are filled even when the task is null, before the null return
                // below.
                val task = getTaskAt(position)
                val dateMonth = task?.dateMonth ?: ""
                val dateDay = task?.dateDay ?: ""
                if (dateMonth.isNotEmpty() && dateDay.isNotEmpty() && !AppConfig.isTabletMode()) {
                    try {
                        // Months are 1-based, e.g. "3" gives index 2. Text that is not a number,
                        // or an index out of range, throws; the catch hides only the month label.
                        val monthIndex = dateMonth.toInt() - 1
                        viewHolder.monthText?.text =
                            if (AppConfig.isStyleA() || AppConfig.isStyleB() || AppConfig.isStyleC() || AppConfig.isStyleD()) {
                                // Style modes use the default locale's short month names; other
                                // modes use the app's R.array.month.
                                val monthNames =
                                    DateFormatSymbols.getInstance().shortMonths
                                monthNames[monthIndex]
                            } else {
                                viewHolder.itemView.context.resources.getStringArray(R.array.month)[monthIndex]
                            }
                        viewHolder.monthText?.visibility = View.VISIBLE
                        viewHolder.dateText?.text = dateDay
                    } catch (e: Exception) {
                        viewHolder.monthText?.visibility = View.GONE
                    }
                }

                // A fixed English motto is used when there is no task or no tip text.
                val tip = task?.todayTipsText ?: "The greatest test of courage on earth is to bear defeat without losing heart."
                viewHolder.mottoText?.text = tip

                task ?: return

                if (AppConfig.isRewardModeEnabled()) {
                    // The stored preference is a JSON array of date strings, defaulting to "[]";
                    // the statue shows as unlocked when it contains task.date.
                    val rewardListString =
                        PrefsUtils.getString(viewHolder.context, "prefDailyTodayTaskRewardList") ?: "[]"
                    val rewardList =
                        LoganSquare.parseList(
                            rewardListString,
                            String::class.java
                        )
                    // The lock is shown only for tasks that have not been started (status None).
                    viewHolder.lockIcon?.visibility =
                        if (task.executeStatus == ExecuteStatus.None) View.VISIBLE else View.GONE
                    viewHolder.rewardStatueIcon?.setImageResource(
                        if (rewardList.contains(task.date)) R.drawable.img_daily_reward_unlocked else R.drawable.img_daily_reward_lock
                    )
                    // Finished tasks show the restart label; all others show the color label.
                    viewHolder.colorText?.text =
                        if (task.executeStatus == ExecuteStatus.Done) viewHolder.context.resources.getText(
                            R.string.task_btn_restart
                        ) else viewHolder.context.resources.getText(R.string.spd_event_item_color)
                }

                viewHolder.previewImageView.setOnClickListener(
                    ItemClickListener(
                        task,
                        this,
                        position,
                        2
                    )
                )

                // Click listeners for the preview, play and calendar icons are set on every bind
                // so they point at the current task and position.
                viewHolder.playIcon?.setOnClickListener(
                    RewardClickListener(task, this, position)
                )
                
                viewHolder.calendarIcon?.setOnClickListener(
                    ActionClickListener(this, 17)
                )
            }

            is MonthViewHolder -> {
                // Guards the lookup, since a header can be bound for a position outside the
                // current item range.
                if (position < 0 || position >= itemCount) return
                val task = getTaskAt(position)
                val dateMonth = task?.dateMonth ?: ""
                // Read once into a local so the label, the identifier and the selection key all
                // use the same value.
                val currentDay = currentDay
                // An empty month hides the label and leaves monthKey and monthIdentifier at
                // whatever the recycled holder held before.
                if (dateMonth.isEmpty()) {
                    viewHolder.monthText.visibility = View.GONE
                } else {
                    try {
                        val monthIndex = dateMonth.toInt() - 1
                        val monthName =
                            viewHolder.itemView.context.resources.getStringArray(R.array.month)[monthIndex]
                        // With tablet mode or showMonthCount, the label is the month name, a space
                        // and currentDay; otherwise it is the name alone.
                        val monthText = if (AppConfig.isTabletMode() || AppConfig.showMonthCount.value) "$monthName $currentDay" else monthName
                        viewHolder.monthText.text = monthText
                        viewHolder.monthText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        viewHolder.monthText.visibility = View.GONE
                    }
                    viewHolder.monthKey = dateMonth
                    viewHolder.monthIdentifier = DateUtils.buildMonthIdentifier(currentDay, dateMonth)
                }

                // Counting runs in reward mode, styles B and D, today mode A, and in style C only
                // while the list is collapsed.
                if (AppConfig.isRewardModeEnabled() || AppConfig.isStyleB() || (!isExpanded && AppConfig.isStyleC()) || AppConfig.isTodayModeA() || AppConfig.isStyleD()) {
                    val taskMonth = task?.dateMonth
                    // Counts only real tasks in this month: entries with an empty id (headers) are
                    // excluded, and a null snapshot leaves both counts at 0.
                    val paintingBriefs =
                        pagedList?.filter {
                            !StringUtils.isEmpty(
                                it.id
                            ) && it.dateMonth == taskMonth
                        }
                    var count = 0
                    var countCompleted = 0
                    if (paintingBriefs != null) {
                        countCompleted =
                            paintingBriefs.filter { item ->
                                item.executeStatus == ExecuteStatus.Done
                            }.size
                        count = paintingBriefs.size
                    }
                    // Style C fixes the total at 10 and caps completions, e.g. 12 done shows 10/10
                    // while 7 shows 7/10.
                    if (AppConfig.isStyleC()) {
                        val total = 10
                        count = total
                        if (countCompleted > total) {
                            countCompleted = total
                        }
                        viewHolder.countProgress?.visibility = View.VISIBLE
                        viewHolder.hintIcon?.visibility = View.VISIBLE
                        viewHolder.countProgress?.progress = countCompleted
                        // The hint animates only when all 10 are completed and this month's
                        // identifier is non-empty and not yet in the stored reward record set.
                        val hasClickMonthRecord =
                            PrefsUtils.getStringSet("prefDailyRewardGetRecord")
                        val isShowHintAnimation = countCompleted > 0
                                && countCompleted == total
                                && viewHolder.monthIdentifier != null
                                && !StringUtils.isEmpty(viewHolder.monthIdentifier)
                                && !hasClickMonthRecord.contains(
                            viewHolder.monthIdentifier
                        )

                        viewHolder.hintIcon?.isSelected = isShowHintAnimation
                        if (viewHolder.hintIcon?.isSelected == true) {
                            // Swings the icon between -30 and 30 degrees around its center, 500ms
                            // per pass; REVERSE with repeatCount 4 gives five passes.
                            val animate = RotateAnimation(
                                -30f, 30f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            animate.duration = 500
                            animate.repeatMode = Animation.REVERSE
                            animate.repeatCount = 4
                            viewHolder.hintIcon?.startAnimation(animate)
                        }
                        // Logged on every style C header bind, recording the month and whether the
                        // hint is on.
                        val bundle = Bundle()
                        bundle.putString("month", viewHolder.monthKey)
                        bundle.putString(
                            "status",
                            if (viewHolder.hintIcon?.isSelected == true) "on" else "off"
                        )
                        Analytics.logEvent(bundle, "DailyPage_HintReward_onCreate")
                    }

                    // Example: 3 completed out of 8 tasks shows "3/8".
                    viewHolder.countText?.text = "$countCompleted/$count"
                    viewHolder.countText?.visibility = View.VISIBLE

                    // Debounced through ClickUtils so rapid taps on the hint do not fire several
                    // reward actions.
                    viewHolder.hintIcon?.let {
                        ClickUtils.setDebounceClick(it, HintRewardClickListener(viewHolder, this, position))
                    }

                    viewHolder.itemView.isSelected = task?.isSelected ?: false
                    // Hides the item and container sections that the header layout may include.
                    viewHolder.itemView.findViewById<View?>(R.id.layout_item)?.visibility = View.GONE
                    viewHolder.itemView.findViewById<View?>(R.id.cl_container)?.visibility = View.GONE
                    // This overwrites the task-based selection above, so the header is selected
                    // only when this month paired with currentDay is in selectedKeys.
                    viewHolder.itemView.isSelected =
                        selectedKeys.contains(Pair(taskMonth ?: "", currentDay.toString()))
                    
                    // Header taps select the month only in today mode A outside style A.
                    if (AppConfig.isTodayModeA() && !AppConfig.isStyleA()) {
                        viewHolder.itemView.setOnClickListener(
                            ItemSelectListener(
                                task,
                                this,
                                taskMonth,
                                3
                            )
                        )
                    }

                }
            }
        }

    }

    /**
     * Always false for this adapter, regardless of AppConfig.isTabletMode.
     */
    override val isTabletLayout: Boolean
        get() = false
}
