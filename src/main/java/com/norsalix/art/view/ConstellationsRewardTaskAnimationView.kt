package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.coloring.pages.color.games.by.number.R
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.Constellations
import com.ixvonix.lib.ShareHelper
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The overlay that reveals a redeemed constellation's task: the constellation grows in, then turns into the
 * task's card with a close and a share button. A tap on the card goes to the listener (the page opens the
 * task); close hides the overlay (ClickDispatcher kind 10); share shares the task's picture.
 */
class ConstellationsRewardTaskAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  companion object {
    @JvmField
    val defaultValue = 0
  }

  @JvmField
  var taskBrief: PaintingTaskBrief? = null

  var constellation: Constellations? = null
    private set

  val ivBackground: AppCompatImageView
  val ivCurtain: AppCompatImageView
  val ivConstellationIcon: AppCompatImageView
  val ivCard: AppCompatImageView
  val ivClose: AppCompatImageView
  val ivShare: AppCompatImageView

  private var listener: (() -> Unit)? = null

  init {
    // Inflates straight into this frame, so the findViewById calls below find its children.
    LayoutInflater.from(context).inflate(R.layout.view_constellations_reward_task, this, true)
    ivBackground = findViewById(R.id.iv_reward_background)
    ivCurtain = findViewById(R.id.iv_reward_curtain)
    ivConstellationIcon = findViewById(R.id.iv_reward_constellation)
    ivCard = findViewById(R.id.iv_reward_card)
    ivClose = findViewById(R.id.iv_reward_close)
    ivShare = findViewById(R.id.iv_reward_share)
    // The listener is read at tap time, so setListener may come later; with none set the tap does
    // nothing.
    ivCard.setOnClickListener { listener?.invoke() }
    ivClose.setOnClickListener(ClickDispatcher(this, 10))
    ivShare.setOnClickListener {
      // Read once at tap time; before setTask a share tap does nothing.
      val brief = taskBrief
      if (brief != null) {
        // findFragment throws unless this view sits in a fragment's view tree.
        ShareHelper.shareTask(FragmentManager.findFragment<Fragment>(this).requireActivity(), brief.id, "constellations")
      }
    }
  }

  fun setListener(listener: () -> Unit) {
    this.listener = listener
  }

  fun setConstellation(constellation: Constellations) {
    this.constellation = constellation
    // Only the content description follows the constellation; the icon's image is not changed
    // here.
    ivConstellationIcon.contentDescription = constellation.name
  }

  /** The task shown on the card. */
  fun setTask(task: PaintingTaskBrief) {
    taskBrief = task
    Glide.with(this).load(task.preview).placeholder(R.drawable.bg_constellation_task_locked).into(ivCard)
  }
}
