/*
 * Shows a full-screen, non-cancelable dialog for a timed constellation event. In it, stars are
 * redeemed to unlock twelve painting-task slots, and a gift can be shared or downloaded once all
 * are finished. newInstance packs the event dates and source into arguments. onCreate starts an ad
 * load and logs the show event. onViewCreated binds views, formats the date range and subscribes
 * to task and unlock-info LiveData, and onResume/onPause refresh the star hint and gift state.
 * Redeeming hands the remaining constellations to ConstellationSelector, or redeems the last one
 * directly and calls playRewardAnimation, and tapping a task goes through onTaskClicked.
 */
package com.norsalix.art.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.ConstellationSelector
import com.ixvonix.lib.Constellations
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.RewardAdHelper
import com.ixvonix.lib.RewardAdHelpers
import com.ixvonix.lib.RewardEnterAnimatorListener
import com.ixvonix.lib.RewardExitAnimatorListener
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.SharedStateViewModel
import com.ixvonix.lib.SpecialCardAdCallback
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.TaskViewModelFactory
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockInfoViewModel
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConstellationsFragment : BaseDialogFragment2() {

  companion object {
    val TAG: String = ConstellationsFragment::class.java.simpleName

    /**
     * Evaluated once on first read and cached for the rest of the process; a mode that changes
     * later is not reflected.
     */
    val isSpecialMode: Boolean by lazy {
      AppConfig.isKidsMode() || AppConfig.isOfflineMode() || AppConfig.isReviewMode() ||
        AppConfig.isDemoMode() || AppConfig.isTrialMode() || AppConfig.isRestrictedMode() ||
        AppConfig.isEduMode() || AppConfig.isChannelMode()
    }

    /**
     * Runs GiftDownloadWork on the IO dispatcher; withContext does not return until the block and
     * any children launched in its scope complete. An activity that is not an AppCompatActivity
     * gets only a failure toast, shown on the caller's dispatcher.
     */
    suspend fun downloadGift(activity: FragmentActivity) {
      if (activity is AppCompatActivity) {
        withContext(Dispatchers.IO) {
            GiftDownloadWork(activity).run(this)
        }
      } else {
        ToastUtils.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
      }
    }

    /**
     * isCancelable false stops back presses and outside taps from dismissing the dialog; in this
     * file ivClose is the close path. The argument keys must match those read in onCreate and
     * onViewCreated, and both dates must be slash-separated year/month/day strings for the parsing
     * there.
     */
    fun newInstance(event: EventItem, from: String) =
      ConstellationsFragment().apply {
        isCancelable = false
        arguments = Bundle().apply {
          putString("extra_start_date", event.startDate)
          putString("extra_end_date", event.endDate)
          putString("extra_from", from)
        }
      }

    /**
     * Same shape as downloadGift, but runs GiftShareWork and shows the share-failure toast.
     */
    suspend fun shareGift(activity: FragmentActivity) {
      if (activity is AppCompatActivity) {
        withContext(Dispatchers.IO) {
            GiftShareWork(activity).run(this)
        }
      } else {
        ToastUtils.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
      }
    }
  }

  lateinit var tvDate: AppCompatTextView
  lateinit var constellationsView1: ConstellationView
  lateinit var constellationsView2: ConstellationView
  lateinit var constellationsView3: ConstellationView
  lateinit var constellationsView4: ConstellationView
  lateinit var constellationsView5: ConstellationView
  lateinit var constellationsView6: ConstellationView
  lateinit var constellationsView7: ConstellationView
  lateinit var constellationsView8: ConstellationView
  lateinit var constellationsView9: ConstellationView
  lateinit var constellationsView10: ConstellationView
  lateinit var constellationsView11: ConstellationView
  lateinit var constellationsView12: ConstellationView

  lateinit var constellationsStarView: ConstellationsStarView
  lateinit var constellationsTaskView1: ConstellationsTaskView
  lateinit var constellationsTaskView2: ConstellationsTaskView
  lateinit var constellationsTaskView3: ConstellationsTaskView
  lateinit var constellationsTaskView4: ConstellationsTaskView
  lateinit var constellationsTaskView5: ConstellationsTaskView
  lateinit var constellationsTaskView6: ConstellationsTaskView
  lateinit var constellationsTaskView7: ConstellationsTaskView
  lateinit var constellationsTaskView8: ConstellationsTaskView
  lateinit var constellationsTaskView9: ConstellationsTaskView
  lateinit var constellationsTaskView10: ConstellationsTaskView
  lateinit var constellationsTaskView11: ConstellationsTaskView
  lateinit var constellationsTaskView12: ConstellationsTaskView
  /**
   * Maps a zero-based index, used with Constellations ordinals, to its view: 0 gives
   * constellationsView1 and 11 gives constellationsView12; any other index, such as 12 or -1,
   * returns null, so callers use safe calls.
   */
  fun getConstellationView(id: Int): ConstellationView? {
    return when (id) {
      0 -> constellationsView1
      1 -> constellationsView2
      2 -> constellationsView3
      3 -> constellationsView4
      4 -> constellationsView5
      5 -> constellationsView6
      6 -> constellationsView7
      7 -> constellationsView8
      8 -> constellationsView9
      9 -> constellationsView10
      10 -> constellationsView11
      11 -> constellationsView12
      else -> null
    }
  }
  /**
   * Same index mapping as getConstellationView, for the task slots.
   */
  fun getConstellationTask(id: Int): ConstellationsTaskView? {
    return when (id) {
      0 -> constellationsTaskView1
      1 -> constellationsTaskView2
      2 -> constellationsTaskView3
      3 -> constellationsTaskView4
      4 -> constellationsTaskView5
      5 -> constellationsTaskView6
      6 -> constellationsTaskView7
      7 -> constellationsTaskView8
      8 -> constellationsTaskView9
      9 -> constellationsTaskView10
      10 -> constellationsTaskView11
      11 -> constellationsTaskView12
      else -> null
    }
  }

  /**
   * Task ids checked by openPaintingTask and onTaskClicked; an id in this set makes both log a
   * warning and return without opening anything.
   */
  val processingTaskIds = mutableSetOf<String>()

  /**
   * Returns silently when the fragment is detached. In lite mode the task is shared instead of
   * opened; otherwise PaintingTaskActivity is started with the source tag "constellations" and the
   * reward overlay is hidden afterwards.
   */
  fun openPaintingTask(brief: PaintingTaskBrief) {
    val context = activity ?: return
    val taskId = brief.id

    if (processingTaskIds.contains(taskId)) {
      Log.w(TAG, "Task $taskId is in processing.")
      return
    }

    if (AppConfig.isLiteMode()) {
      ShareHelper.shareTask(context, taskId, "constellations")
      return
    }

    context.startActivity(PaintingTaskActivity.newIntent(context, brief, "constellations"))
    rewardTaskAnimationView.visibility = View.GONE
  }

  /**
   * Finished tasks go to a PlaybackFragment, guarded by isAdded because childFragmentManager needs
   * an attached fragment. Unfinished tasks open directly when ads are off or the task id is in
   * unlockTasks. Otherwise, if the "ad_special_card" preference (default true) is true, the
   * loading view is shown and a reward ad is loaded with SpecialCardAdCallback, and the task is
   * not opened here.
   */
  fun onTaskClicked(brief: PaintingTaskBrief) {
    val context = activity ?: return

    if (brief.executeStatus == ExecuteStatus.Done) {
      if (isAdded) {
        val id = brief.id

        if (processingTaskIds.contains(id)) {
          Log.w(TAG, "Task $id is in processing.")
          return
        }

        PlaybackFragment.newInstance(id, brief, 2).apply {
          isCancelable = false
        }.show(childFragmentManager, "task_detail_dialog")
      }
    } else {
      if (AdSwitch.enabled) {
        // unlockTasks starts as an empty list, so until the UnlockInfoViewModel LiveData delivers,
        // every unfinished task counts as not unlocked.
        val isUnlocked = unlockTasks.any { task ->
          task.taskId == brief.id
        }
        if (!isUnlocked) {
          if (!PrefsUtils.getBoolean(context, "ad_special_card", true)) {
            openPaintingTask(brief)
            return
          }

          val activity = activity ?: return
          loadingView.visibility = View.VISIBLE
          adHelper.load(activity, SpecialCardAdCallback(this, activity, brief))
          return
        }
      }
      openPaintingTask(brief)
    }
  }

  /**
   * Created with the fragment, not its view: onCreate starts a load with no callback, onResume and
   * onPause toggle active, and onDestroyView destroys it.
   */
  val adHelper: RewardAdHelper = RewardAdHelpers.create()

  lateinit var ivClose: AppCompatImageView
  lateinit var tvShare: AppCompatTextView
  lateinit var tvDownload: AppCompatTextView
  lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
  lateinit var tvGetMoreStars: AppCompatTextView
  lateinit var loadingView: View
  lateinit var ivGiftImage : AppCompatImageView

  /**
   * Runs after a rewarded video: refreshes the star view first, then the hint and the gift
   * buttons.
   */
  private class StarRewardListener(private val fragment: ConstellationsFragment) : VideoRewardDialog.OnRewardListener {

    override fun onReward() {
      fragment.constellationsStarView.adjustStarCount()
      fragment.updateStarsHint()
      fragment.updateGiftState()
    }
  }

  /**
   * Read by updateStarsHint; onResume sets it and onPause clears it before calling that method, so
   * the bounce only runs while the page is resumed.
   */
  var isPageResumed = false
  var starsAnimator: ObjectAnimator? = null
  /**
   * The bounce shows only when hasEnoughStar(400) is false, the page is resumed, the event is in
   * its interval and something is still unredeemed. tvGetMoreStars moves from 0 to 50 px down over
   * 600 ms and back, repeating until cancelled, so one full bounce takes 1200 ms.
   */
  fun updateStarsHint() {
    val isNeedPlayAnimation: Boolean = !ConstellationInfo.constellationInfo.hasEnoughStar(400) && isPageResumed &&
      ConstellationInfo.constellationInfo.isInInterval() && !ConstellationInfo.constellationInfo.isAllRedeemed()

    if (isNeedPlayAnimation) {
      // A new animator is created on each call while the condition holds; only the latest one is
      // kept, and the one before it is cancelled first.
      starsAnimator?.cancel()
      starsAnimator = ObjectAnimator.ofFloat(tvGetMoreStars, View.TRANSLATION_Y, 0f, 50f).apply {
        duration = 600
        repeatCount = Animation.INFINITE
        repeatMode = ValueAnimator.REVERSE
        start()
      }
      tvGetMoreStars.visibility = View.VISIBLE
    } else {
      starsAnimator?.cancel()
      tvGetMoreStars.visibility = View.GONE
    }
  }

  /**
   * Until isAllFinished is true, share and download stay disabled and the gift image shows; then
   * both are enabled and the banner replaces it. Called on resume, after a star reward and at the
   * end of playRewardAnimation.
   */
  fun updateGiftState() {
    if (ConstellationInfo.constellationInfo.isAllFinished()) {

      tvShare.isEnabled = true
      tvDownload.isEnabled = true
      ivGiftImage.setImageResource(R.drawable.img_constellation_banner)

    } else {
      tvShare.isEnabled = false
      tvDownload.isEnabled = false
      ivGiftImage.setImageResource(R.drawable.img_constellations_gift)
    }
  }

  /**
   * Hosted by childFragmentManager, so the reward dialog belongs to this fragment; its reward
   * callback is StarRewardListener.
   */
  private fun showGetMoreStars() {
    VideoRewardDialog().apply {
      isCancelable = false
      onRewardListener = StarRewardListener(this@ConstellationsFragment)
    }.show(childFragmentManager, "constellations_event_video")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
    setupDialog()

    // This load passes no callback; onTaskClicked later calls load again with a
    // SpecialCardAdCallback.
    activity?.let { adHelper.load(it, null) }

    // The show event is logged only when a source was passed in; a fragment built without
    // newInstance logs nothing here.
    arguments?.let {
      val from = it.getString("extra_from")
      if (from != null) {
        Analytics.logEvent(Bundle().apply { putString("from", from) }, "GachaEvent_show")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_constellations, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    adHelper.destroy()
  }

  override fun onPause() {
    super.onPause()
    isPageResumed = false
    updateStarsHint()
    adHelper.active = false
  }

  override fun onResume() {
    super.onResume()
    // Order matters: the flag is set before updateStarsHint reads it, the star view is recounted
    // before the hint and gift buttons, and ads are reactivated last.
    isPageResumed = true
    constellationsStarView.adjustStarCount()
    updateStarsHint()
    updateGiftState()
    adHelper.active = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If detached, this returns before any view is bound, and the lateinit views stay unset.
    val activity = activity ?: return

    tvDate = view.findViewById(R.id.tv_date)

    constellationsView1 = view.findViewById(R.id.constellation_view_1)
    constellationsView2 = view.findViewById(R.id.constellation_view_2)
    constellationsView3 = view.findViewById(R.id.constellation_view_3)
    constellationsView4 = view.findViewById(R.id.constellation_view_4)
    constellationsView5 = view.findViewById(R.id.constellation_view_5)
    constellationsView6 = view.findViewById(R.id.constellation_view_6)
    constellationsView7 = view.findViewById(R.id.constellation_view_7)
    constellationsView8 = view.findViewById(R.id.constellation_view_8)
    constellationsView9 = view.findViewById(R.id.constellation_view_9)
    constellationsView10 = view.findViewById(R.id.constellation_view_10)
    constellationsView11 = view.findViewById(R.id.constellation_view_11)
    constellationsView12 = view.findViewById(R.id.constellation_view_12)

    constellationsStarView = view.findViewById(R.id.constellation_star)

    constellationsTaskView1 = view.findViewById(R.id.constellation_task_1)
    constellationsTaskView2 = view.findViewById(R.id.constellation_task_2)
    constellationsTaskView3 = view.findViewById(R.id.constellation_task_3)
    constellationsTaskView4 = view.findViewById(R.id.constellation_task_4)
    constellationsTaskView5 = view.findViewById(R.id.constellation_task_5)
    constellationsTaskView6 = view.findViewById(R.id.constellation_task_6)
    constellationsTaskView7 = view.findViewById(R.id.constellation_task_7)
    constellationsTaskView8 = view.findViewById(R.id.constellation_task_8)
    constellationsTaskView9 = view.findViewById(R.id.constellation_task_9)
    constellationsTaskView10 = view.findViewById(R.id.constellation_task_10)
    constellationsTaskView11 = view.findViewById(R.id.constellation_task_11)
    constellationsTaskView12 = view.findViewById(R.id.constellation_task_12)

    ivGiftImage = view.findViewById(R.id.iv_gift)
    tvShare = view.findViewById(R.id.tv_share)
    tvDownload = view.findViewById(R.id.tv_download)
    ivClose = view.findViewById(R.id.iv_close)

    tvGetMoreStars = view.findViewById(R.id.iv_get_more_stars)
    rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)
    loadingView = view.findViewById(R.id.loading)


    // Missing date arguments fall back to built-in defaults.
    val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
    val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"

    // Each date must split on "/" into at least three integer parts, and the year is dropped:
    // parts a/b/c give month b and day c. A non-integer part throws NumberFormatException, and
    // fewer than three parts throws IndexOutOfBoundsException during destructuring.
    val (_, startMonth, startDay) = startDate.split("/").map { it.toInt() }
    val (_, endMonth, endDay) = endDate.split("/").map { it.toInt() }

    tvDate.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

    constellationsStarView.listener = object : ConstellationsStarView.OnClickListener {

      override fun onRewardVideoClick() {
        showGetMoreStars()
      }

      // Does nothing once all are redeemed. Otherwise the star view is disabled until
      // playRewardAnimation re-enables it. With two or more unredeemed constellations the choice
      // goes to ConstellationSelector. With exactly one, it is redeemed, animated and its view set
      // to state 2 here. The star count and hint are refreshed in both cases.
      override fun onRedeemStarClick() {
        if (ConstellationInfo.constellationInfo.isAllRedeemed()) {
          return
        }
        constellationsStarView.isEnabled = false
        Analytics.logEvent("GachaEvent_Start")

        // Kept in enum order: if every constellation except ordinals 3 and 7 is redeemed,
        // remaining holds those two and the selector runs.
        val remaining = enumValues<Constellations>()
          .filterNot { ConstellationInfo.constellationInfo.isRedeemed(it) }

        if (remaining.size > 1) {
          ConstellationSelector(this@ConstellationsFragment, remaining).start()

        } else {
          remaining.firstOrNull()?.also {
            ConstellationInfo.constellationInfo.redeem(it)
            playRewardAnimation(it)
            getConstellationView(it.ordinal)?.updateState(2)
          }
        }
        constellationsStarView.adjustStarCount()
        updateStarsHint()
      }
    }

    ivClose.setOnClickListener { dismissAllowingStateLoss() }
    // Both launch in the activity's lifecycleScope, so the work follows the activity's lifetime
    // rather than this dialog's.
    tvShare.setOnClickListener { activity.lifecycleScope.launch { shareGift(activity) } }
    tvDownload.setOnClickListener { activity.lifecycleScope.launch { downloadGift(activity) } }
    // A tap on the reward overlay sends its task through onTaskClicked, with the same ad gating as
    // any slot.
    rewardTaskAnimationView.setListener {
      rewardTaskAnimationView.taskBrief?.let { onTaskClicked(it) }
    }

    tvGetMoreStars.setOnClickListener { showGetMoreStars() }
    ivGiftImage.setOnClickListener { PreviewConstellationsGiftFragment.show(activity) }

    getActivity()?.let { parentActivity ->
      val application = parentActivity.application
      // The factory's string argument is passed through as is. The observer is bound to the
      // fragment's lifecycle and rebinds every slot on each emission.
      ViewModelProvider(this, TaskViewModelFactory(application, "G23Y4ePCef"))
        .get(TaskViewModel::class.java).allTasks
        .observe(this) { tasks: List<PaintingTaskBrief> ->
          // Assign the event tasks to the constellation slots in order
          enumValues<Constellations>().zip(tasks).forEach { (constellation, task) ->
            getConstellationTask(constellation.ordinal)?.apply {
              // A slot stays locked until its constellation is redeemed. zip stops at the shorter
              // list, so with 5 tasks only slots 0 to 4 get a brief and a lock state.
              setLock(!ConstellationInfo.constellationInfo.isRedeemed(constellation))
              taskBrief = task
            }
          }
        }

      // The observer body is empty; its registration alone gives the LiveData an active observer.
      ViewModelProvider(parentActivity).get(SharedStateViewModel::class.java).silentLiveData.observe(this) { }
      sharedViewModel = ViewModelProvider(parentActivity).get(UnlockInfoViewModel::class.java)
      // unlockTasks is replaced wholesale on each emission and read by onTaskClicked.
      sharedViewModel.unlockTaskInfoList.observe(this) {
        unlockTasks = it
      }
    }
  }

  /**
   * Returns without changes if the slot has no task brief yet. Otherwise it unlocks the slot and
   * resets the overlay to its start state: icon pivot at 174 dp, card pivot at 120 dp with zero
   * width, close and share transparent. Three stages then play in sequence: a 1000 ms icon fade-in
   * and grow, a 500 ms icon shrink on X, then a 500 ms card expand while close and share fade in
   * over 250 ms after a 250 ms delay. That comes to about 2000 ms in all.
   */
  fun playRewardAnimation(constellation: Constellations) {
    val task = getConstellationTask(constellation.ordinal)?.taskBrief ?: return

    getConstellationTask(constellation.ordinal)?.setLock(false)

    rewardTaskAnimationView.setConstellation(constellation)
    rewardTaskAnimationView.setTask(task)

    rewardTaskAnimationView.ivBackground.visibility = View.VISIBLE
    rewardTaskAnimationView.ivCurtain.visibility = View.VISIBLE
    rewardTaskAnimationView.ivConstellationIcon.pivotX = PixelUtils.dpToPx(87f * 2)
    rewardTaskAnimationView.ivConstellationIcon.pivotY = PixelUtils.dpToPx(87f * 2)
    rewardTaskAnimationView.ivConstellationIcon.scaleX = 1f
    rewardTaskAnimationView.ivCard.pivotX = PixelUtils.dpToPx(60f * 2)
    rewardTaskAnimationView.ivCard.scaleX = 0f
    rewardTaskAnimationView.ivClose.alpha = 0f
    rewardTaskAnimationView.ivShare.alpha = 0f

    rewardTaskAnimationView.visibility = View.VISIBLE

    val alpha1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivConstellationIcon, View.ALPHA, 0.5f, 1f).apply {
      duration = 1000
    }
    val scaleX1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivConstellationIcon, View.SCALE_X, 0f, 1f).apply {
      duration = 1000
    }
    val scaleY1 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivConstellationIcon, View.SCALE_Y, 0f, 1f).apply {
      duration = 1000
    }
    val enterAnimatorSet = AnimatorSet().apply {
      playTogether(alpha1, scaleX1, scaleY1)
      addListener(RewardEnterAnimatorListener(rewardTaskAnimationView))
    }
    val scaleX2 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivConstellationIcon, View.SCALE_X, 1f, 0f).apply {
      duration = 500
    }
    val scaleX3 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivCard, View.SCALE_X, 0f, 1f).apply {
      duration = 500
    }
    val alpha2 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivClose, View.ALPHA, 0f, 1f).apply {
      duration = 250
      startDelay = 250
    }
    val alpha3 = ObjectAnimator.ofFloat(rewardTaskAnimationView.ivShare, View.ALPHA, 0f, 1f).apply {
      duration = 250
      startDelay = 250
    }
    val exitAnimatorSet = AnimatorSet().apply {
      playTogether(scaleX3, alpha2, alpha3)
      addListener(RewardExitAnimatorListener(rewardTaskAnimationView))
    }
    // playSequentially starts each stage only when the previous one ends, so the enter and exit
    // listeners fire at those boundaries.
    AnimatorSet().apply {
      playSequentially(enterAnimatorSet, scaleX2, exitAnimatorSet)
      start()
    }

    Analytics.logEvent(Bundle().apply {
      // Logs the card id, or an empty string when the overlay has no brief.
      putString("cardName", rewardTaskAnimationView.taskBrief?.id ?: "")
    }, "GachaEvent_GetImageDialog_show")

    // Re-enables the star view that onRedeemStarClick disabled.
    constellationsStarView.isEnabled = true
    updateGiftState()
  }

  /**
   * Assigned in onViewCreated only when an activity is attached.
   */
  lateinit var sharedViewModel: UnlockInfoViewModel
  var unlockTasks: List<UnlockTaskInfo> = ArrayList()
}
