/*
 * Feeds a RecyclerView search screen with a mixed list of title rows, a row of recent queries, a
 * row of recommended hot words and grid cells of painting task briefs. The adapter keeps four
 * lists (recent queries, hot words, query results, recommended task results) and a current mode.
 * updateResults replaces the result lists and recomputes the mode, and getItemCount,
 * getItemViewType and getTaskAt all derive the layout from that mode, so the three must stay in
 * agreement. onCreateViewHolder turns each view type into a holder, and onBindViewHolder fills it.
 * Task cells go through bindTaskBrief, which loads the preview and sets the progress, tag, diamond
 * price, ad icon and collect icon.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.ai5
import com.ixvonix.lib.cp1
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.e03
import com.ixvonix.lib.fx3
import com.ixvonix.lib.gx3
import com.ixvonix.lib.jx3
import com.ixvonix.lib.DispatchRunnable3
import com.ixvonix.lib.lh3
import com.ixvonix.lib.m50
import com.ixvonix.lib.m90
import com.ixvonix.lib.n33
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.qa0
import com.ixvonix.lib.r
import com.ixvonix.lib.r71
import com.ixvonix.lib.yt
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.math.roundToInt

/**
 * recentList is copied into recentQueries during init, so later changes to the caller's list do
 * not reach the adapter. taskClickListener is stored in a TaskActionListener field, so
 * SearchActivity.TaskClickListener must be assignable to that type.
 */
