/*
 * Shows a bottom-sheet dialog with a row of daily sign-in rewards and a list of tasks, both fed by
 * TaskListViewModel LiveData. onCreate builds the sign-in items from the "checkin_reward"
 * remote-config JSON, sets each item's status from the view model's sign record, and pushes them
 * into signInfoData before starting loadData. onCreateView builds the view binding by hand, and
 * onViewCreated uses it to size the window by task count and attach the adapters, so onCreateView
 * must run before onViewCreated. Sign-in claims and task clicks both go through showRewardDialog,
 * and their follow-up work runs only from that dialog's callback.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.coloring.pages.color.games.by.number.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CommonExt
import com.ixvonix.lib.DateUtils
import com.ixvonix.lib.DialogTaskLayoutBinding
import com.ixvonix.lib.ErrorLogger
import com.ixvonix.lib.PixelUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.SignAdapter
import com.ixvonix.lib.TaskAdapter
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskRemindSwitchListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class TaskListDialogFragment : BaseDialogFragment2() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Both counts above zero open RewardDialog with both values; exactly one above zero opens
         * SingleRewardDialog, so hint 0 and ad 2 give rewardCount 2 with isHintReward false. When
         * neither is above zero no dialog opens and the callback never runs. Either dialog is
         * non-cancelable, hosted by the child fragment manager and tagged "rewardDialog".
         */
        fun showRewardDialog(dialogFragment: TaskListDialogFragment, hintRewardCount: Int, adRewardCount: Int, callback: (() -> Unit)?) {
            if (hintRewardCount > 0 && adRewardCount > 0) {
                val rewardDialog = RewardDialog()
                val bundle = Bundle()
                bundle.putInt("hintRewardCount", hintRewardCount)
                bundle.putInt("adRewardCount", adRewardCount)
                rewardDialog.arguments = bundle
                rewardDialog.isCancelable = false
                rewardDialog.listener = RewardDialogCallback(callback)
                rewardDialog.show(dialogFragment.childFragmentManager, "rewardDialog")
            } else if (hintRewardCount > 0 || adRewardCount > 0) {
                val rewardCount = if (hintRewardCount > 0) hintRewardCount else adRewardCount
                val isHintReward = hintRewardCount > 0
                val rewardDialog = SingleRewardDialog()
                val bundle = Bundle()
                bundle.putInt("rewardCount", rewardCount)
                bundle.putBoolean("isHintReward", isHintReward)
                rewardDialog.arguments = bundle
                rewardDialog.isCancelable = false
                rewardDialog.listener = SingleRewardCallback(callback)
                rewardDialog.show(dialogFragment.childFragmentManager, "rewardDialog")
            }
        }
    }

    /**
     * The view model can be null; then onCreate wires nothing and the claim and click callbacks
     * skip their view-model calls.
     */
    private val viewModel: TaskListViewModel? by lazy {
        CommonExt.getViewModel(TaskListViewModel::class.java, this) as TaskListViewModel?
    }

    private lateinit var binding: DialogTaskLayoutBinding

    private val signAdapter: SignAdapter by lazy {
        SignAdapter().apply {
            // The reward is claimed and the passed dialog dismissed only after the reward dialog's
            // callback fires, not at the moment of the click.
            this.claimListener = { dialog, hintRewardCount, adRewardCount ->
                showRewardDialog(this@TaskListDialogFragment, hintRewardCount, adRewardCount) {
                    viewModel?.claimSignGift(hintRewardCount, adRewardCount)
                    dialog.dismiss()
                }
                Unit
            }
        }
    }

    private val taskAdapter: TaskAdapter by lazy {
        TaskAdapter().apply {
            addChildClickViewIds(R.id.tv_operator)
            // After the reward dialog's callback records the task through hintTaskRemind,
            // navigation to the task's target is posted to the shared handler so it runs in a
            // later message, and only when the host activity is a HomeActivity.
            itemClickListener = { adapter, view, p ->
                showRewardDialog(this@TaskListDialogFragment, p.getHintRewardCount(), p.getAdRewardCount(false)) {
                    viewModel?.hintTaskRemind(p)
                    val gotoResultInfo = p.getGotoResultInfo()
                    if (gotoResultInfo != null) {
                        PaintingApplication.commonHandler.post {
                            (requireActivity() as? HomeActivity)?.gotoTask(gotoResultInfo)
                        }
                    }
                }
                Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog setup comes first, before any observers are registered.
        setupDialog()
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.signItemList.observe(this) { dq: List<ItemSignInfo> ->
                signAdapter.setList(dq)
            }
            val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
            val defaultSignConfig = remoteConfigManager.defaultValues["checkin_reward"]
            // The remote value falls back to the registered default for the same key.
            val signConfigJson = remoteConfigManager.getString("checkin_reward", defaultSignConfig as String)
            var signInfoList: List<ItemSignInfo>? = null
            // A parse failure is logged and leaves signInfoList null, so signInfoData receives
            // null and no items are built.
            try {
                val signConfigInfo = Gson().fromJson(signConfigJson, TaskSignConfigInfo::class.java)
                if (signConfigInfo != null) {
                    signInfoList = signConfigInfo.signInfoList
                }
            } catch (e: Exception) {
                ErrorLogger.log(RuntimeException("getTaskSignConfig " + e.message))
            }
            signInfoList?.forEach {
                // Days without an entry in signBgResMap get 0 as the background resource.
                val iconResId = viewModel.signBgResMap[it.dayIndex] ?: 0
                it.ivBgResId = iconResId

                it.iconResId = if (it.hintCount > 0) {
                    R.drawable.ic_sign_light
                } else {
                    R.drawable.ic_sign_ad
                }

                // With signedCount 2 and a lastSignDate before today, days 1 and 2 are signed, day
                // 3 is enabled and later days are disabled; if the last sign-in date is today, day
                // 3 is disabled too.
                it.status = when {
                    //已经签到
                    it.dayIndex <= viewModel.getSignRecord().signedCount -> {
                        SignStatusEnum.SIGN_STATUS_SIGNED.value
                    }
                    //可以签到
                    it.dayIndex == viewModel.getSignRecord().signedCount + 1
                            && viewModel.getSignRecord().lastSignDate < DateUtils.getTodayDate() -> {
                        SignStatusEnum.SIGN_STATUS_ENABLED.value
                    }

                    //不可签到
                    else -> {
                        SignStatusEnum.SIGN_STATUS_DISABLE.value
                    }
                }
            }
            (viewModel.signInfoData as MutableLiveData<List<ItemSignInfo>?>).setValue(signInfoList)
            // The view model can close this dialog by posting false to isShowing.
            viewModel.isShowing.observe(this) {
                if (!it) {
                    dismissAllowingStateLoss()
                }
            }
            viewModel.taskList.observe(this) { dq: List<ItemTaskInfo> ->
                taskAdapter.setList(dq)
            }
            // Loading starts only after every observer in this method is registered.
            viewModel.loadData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in order, and missingId tracks the first one not found,
        // so if rv_sign exists but rv_task does not, the exception names rv_task. The root must be
        // a LinearLayout for the cast to succeed.
        val layoutView = inflater.inflate(R.layout.dialog_task_layout, container, false)
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.rv_sign
            val rvSign = ViewBindings.findChildViewById<RecyclerView>(layoutView, R.id.rv_sign)
            if (rvSign != null) {
                missingId = R.id.rv_task
                val rvTask = ViewBindings.findChildViewById<RecyclerView>(layoutView, R.id.rv_task)
                if (rvTask != null) {
                    missingId = R.id.switch_remind_me
                    val switchRemindMe = ViewBindings.findChildViewById<SwitchCompat>(layoutView, R.id.switch_remind_me)
                    if (switchRemindMe != null) {
                        missingId = R.id.v_sign_bg
                        val vSignBg = ViewBindings.findChildViewById<View>(layoutView, R.id.v_sign_bg)
                        if (vSignBg != null) {
                            val root = layoutView as LinearLayout
                            binding = DialogTaskLayoutBinding(root, ivClose, rvSign, rvTask, switchRemindMe, vSignBg)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The height comes from the remote task config, not from the adapter's list.
            val taskListConfigInfo = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()
            // recommend-page tasks only count when that page is available
            val taskList = taskListConfigInfo?.run {
                tasks?.filter {
                    it.targetPage != TargetPageEnum.TARGET_PAGE_RECOMMEND.value
                            || PaintingApplication.isRecommendEnabled()
                }
            } ?: listOf()
            val taskCount = taskList.size
            attributes?.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Height is 404 dp plus 80 dp per counted task, each converted to pixels
                // separately; three tasks give 404 + 240 = 644 dp, and a null config gives 404 dp.
                height = PixelUtils.dpToPx(404f).toInt() + PixelUtils.dpToPx(80f).toInt() * taskCount
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.Animation_Design_BottomSheetDialog
            }
        }

        Analytics.logEvent("TaskList_Page_onCreate")

        // binding is lateinit, assigned in onCreateView, and would throw here if that step had not
        // run.
        binding.rvSign.apply {
            layoutManager = FlexboxLayoutManager(context)
            adapter = signAdapter
        }
        binding.rvTask.apply {
            adapter = taskAdapter
        }
        binding.rvTask.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The divider drawable is replaced only when the resource resolves; otherwise the
            // decoration keeps its default.
            AppCompatResources.getDrawable(requireContext(), R.drawable.divider_task_list_10)?.run {
                setDrawable(this)
            }
        })

        // The saved state, false when unset, is applied before the listener is attached, so
        // restoring it does not fire the listener.
        binding.switchRemindMe.isChecked = PrefsUtils.getBoolean(requireContext(), "prefTaskRemindMeOn", false)
        binding.switchRemindMe.setOnCheckedChangeListener(TaskRemindSwitchListener())


        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