class PaintingTaskSearchAdapter constructor(private val context: Context, recentList: ArrayList<String>, taskClickListener: SearchActivity.TaskClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback contract handed to holders and click helpers. In the code shown, the adapter itself
     * never calls these methods directly; they are reached through the objects it passes the
     * listener to.
     */
    interface TaskActionListener {
        fun onOverlayToggled(isShown: Boolean, v: View?, overlay: View?)
        fun onTaskClicked(task: PaintingTaskBrief)
        fun onTaskFlyToCollection(pos: IntArray, task: PaintingTaskBrief, scaledBitmap: Bitmap, deferAnim: Boolean)
        fun onTaskPreviewChanged(task: PaintingTaskBrief, previewPath: String)
        fun onRecentCleared()
        fun onQuerySubmitted(query: String)
        fun onMoreClicked()
    }

    /**
     * The title text depends on the viewType fixed when the holder was created, not on the bound
     * position. An unknown type yields an empty title.
     */
    open class TitleHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_title)

        /**
         * totalCount is the number of query results. For viewType5 it chooses between two "may
         * like" strings. For example, modeHotOnly always has zero query results, so it shows
         * search_may_like.
         */
        open fun bindTitle(totalCount: Int, currentQuery: String) {
            titleView.text = when (viewType) {
                viewType0 -> itemView.context.getString(R.string.search_recent)
                viewType2 -> itemView.context.getString(R.string.search_hot)
                // When m90.k() is true, the result title is parsed as HTML so its markup renders.
                // onCreateViewHolder uses a different layout for viewType4 under the same check.
                viewType4 -> if (m90.k()) {
                    itemView.context.resources.run colorSpan@ {
                        HtmlCompat.fromHtml(this@colorSpan.getString(R.string.search_result_color_title, currentQuery), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                } else {
                    itemView.context.getString(R.string.search_result_title, currentQuery)
                }
                viewType5 -> if (totalCount == 0) itemView.context.getString(R.string.search_may_like) else itemView.context.getString(R.string.search_may_like2)
                viewTypeNoResultTitle1 -> itemView.context.resources.run noResultSpan@ {
                    var noResult = this@noResultSpan.getString(R.string.search_no_result, currentQuery)
                    // The checks are ordered, so the first true flag wins. Each branch swaps the
                    // color literal inside the formatted HTML before parsing. If "#333333" does
                    // not appear in the string, the text passes through unchanged.
                    noResult = if (m90.C()) {
                        noResult.replace("#333333", "#883BE3", false)
                    } else if (m90.k()) {
                        noResult.replace("#333333", "#B251FB", false)
                    } else if (m90.W()) {
                        noResult.replace("#333333", "#FFFFFF", false)
                    } else {
                        noResult
                    }
                    HtmlCompat.fromHtml(noResult, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else -> ""
            }
        }
    }

    /**
     * Reattaches the delete button's click handler on every bind, built from this holder, so a
     * recycled holder always carries a handler tied to itself.
     */
    class RecentTitleHolder(viewType: Int, itemView: View, val listener: TaskActionListener?) :
        TitleHolder(itemView, viewType) {
        val deleteButton = itemView.findViewById<AppCompatImageView>(R.id.iv_delete)
        override fun bindTitle(totalCount: Int, currentQuery: String) {
            super.bindTitle(totalCount, currentQuery)
            deleteButton.setOnClickListener(r71(this, 21))
        }
    }

    /**
     * The refresh button's handler is set in onBindViewHolder instead of here, because it needs
     * access to the adapter to find and rebind the recommendation rows.
     */
    class HotTitleHolder(itemView: View, viewType: Int) :
        TitleHolder(itemView, viewType) {
        val refreshButton = itemView.findViewById<AppCompatImageView>(R.id.iv_refresh)
    }

    /**
     * Holds no child views of its own. Its content is set in onBindViewHolder by treating itemView
     * as a MultipleTextViewGroup.
     */
    class RecentQueryHolder(itemView: View, val listener: TaskActionListener?) :
        RecyclerView.ViewHolder(itemView) {
        val viewType1: Int = 1

    }

    /**
     * Data and the click listener are attached once, at creation, using the adapter's own hotWords
     * list, so later binds only call updateTextViews. Because of the as? cast, a root view that is
     * not a MultipleTextViewGroup is left without data or a listener.
     */
    class RecommendQueryHolder(itemView: View, queryList: ArrayList<HotWord>, listener: TaskActionListener?) :
        RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as? MultipleTextViewGroup)?.data = queryList
            (itemView as? MultipleTextViewGroup)?.setOnMultipleTVItemClickListener(
                RecommendQueryItemClickListener(listener, queryList, this)
            )
        }
    }

    /**
     * The views that are typed as nullable may be missing from a layout. Every use of them goes
     * through ?., so such layouts still bind without crashing.
     */
    open class TaskBriefHolder(
        val viewType: Int,
        itemView: View,
        val listener: TaskActionListener?
    ) : RecyclerView.ViewHolder(itemView) {
        val container: View? = itemView.findViewById(R.id.cl_container)
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagImage: AppCompatImageView = itemView.findViewById(R.id.iv_tag)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val videoAdIcon: AppCompatImageView = itemView.findViewById(R.id.iv_video_ad)
        val collectIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val diamondContainer: ConstraintLayout? = itemView.findViewById(R.id.cl_diamond_container)
        val diamondCountText: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        /**
         * Zero hides the price container. Any other value shows it and also hides the video ad
         * icon, so the price and the ad label never appear together. bindTaskBrief later checks
         * this container's visibility before it decides on the ad icon.
         */
        fun bindDiamondCount(count: Int) {
            if (count == 0) {
                diamondContainer?.visibility = View.GONE
            } else {
                diamondContainer?.visibility = View.VISIBLE
                diamondCountText?.text = count.toString()
                videoAdIcon.visibility = View.GONE
            }
        }

        /**
         * A resource id of 0 means "no tag" and hides the image view instead of loading anything.
         */
        fun setSubScriptIcon(@DrawableRes scriptRes: Int) {
            if (scriptRes != 0) {
                tagImage.visibility = View.VISIBLE
                tagImage.setImageResource(scriptRes)
            } else {
                tagImage.visibility = View.GONE
            }
        }

        /**
         * doneLabel is declared as an image view but may at runtime be an r. If it is not an r,
         * the label is shown only at 100 or more; for example, 40 hides it and 100 shows it with
         * no progress call. If it is an r, the label is always shown and the percentage is
         * forwarded to it.
         */
        fun setProgress(percentage: Int) {
            if (percentage < 100 && doneLabel !is r) {
                doneLabel.visibility = View.GONE
                return
            }

            doneLabel.visibility = View.VISIBLE
            val progressBar = doneLabel as? r ?: return
            progressBar.setProgress(percentage)
        }
    }

    /**
     * When m50.d(context) is false, the cell gets a 14 dp left margin and the other margins are
     * set to zero. The layout params must be MarginLayoutParams, or the cast throws during
     * creation.
     */
    class LeftMarginTaskHolder(viewType: Int, itemView: View, listener: TaskActionListener?) :
        TaskBriefHolder(viewType, itemView, listener) {
        init {
            if (!(m50.d(itemView.context))) {
                val margin = PixelUtils.dpToPx(14F).roundToInt()
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(margin, 0, 0, 0)
                itemView.layoutParams = params
            }
        }
    }

    /**
     * Mirror of the left-margin holder: a 14 dp right margin under the same m50.d check and with
     * the same requirement on the layout params.
     */
    class RightMarginTaskHolder(viewType: Int, itemView: View, listener: TaskActionListener?) :
        TaskBriefHolder(viewType, itemView, listener) {
        init {
            if (!(m50.d(itemView.context))) {
                val margin = PixelUtils.dpToPx(14F).roundToInt()
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, margin, 0)
                itemView.layoutParams = params
            }
        }
    }

    /**
     * Fixed flags read during binding. Because allowLongPress is true, bindTaskBrief always hides
     * the collect icon, and onBindViewHolder installs the touch and long-press handlers instead.
     */
    private val usePreviewThumbnail: Boolean = true
    private val showDailyTags: Boolean = true

    val showCollectButton: Boolean = true

    /**
     * Read in bindTaskBrief. A task whose id appears here has its diamond price and video ad icon
     * suppressed. Null counts as no unlocked tasks.
     */
    var unlockTasks: List<UnlockTaskInfo>? = null
    private val allowLongPress: Boolean = true

    /**
     * Starts as modeRecentOnly. init switches it to modeNoRecent when no recent queries were
     * supplied.
     */
    private var currentMode = modeRecentOnly
    var currentQuery: String = ""

    /**
     * queryResults holds the matches for currentQuery. taskResults holds the recommended tasks
     * shown under the "may like" title, or as recommendations when the query is empty.
     */
    private val queryResults = ArrayList<PaintingTaskBrief>()
    private val taskResults = ArrayList<PaintingTaskBrief>()
    private val recentQueries = ArrayList<String>()
    private val hotWords = ArrayList<HotWord>()
    private var listener: TaskActionListener = taskClickListener
    var isLoadingMore: Boolean = false
    var isRefreshing: Boolean = false
    /**
     * Adapter positions whose preview binding has started or finished. The press-scale animation
     * in onBindViewHolder runs only for positions in this set, and the posted preview runnables
     * also receive it.
     */
    private var exposedPositions: LinkedHashSet<Int> = LinkedHashSet()

    private var previewCache = Pair<Int?, PaintingTaskBrief?>(null, null)
    private var gifPreviewCache = Pair<Int?, PaintingTaskBrief?>(null, null)

    /**
     * Hot words come from cp1.b.e(), with cp1.a used when that returns null. Recent queries are
     * seeded here only, because updateResults never changes them.
     */
    init {
        recentQueries.run {
            addAll(recentList)
        }
        hotWords.run {
            val list = cp1.b.e()
            if (list == null) {
                addAll(cp1.a)
            } else {
                addAll(list)
            }
        }
        if (recentQueries.isEmpty()) {
            currentMode = modeNoRecent
        }
    }

    /**
     * Acts only on tasks with a video preview, and does nothing when either argument is null. The
     * row is rebound when neither the preview file nor the contour file can be found, so
     * bindTaskBrief falls back to the remote preview path.
     */
    fun refreshPreviewIfMissing(task: PaintingTaskBrief?, position: Int?) {
        if (task == null || position == null) return
        if (!task.hasVideoPreview()) {
            return
        }
        if (findPreviewPath(task) == null) {
            notifyItemChanged(position)
        }
    }

    /**
     * Null lists become empty lists and a null query becomes "". The mode is recomputed only after
     * both lists are replaced, because updateMode reads their sizes. A full data-set change
     * follows, since the row layout can change completely.
     */
    fun updateResults(query: String?, results: List<PaintingTaskBrief>?, hotQueryResult: List<PaintingTaskBrief>?) {
        queryResults.run {
            clear()
            results?.let(::addAll)
        }
        taskResults.run {
            clear()
            hotQueryResult?.let(::addAll)
        }
        currentQuery = query ?: ""
        updateMode(query)
        notifyDataSetChanged()
    }

    /**
     * An empty query chooses between the recent and recommendation layouts. A non-empty query with
     * no matches shows the hot list, or an empty page if there is no hot list either. For example,
     * query "cat" with 12 matches and 8 hot tasks gives modeMixedResults, while 40 or more
     * matches, or no hot tasks, gives modeResults.
     */
    private fun updateMode(query: String?) {
        currentMode = when {
            query.isNullOrEmpty() && taskResults.isEmpty() -> {
                if (recentQueries.isEmpty()) modeNoRecent else modeRecentOnly
            }
            query.isNullOrEmpty() -> {
                if (recentQueries.isEmpty()) modeRecommendOnly else modeRecentAndRecommend
            }
            queryResults.isEmpty() -> {
                if (taskResults.isEmpty()) modeEmpty else modeHotOnly
            }
            queryResults.size >= 40 || taskResults.isEmpty() -> {
                modeResults
            }
            else -> {
                modeMixedResults
            }
        }
    }

    // 设置瀑布流总占比
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The lookup is installed only if a GridLayoutManager is already attached at this point.
        // View types below 7 (titles and query rows) take 4 spans when m50.d(context) is true and
        // 2 otherwise; task cell types 7 to 10 take a single span.
        recyclerView.layoutManager?.let {
            (it as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) < 7) {
                        if (m50.d(context)) 4 else 2
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * currentMode.b is added as the fixed number of rows in front of the list; getTaskAt subtracts
     * the same value as its offset. Modes that show no tasks consist of those rows only. Mixed
     * mode adds both lists.
     */
    override fun getItemCount(): Int {
        return when (currentMode) {
            modeEmpty, modeNoRecent -> currentMode.b
            modeRecommendOnly -> currentMode.b + taskResults.size
            modeRecentOnly -> currentMode.b
            modeRecentAndRecommend -> currentMode.b + taskResults.size
            modeResults -> currentMode.b + queryResults.size
            modeHotOnly -> currentMode.b + taskResults.size
            modeMixedResults -> queryResults.size + taskResults.size + currentMode.b
            else -> currentMode.b
        }
    }

    /**
     * The position is shifted by the mode's fixed row count into whichever list the mode shows,
     * and out-of-range indexes return null. Mixed mode uses explicit arithmetic instead: with 3
     * matches and 2 hot tasks, positions 1 to 3 map to queryResults 0 to 2, position 4 is the "may
     * like" title, and positions 5 and 6 map to taskResults 0 and 1.
     */
    private fun getTaskAt(position: Int): PaintingTaskBrief? {
        val offset = position - currentMode.b
        return when {
            currentMode == modeEmpty || currentMode == modeNoRecent -> null
            currentMode == modeRecommendOnly -> if (offset in taskResults.indices) taskResults[offset] else null
            currentMode == modeRecentOnly -> null
            currentMode == modeRecentAndRecommend -> if (offset in taskResults.indices) taskResults[offset] else null
            currentMode == modeResults -> if (offset in queryResults.indices) queryResults[offset] else null
            currentMode == modeHotOnly -> if (offset in taskResults.indices) taskResults[offset] else null
            currentMode == modeMixedResults -> when {
                position in 1..queryResults.size -> queryResults[position - 1]
                position in (queryResults.size + 2)..(queryResults.size + taskResults.size + 1) ->
                    taskResults[position - queryResults.size - 2]
                else -> null
            }
            else -> null
        }
    }

    /**
     * Returns the per-mode row layout. Grid cells alternate between left and right margin types by
     * position parity. In mixed mode the query matches use types 7 and 8 instead, which
     * onCreateViewHolder maps to the same margin holders as Left and Right.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentMode) {
            modeEmpty -> viewTypeNoResultTitle1
            modeNoRecent -> if (position == 0) viewType2 else viewType3
            modeRecentOnly -> when (position) {
                0 -> viewType0
                1 -> viewType1
                2 -> viewType2
                else -> viewType3
            }
            modeRecommendOnly -> when (position) {
                0 -> viewType2
                1 -> viewType3
                2 -> viewType5
                else -> if ((position) % 2 == 1) viewTypeLeft else viewTypeRight
            }
            modeRecentAndRecommend -> when (position) {
                0 -> viewType0
                1 -> viewType1
                2 -> viewType2
                3 -> viewType3
                4 -> viewType5
                else -> if (position % 2 == 1) viewTypeLeft else viewTypeRight
            }
            // After the single title row, odd positions are left cells and even positions are
            // right cells: position 1 is Left and position 2 is Right.
            modeResults -> if (position == 0) viewType4 else if ((position - 1) % 2 == 0) {
                viewTypeLeft
            } else {
                viewTypeRight
            }
            modeHotOnly -> when (position) {
                0 -> viewTypeNoResultTitle1
                1 -> viewType5
                else -> if (position % 2 == 0) viewTypeLeft else viewTypeRight
            }
            modeMixedResults -> when {
                position == 0 -> viewType4
                position == queryResults.size + 1 -> viewType5
                // With 3 matches, positions 1 and 3 get type 7 and position 2 gets type 8.
                // Position 4 is the title, and later positions alternate on (position - 3).
                position in 1..queryResults.size -> if (position % 2 == 1) viewType7 else viewType8
                else -> if ((position - queryResults.size) % 2 == 0) viewTypeLeft else viewTypeRight
            }
            else -> viewType2
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Uses bindingAdapterPosition instead of the parameter i. This pos is captured by the
        // touch and long-press handlers below and is recorded in exposedPositions.
        val pos = holder.bindingAdapterPosition
        when {
            // The two subclass branches must come before the plain TitleHolder branch. Otherwise
            // the generic branch would match them and the refresh button would never get its
            // handler.
            holder is RecentTitleHolder -> {
                holder.apply {
                    bindTitle(queryResults.size, currentQuery)
                }
            }
            holder is HotTitleHolder -> {
                holder.apply {
                    bindTitle(queryResults.size, currentQuery)
                    // Walks every current position and notifies each recommendation row
                    // (viewType3), which rebinds it so updateTextViews runs again.
                    refreshButton.setOnClickListener(ClickDispatcher({
                        // rebind the recommended query rows
                        val adapter = this@PaintingTaskSearchAdapter
                        for (postIndex in 0 until adapter.itemCount) {
                            if (adapter.getItemViewType(postIndex) == viewType3) adapter.notifyItemChanged(postIndex)
                        }
                    }, 14))
                }
            }
            holder is TitleHolder -> {
                holder.apply {
                    bindTitle(queryResults.size, currentQuery)
                }
            }
            holder is RecentQueryHolder -> {
                // The row's data is rebuilt from recentQueries on each bind, and each query fills
                // both fields of a HotWord.
                val recentList = recentQueries
                (holder.itemView as? MultipleTextViewGroup)?.apply {
                    data = recentList.map { HotWord(it, it) }
                    updateTextViews()
                    setOnMultipleTVItemClickListener(RecentQueryItemClickListener(holder, recentList))
                }
            }
            holder is RecommendQueryHolder -> {
                (holder.itemView as? MultipleTextViewGroup)?.apply {
                    updateTextViews()
                }
            }
            holder is TaskBriefHolder -> {
                // Returns without binding when there is no task at this position, so a recycled
                // holder keeps its previous contents.
                val item = getTaskAt(pos)?: return
                bindTaskBrief(holder, pos)
                holder.apply {
                    itemView.setOnClickListener(fx3(holder, this@PaintingTaskSearchAdapter, item))
                    // Returns false in every case, so the normal click and long-click handlers
                    // still receive the event. On ACTION_DOWN, an exposed cell shrinks to 0.9 over
                    // 300 ms and then grows back to full size.
                    val listener = View.OnTouchListener click@ { v, e ->
                        if (!exposedPositions.contains(pos)) {
                            return@click false
                        }

                        v ?: return@click false
                        e ?: return@click false
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                val animator = v.animate().scaleX(0.9f).scaleY(0.9f).apply {
                                    duration = 300
                                }
                                val anim = object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // View.animate() hands back the same animator for this
                                        // view, so the listener is removed before the grow-back.
                                        // Otherwise that second animation's end would call this
                                        // handler again.
                                        animator.setListener(null)
                                        v.animate().scaleX(1f).scaleY(1f).apply {
                                            duration = 300
                                        }
                                    }
                                }
                                animator.setListener(anim)
                            }
                        }

                        false
                    }
                    if (showCollectButton) {
                        if (allowLongPress) {
                            // When m90.I() is true, binding stops here: the item keeps only its
                            // plain click listener, with no press animation and no long press.
                            if (m90.I()) return
                            itemView.setOnTouchListener(listener)
                            itemView.setOnLongClickListener(n33(this@PaintingTaskSearchAdapter, holder, pos, item))
                        }
                    }

                }
            }

        }
    }

    /**
     * The header layouts are chosen per type. viewType4 follows the same m90.k() check as
     * TitleHolder's HTML title. Every cell type inflates the same margin layout and differs only
     * in which margin its holder applies, and any unlisted type gets a plain TaskBriefHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (type) {
            viewType0 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_search_recent_title, parent, false)
                        .run { RecentTitleHolder(type, this, listener) }
            }
            viewType1 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_search_recent_query, parent, false)
                        .run { RecentQueryHolder(this, listener) }
            }
            viewType2 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_search_hot_title, parent, false)
                        .run { HotTitleHolder(this, type) }
            }
            viewType3 ->  {
                LayoutInflater.from(context).inflate(R.layout.layout_search_recommend_query, parent, false)
                        .run { RecommendQueryHolder(this, hotWords, listener) }
            }
            viewType4 -> {
                if (m90.k()) {
                    LayoutInflater.from(context).inflate(R.layout.layout_search_no_result_center, parent, false)
                            .run { TitleHolder(this, type) }
                } else {
                    LayoutInflater.from(context).inflate(R.layout.layout_search_title, parent, false)
                            .run { TitleHolder(this, type) }
                }
            }
            viewType5 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_search_title, parent, false)
                        .run { TitleHolder(this, type) }
            }
            viewTypeNoResultTitle1 -> {
                LayoutInflater.from(context).inflate(R.layout.layout_search_no_result_title, parent, false)
                        .run { TitleHolder(this, type) }
            }
            viewType7, viewTypeLeft -> {
                LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                        .run { LeftMarginTaskHolder(type, this, listener) }
            }
            viewType8, viewTypeRight -> {
                LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                        .run { RightMarginTaskHolder(type, this, listener) }
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.layout_painting_task_brief_item_margin, parent, false)
                        .run { TaskBriefHolder(type, this, listener) }
            }
        }
        return holder
    }

    /**
     * The saved preview path is tried first, then the contour image. Each must be non-empty and
     * pass qa0.k, and null means neither qualifies.
     */
    private fun findPreviewPath(item: PaintingTaskBrief): String? {
        val previewPath = PaintingTask.getPreviewPath(context, item.id)
        val defaultPreviewPath = PaintingTask.getContourImagePath(context, item.id)
        when {
            !TextUtils.isEmpty(previewPath) && qa0.k(previewPath) -> return previewPath
            !TextUtils.isEmpty(defaultPreviewPath) && qa0.k(defaultPreviewPath) -> return defaultPreviewPath
        }
        return null
    }

    /**
     * Looks the task up again by position, so a position with no task leaves the holder untouched.
     * Order matters: the progress step runs before the price step, and the price step must run
     * before the ad-icon step because the ad-icon step reads the price container's visibility.
     */
    private fun bindTaskBrief(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = getTaskAt(pos) ?: return
        (holder as? TaskBriefHolder)?.apply {
            val previewPath = findPreviewPath(item)
            // When a local file is found, the loading view is shown, the load is posted with that
            // path, and the position is marked as exposed straight away.
            if (previewPath != null) {
                loadingView?.visibility = View.VISIBLE
                if (ContextUtils.isContextValid(previewImage.context)) {
                    // Posting is skipped when the view's context is no longer valid. In that case
                    // the loading view stays visible.
                    previewImage.post(DispatchRunnable3(20, this, previewPath))
                }
                exposedPositions.add(pos)
            } else {
                // Blind tasks never load a real image. They get a fixed placeholder, the loading
                // view is hidden, and the position is exposed immediately.
                if (item.isBlind) {
                    // blank placeholder filled
                    previewImage.setImageResource(R.drawable.img_blind_preview)
                    loadingView?.visibility = View.GONE
                    exposedPositions.add(pos)
                } else {
                    // The preview from getPreview(usePreviewThumbnail, true) is posted together
                    // with exposedPositions, so the runnable receives the set to mark the position
                    // once it handles the load.
                    item.getPreview(usePreviewThumbnail, true).run {
                        loadingView?.visibility = View.VISIBLE
                        if (ContextUtils.isContextValid(previewImage.context)) {
                            previewImage.post(ai5(12, this@apply, this, exposedPositions))
                        }
                    }
                }
                // bind GIF preview
                if (!PaintingApplication.disableGifPreview && item.gifPreview != null) {
                    item.gifPreview?.run {
                        if (ContextUtils.isContextValid(previewImage.context)) {
                            previewImage.post(lh3(17, this@apply, this, exposedPositions))
                        }
                    }
                }
            }
            // bind progress of percentage
            when (item.executeStatus) {
                ExecuteStatus.Done -> {
                    setProgress(100)
                }
                else -> {
                    if (m90.R() && showDailyTags) {
                        doneLabel.visibility = View.GONE
                    } else {
                        setProgress(item.getPercentage())
                    }
                }
            }
            // bind the subscript which in tag image view; the daily tag takes precedence
            if (showDailyTags && item.executeStatus != ExecuteStatus.Done) {
                when (item.dailyTag) {
                    1, 2, 4 -> setSubScriptIcon(2131232892)
                    3 -> setSubScriptIcon(2131232905)
                    else -> {
                        when (item.getSubScript()) {
                            -8 -> setSubScriptIcon(if (e03.a.a()) 2131232321 else 0)
                            -1 -> setSubScriptIcon(2131232899)
                            2 -> setSubScriptIcon(2131232897)
                            3 -> setSubScriptIcon(2131232901)
                            4 -> setSubScriptIcon(2131232906)
                            5 -> setSubScriptIcon(2131232894)
                            6 -> setSubScriptIcon(2131232905)
                            7 -> setSubScriptIcon(2131232896)
                            9 -> setSubScriptIcon(2131232890)
                            10 -> setSubScriptIcon(2131232891)
                            11 -> setSubScriptIcon(2131232898)
                            else -> setSubScriptIcon(0)
                        }
                    }
                }
            } else {
                setSubScriptIcon(0)
            }
            // if the number of diamond price is more than zero then show the container else hide it
            val isUnlocked = unlockTasks?.any { task -> task.taskId == item.id } == true
            // The price is shown only for untouched tasks: an unlocked task, or any status other
            // than None, passes 0 and hides it.
            when {
                isUnlocked || item.executeStatus != ExecuteStatus.None -> {
                    bindDiamondCount(0)
                }
                else -> {
                    bindDiamondCount(item.diamondPrice)
                }
            }

            // Under yt.P, the ad label needs all of the following: the task is locked, no
            // load-more or refresh is running, the task requests the label, and the price
            // container is not showing. For example, a visible price of 30 hides the icon even
            // when showVideoLabel is true.
            if (yt.P) {
                val showAdVisible = !isUnlocked && !isLoadingMore && !isRefreshing && item.showVideoLabel
                if (diamondContainer != null && diamondContainer.visibility == View.VISIBLE) {
                    videoAdIcon.visibility = View.GONE
                } else {
                    videoAdIcon.visibility = if (showAdVisible) View.VISIBLE else View.GONE
                }
            }

            // Collect click
            if ((!showCollectButton) || allowLongPress) {
                collectIcon?.visibility = View.GONE
            } else {
                val isDone = item.executeStatus == ExecuteStatus.Done
                if (isDone) {
                    collectIcon?.visibility = View.GONE
                } else {
                    collectIcon?.visibility = View.VISIBLE
                    collectIcon?.run {
                        when (item.isCollect) {
                            0 -> setImageResource(R.drawable.ic_collect_inactivated)
                            else -> setImageResource(R.drawable.ic_collect_activated)
                        }
                        visibility = View.VISIBLE
                    }
                    collectIcon?.setOnTouchListener(gx3(this, item))
                }
            }

        }
    }

    /**
     * Mode objects compared in getItemCount, getTaskAt and getItemViewType.
     */
    companion object {
        val modeEmpty = jx3(1)
        val modeNoRecent = jx3(2)
        val modeRecommendOnly = jx3(3)
        val modeRecentOnly = jx3(4)
        val modeRecentAndRecommend = jx3(5)
        val modeResults = jx3(1)
        val modeHotOnly = jx3(2)
        val modeMixedResults = jx3(2)

        /**
         * The numbering matters: onAttachedToRecyclerView treats any type below 7 as a header row
         * spanning 4 or 2 columns, and any type of 7 or above as a one-span grid cell.
         */
        const val viewType0: Int = 0
        const val viewType1: Int = 1
        const val viewType2: Int = 2
        const val viewType3: Int = 3
        const val viewType4: Int = 4
        const val viewType5: Int = 5
        const val viewTypeNoResultTitle1: Int = 6
        const val viewType7: Int = 7
        const val viewType8: Int = 8
        const val viewTypeLeft: Int = 9
        const val viewTypeRight: Int = 10
    }
}
