/*
 * Builds the Discover screen, which has two parts: an exhibition gallery with a completion reward,
 * and a lucky-flop card list whose count and tips follow the view model's flop count. onCreateView
 * looks up every required view, builds the binding and attaches both adapters. It also starts the
 * view model's init coroutine and wires the gallery scroll, watch-ad and claim handlers.
 * onViewCreated then observes the view model's flop count, exhibition list and flop list.
 * showRewardAdThen runs an action either directly or after a rewarded ad. RewardAdLoader,
 * RewardAdCallback and FunctionLambda share one BooleanRef during that ad flow. pendingPosition
 * and pendingBrief hold per-card state that onResume and the flop count observer consume and then
 * clear.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.AdLoadManager;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.AdapterClickDispatch;
import com.ixvonix.lib.Analytics;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BaseTaskAdapter;
import kotlinx.coroutines.BuildersKt;
import com.ixvonix.lib.DelayedViewRunnable;
import com.ixvonix.lib.DiscoverInitBlock;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.DispatchRunnable3;
import com.ixvonix.lib.EventCountObserver;
import com.ixvonix.lib.EventProgressObserver;
import com.ixvonix.lib.EventRepository;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ExhibitionTaskAction;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.PixelUtils;
import com.ixvonix.lib.PrefsUtils;
import kotlin.jvm.internal.Ref;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.RewardAdHelpers;
import com.ixvonix.lib.TimeUtils;
import com.ixvonix.lib.ToastUtils;
import kotlin.Unit;
import com.ixvonix.lib.ViewClickKt;
import kotlin.jvm.functions.Function0;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fragment owns both ad helpers' lifecycle. Its lifecycle callbacks switch the helpers on and
 * off (onResume, onPause) and destroy them (onDestroyView).
 */
public final class DiscoverFragment extends BaseFragment {

    public static final int defaultCount = 0;

    /**
     * Set once every required view is found in onCreateView. getBinding throws while it is still
     * null. resetScroll reads the field directly, so it is a no-op before the view exists.
     */
    public FragmentDiscoverLayoutBinding binding;

    /**
     * Read from the lazy holder RewardAdHelpers.exhibitionHelper, so every instance of this
     * fragment gets the same helper object. It gates exhibition tasks that are not yet done.
     */
    @NotNull
    public final RewardAdHelper exhibitionAdHelper = (RewardAdHelper) RewardAdHelpers.exhibitionHelper.getValue();

    public boolean hasLoaded;

    /**
     * Read from the lazy holder RewardAdHelpers.flopHelper. Only the watch-ad button's handler
     * uses it.
     */
    @NotNull
    public final RewardAdHelper flopAdHelper = (RewardAdHelper) RewardAdHelpers.flopHelper.getValue();

    /**
     * -1 means no flop card is waiting. When onResume sees a non-negative value, it rebinds that
     * adapter position and resets the field to -1.
     */
    public int pendingPosition = -1;

    /**
     * When non-null, the next flop count emission marks this brief as flipped, rebinds its row if
     * it is still in the list, and sets the field back to null.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;

    /**
     * Filled on the first getExhibitionAdapter call, which happens in onCreateView when the
     * gallery's adapter is set.
     */
    @NotNull
    public final Lazy exhibitionAdapter;

    /**
     * Created lazily on the first getFlopAdapter call, with its click handler already bound to
     * this fragment.
     */
    @NotNull
    public final Lazy flopAdapter;

    /**
     * Resolved on first use through a ViewModelProvider scoped to this fragment. The first use is
     * in onCreateView, so the fragment is attached by then.
     */
    @NotNull
    public final Lazy viewModel;

    /**
     * The constructor only registers the three lazy factories. No adapter or view model exists
     * until its getter is first called.
     */
    public DiscoverFragment() {
        super();
        // Factory for the exhibition adapter. It runs at most once, because the Lazy caches the
        // value it returns.
        final class ExhibitionAdapterFactory extends Lambda implements Function0 {
            ExhibitionAdapterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseTaskAdapter adapter = new ExhibitionAdapter();
                // Item clicks go to an AdapterClickDispatch that holds both the adapter and this
                // fragment. That lets the click reach fragment methods such as onBriefClicked.
                adapter.onItemClick = new AdapterClickDispatch(9, adapter, DiscoverFragment.this);
                return adapter;
            }
        }
        // LazyKt.lazy without a mode argument uses synchronized initialization, so concurrent
        // first calls still produce a single adapter.
        this.exhibitionAdapter = LazyKt.lazy(new ExhibitionAdapterFactory());
        final class LuckyFlopAdapterFactory extends Lambda implements Function0 {
            LuckyFlopAdapterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                BaseTaskAdapter adapter = new LuckyFlopAdapter();
                // The flop adapter's item clicks go to a SwitchingCallback that captures the
                // adapter and this fragment.
                adapter.onItemClick = new androidx.privacysandbox.ads.adservices.java.internal.SwitchingCallback(15, adapter, DiscoverFragment.this);
                return adapter;
            }
        }
        this.flopAdapter = LazyKt.lazy(new LuckyFlopAdapterFactory());
        final class ViewModelFactory extends Lambda implements Function0 {
            ViewModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The provider is keyed on this fragment, so the same DiscoverViewModel instance
                // comes back for the fragment's whole lifetime, across view recreation.
                ViewModelProvider provider = new ViewModelProvider(DiscoverFragment.this);
                return (DiscoverViewModel) provider.get(DiscoverViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelFactory());
    }

    /**
     * Accessor for code that needs the views to exist. A null binding raises the runtime's
     * UninitializedPropertyAccessException naming "binding", which keeps the failure explicit
     * instead of a bare NullPointerException later.
     */
    private FragmentDiscoverLayoutBinding getBinding() {
        FragmentDiscoverLayoutBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    /**
     * Recomputes the reward header from the exhibition adapter's current items. It needs the
     * binding, so it is only valid between onCreateView and the view's destruction.
     */
    public static final void updateHeaderState(DiscoverFragment fragment) {
        List<ItemExhibitionInfo> list = fragment.getExhibitionAdapter().items;
        // Counts items whose task status is Done. For example, a list of five with three Done
        // gives doneCount 3.
        int doneCount = 0;
        for (ItemExhibitionInfo item : list) {
            if (item.getTaskInfo().getExecuteStatus() == ExecuteStatus.Done) {
                doneCount++;
                // Throws if the counter wraps negative past Integer.MAX_VALUE.
                if (doneCount < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        // The header tracks progress toward two pictures. In the example above, 3 Done becomes 2
        // and the label reads "2 / 2".
        if (doneCount > 2) {
            doneCount = 2;
        }
        // The reward counts as claimed only when the stored preference string exactly equals the
        // string TimeUtils.formatDate(0L, 3) returns. A missing or different stored value leaves
        // it unclaimed.
        String claimedTimeWord = PrefsUtils.getString("prefGetExhibitionRewardDate");
        String currentTimeWord = TimeUtils.formatDate(0L, 3);
        boolean isRewardClaimed = Intrinsics.areEqual(claimedTimeWord, currentTimeWord);

        FragmentDiscoverLayoutBinding binding = fragment.getBinding();
        binding.tvPumpkinCount.setText(doneCount + " / 2");
        FragmentDiscoverLayoutBinding binding2 = fragment.getBinding();
        ImageView claimBtn = binding2.ivClaim;
        // The selected state doubles as the "claimable" flag. RewardInfoClickListener reads it to
        // choose between the reward dialog and a toast. It is true only with two Done items and no
        // matching claim date.
        claimBtn.setSelected(doneCount == 2 && !isRewardClaimed);
        FragmentDiscoverLayoutBinding binding3 = fragment.getBinding();
        // The Lottie gift animation starts only when the claim button is selectable. Nothing here
        // stops it again when the state changes back.
        if (binding3.ivClaim.isSelected()) {
            FragmentDiscoverLayoutBinding binding4 = fragment.getBinding();
            binding4.ivGift.playAnimation();
        }
    }

    /**
     * Scrolls the page back to its origin. Each delta is the target minus the current offset. For
     * example, scrollY 640 gives smoothScrollBy(0, -640), and scrollX 0 gives a horizontal delta
     * of 0.
     */
    @Override
    public final void resetScroll() {
        FragmentDiscoverLayoutBinding binding = this.binding;
        if (binding != null) {
            NestedScrollView scrollView = binding.scrollView;
            int targetOffsetX = 0;
            int targetScrollX = targetOffsetX - scrollView.getScrollX();
            int targetOffsetY = 0;
            int targetScrollY = targetOffsetY - scrollView.getScrollY();
            scrollView.smoothScrollBy(targetScrollX, targetScrollY);
        }
    }

    /**
     * The first call runs ExhibitionAdapterFactory. Later calls return the cached adapter.
     */
    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) this.exhibitionAdapter.getValue();
    }

    /**
     * The first call runs LuckyFlopAdapterFactory. Later calls return the cached adapter.
     */
    public final LuckyFlopAdapter getFlopAdapter() {
        return (LuckyFlopAdapter) this.flopAdapter.getValue();
    }

    /**
     * The first call creates or fetches the fragment-scoped DiscoverViewModel.
     */
    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModel.getValue();
    }

    /**
     * Handles a tap on an exhibition brief. A Done brief opens its playback right away. Any other
     * status is wrapped in an ExhibitionTaskAction and gated behind the exhibition rewarded ad.
     * The callback runs at once in the first case, and inside the action in the second.
     */
    public final void onBriefClicked(@NotNull PaintingTaskBrief brief, @NotNull String entryName, @Nullable LoadingView loadingView, @NotNull Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "action");
        // Only ExecuteStatus.Done skips the ad gate. Every other status takes the else branch.
        if (brief.getExecuteStatus() == ExecuteStatus.Done) {
            String taskId = brief.getId();
            // The dialog is non-cancelable and shown through the child fragment manager, so it is
            // tied to this fragment, not to the activity.
            PlaybackFragment dialog = PlaybackFragment.TaskDetailFactory.newInstance(taskId, null, 6);
            dialog.setCancelable(false);
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            dialog.show(fragmentManager, "task_detail_dialog");
            callback.invoke();
        } else {
            // ExhibitionTaskAction gets the brief, the entry name and the callback.
            // showRewardAdThen decides whether an ad runs before it.
            ExhibitionTaskAction action = new ExhibitionTaskAction(this, brief, entryName, callback);
            this.showRewardAdThen(loadingView, this.exhibitionAdHelper, action);
        }
    }

    /**
     * Runs action directly unless the helper reports availability and AdSwitch.enabled is true.
     * Otherwise it loads an ad and defers action to RewardAdCallback.onAdClosed. Callers pass a
     * LoadingView or null: the casts below need any non-null view to be a LoadingView.
     */
    public final void showRewardAdThen(View loadingView, RewardAdHelper helper, Function0<Unit> action) {
        // helper.isAvailable(true) is checked first. When it returns false, the global switch is
        // never read and the action runs straight away.
        boolean avtivity = helper.isAvailable(true);
        boolean isAdLoading = false;
        Function0<Unit> callback;
        if (avtivity) {
            AdManager.INSTANCE.getClass();
            isAdLoading = AdSwitch.enabled;
            if (isAdLoading) {
                // With no host activity the method returns, and neither the ad nor the action
                // runs.
                FragmentActivity act = this.getActivity();
                if (act == null) {
                    return;
                }
                // The flag starts true. RewardAdLoader.onRewardFailed and
                // RewardAdCallback.onAdClosed set it false, so a delayed FunctionLambda that fires
                // after either event leaves the loading view alone.
                Ref.BooleanRef holder = new Ref.BooleanRef();
                holder.element = true;
                if (loadingView != null) {
                    Runnable showRunnable = new FunctionLambda(holder, (LoadingView) loadingView);
                    // The loading view appears only if the ad flow is still in progress after 200
                    // ms. For example, an ad that fails after 150 ms clears the flag first, and
                    // the runnable then does nothing.
                    loadingView.postDelayed(showRunnable, 200L);
                }
                callback = action;
                AdLoadManager.Callback listener = new RewardAdLoader(helper, act, holder, (LoadingView) loadingView, callback);
                // Loading is asynchronous. A successful load shows the ad through
                // RewardAdLoader.onAdLoaded, and the action runs only when that ad is closed.
                helper.load(act, listener);
                return;
            }
        }
        // Reached when no ad is available or ads are switched off. The action runs synchronously
        // on the calling thread.
        callback = action;
        callback.invoke();
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. It builds the binding
     * only if all of them exist, then wires the adapters, decorations, listeners and click
     * handlers. The first missing id falls through to the exception at the bottom.
     */
    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflaterLayout = inflater.inflate(R.layout.fragment_discover_layout, container, false);
        // Holds the id currently being looked up. When a lookup fails, its value is the missing
        // view's id and is used for the error message.
        int resId;

        // The nested checks below form one chain. Each view is looked up only if every earlier one
        // was found.
        resId = R.id.iv_claim;
        ImageView ivClaim = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
        if (ivClaim != null) {
            resId = R.id.iv_gift;
            LottieAnimationView ivGift = (LottieAnimationView)ViewBindings.findChildViewById(inflaterLayout, resId);
            if (ivGift != null) {
                resId = R.id.iv_lucky_flop_header;
                ImageView ivLuckyFlopHeader = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                if (ivLuckyFlopHeader != null) {
                    resId = R.id.iv_lucky_flop_title;
                    ImageView ivLuckyFlopTitle = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                    if (ivLuckyFlopTitle != null) {
                        resId = R.id.iv_mystery_reward;
                        ImageView ivMysteryReward = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                        if (ivMysteryReward != null) {
                            resId = R.id.iv_mystery_reward_title;
                            ImageView ivMysteryRewardTitle = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                            if (ivMysteryRewardTitle != null) {
                                resId = R.id.iv_pumpkin;
                                ImageView ivPumpkin = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                if (ivPumpkin != null) {
                                    resId = R.id.iv_shadow;
                                    ImageView ivShadow = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                    if (ivShadow != null) {
                                        resId = R.id.iv_top_bg;
                                        ImageView ivTopBg = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                        if (ivTopBg != null) {
                                            resId = R.id.iv_top_title;
                                            ImageView ivTopTitle = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                            if (ivTopTitle != null) {
                                                resId = R.id.iv_watch_ad;
                                                ImageView ivWatchAd = (ImageView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                if (ivWatchAd != null) {
                                                    resId = R.id.ll_lucky_flop;
                                                    LinearLayout llLuckyFlop = (LinearLayout)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                    if (llLuckyFlop != null) {
                                                        resId = R.id.loading;
                                                        LoadingView loading = (LoadingView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                        if (loading != null) {
                                                            resId = R.id.rv_exhibition;
                                                            GalleryRecyclerView rvExhibition = (GalleryRecyclerView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                            if (rvExhibition != null) {
                                                                resId = R.id.rv_lucky_flop;
                                                                RecyclerView rvLuckyFlop = (RecyclerView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                if (rvLuckyFlop != null) {
                                                                    resId = R.id.scroll_view;
                                                                    NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                    if (scrollView != null) {
                                                                        resId = R.id.tv_count;
                                                                        RobotoBlackTextView tvCount = (RobotoBlackTextView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                        if (tvCount != null) {
                                                                            resId = R.id.tv_count_tips;
                                                                            AppCompatTextView tvCountTips = (AppCompatTextView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                            if (tvCountTips != null) {
                                                                                resId = R.id.tv_pumpkin_count;
                                                                                TextView tvPumpkinCount = (TextView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                                if (tvPumpkinCount != null) {
                                                                                    resId = R.id.tv_tip;
                                                                                    TextView tvTip = (TextView)ViewBindings.findChildViewById(inflaterLayout, resId);
                                                                                    if (tvTip != null) {
                                                                                        // The layout's root is cast to FrameLayout, so the
                                                                                        // root element of fragment_discover_layout has to be
                                                                                        // a FrameLayout.
                                                                                        FrameLayout rootLayout = (FrameLayout)inflaterLayout;
                                                                                        // The binding keeps the root plus ten child views.
                                                                                        // The header images, titles, shadow, lucky-flop
                                                                                        // container and tip text are checked for presence
                                                                                        // only and not kept.
                                                                                        this.binding = new FragmentDiscoverLayoutBinding(rootLayout, ivClaim, ivGift, ivWatchAd, loading, rvExhibition, rvLuckyFlop, scrollView, tvCount, tvCountTips, tvPumpkinCount);

                                                                                        // Items get 5 dp of spacing and no edge spacing. At
                                                                                        // a density of 2.0, dpToPx(5) gives 10.0, stored as
                                                                                        // 10 px.
                                                                                        GalleryRecyclerView.SpaceItemDecoration decoration = new GalleryRecyclerView.SpaceItemDecoration();
                                                                                        decoration.itemSpace = (int)PixelUtils.dpToPx((float)5);
                                                                                        decoration.edgeSpace = 0;

                                                                                        FragmentDiscoverLayoutBinding bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        GalleryRecyclerView galleryRecycler = bindingObj.rvExhibition;
                                                                                        // Passes the scale factor 0.89 to the gallery
                                                                                        // through setMSelectedScale.
                                                                                        galleryRecycler.setMSelectedScale(0.89F);
                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        galleryRecycler = bindingObj.rvExhibition;
                                                                                        RecyclerView.ItemDecoration dec = (RecyclerView.ItemDecoration)decoration;
                                                                                        galleryRecycler.addItemDecoration(dec);

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        galleryRecycler = bindingObj.rvExhibition;
                                                                                        // This first call to getExhibitionAdapter creates
                                                                                        // the adapter and its click dispatcher.
                                                                                        RecyclerView.Adapter<?> exAdapter = (RecyclerView.Adapter<?>)this.getExhibitionAdapter();
                                                                                        galleryRecycler.setAdapter(exAdapter);

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        RecyclerView flopRecycler = bindingObj.rvLuckyFlop;
                                                                                        // Likewise creates the flop adapter on first use and
                                                                                        // attaches it to the lucky-flop list.
                                                                                        RecyclerView.Adapter<?> flopAd = (RecyclerView.Adapter<?>)this.getFlopAdapter();
                                                                                        flopRecycler.setAdapter(flopAd);

                                                                                        DiscoverViewModel viewModelRef = this.getViewModel();
                                                                                        viewModelRef.getClass();
                                                                                        // DiscoverInitBlock runs in the view model's scope,
                                                                                        // so it outlives this view and is cancelled only
                                                                                        // when the view model is cleared. Each onCreateView
                                                                                        // launches a new one.
                                                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelRef), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DiscoverInitBlock(viewModelRef, null));

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        galleryRecycler = bindingObj.rvExhibition;

                                                                                        // marks the left, middle and right gallery items once scrolling stops
                                                                                        galleryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                                                            @Override
                                                                                            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                                                                                                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                                                                                                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the
                                                                                                // foregrounds change only after a scroll or fling
                                                                                                // has fully stopped.
                                                                                                if (newState == 0) {
                                                                                                    int size = DiscoverFragment.this.getExhibitionAdapter().items.size();
                                                                                                    // An empty list falls back to size 1, so the modulo
                                                                                                    // below never divides by zero.
                                                                                                    if (size == 0) {
                                                                                                        size = 1;
                                                                                                    }

                                                                                                    FragmentDiscoverLayoutBinding bindingObj = DiscoverFragment.this.binding;
                                                                                                    if (bindingObj == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    }
                                                                                                    int currentPos = bindingObj.rvExhibition.getCurrentPosition();
                                                                                                    // Maps the gallery position onto a list index. With
                                                                                                    // 5 items, position 12 gives index 2, which lets
                                                                                                    // gallery positions run past the list size.
                                                                                                    int curReal = currentPos % size;

                                                                                                    ExhibitionAdapter exAdapter = DiscoverFragment.this.getExhibitionAdapter();

                                                                                                    if (curReal >= 0) {
                                                                                                        int prevReal;
                                                                                                        // The previous index wraps to the end of the list.
                                                                                                        // With 5 items at position 10, curReal is 0 and
                                                                                                        // prevReal is 4. Only at the very first position (0)
                                                                                                        // does prevReal stay 0.
                                                                                                        if (curReal == 0) {
                                                                                                            if (currentPos == 0) {
                                                                                                                prevReal = 0;
                                                                                                            } else {
                                                                                                                prevReal = size - 1;
                                                                                                            }
                                                                                                        } else {
                                                                                                            prevReal = curReal - 1;
                                                                                                        }
                                                                                                        // At position 0 the current item first gets the left
                                                                                                        // foreground here, then the middle foreground a few
                                                                                                        // lines below, because prevReal and curReal are the
                                                                                                        // same item.
                                                                                                        ItemExhibitionInfo briefPrev = exAdapter.getItem(prevReal);
                                                                                                        // Wallpaper tasks get the wallpaper-style drawables.
                                                                                                        // All other tasks get the normal-style ones, for the
                                                                                                        // left, middle and right slots alike.
                                                                                                        boolean isWPPrev = exAdapter.getItem(prevReal).getTaskInfo().isWallPaper();
                                                                                                        briefPrev.setForegroundResId(isWPPrev ? R.drawable.bg_wallpaper_item_left : R.drawable.bg_normal_item_left);
                                                                                                        // Notifications use gallery positions, not list
                                                                                                        // indexes, so the neighbouring views currently on
                                                                                                        // screen are the ones that rebind.
                                                                                                        exAdapter.notifyItemChanged(currentPos - 1);
                                                                                                    }

                                                                                                    ItemExhibitionInfo briefCur = exAdapter.getItem(curReal);
                                                                                                    boolean isWPCur = exAdapter.getItem(curReal).getTaskInfo().isWallPaper();
                                                                                                    briefCur.setForegroundResId(isWPCur ? R.drawable.bg_wallpaper_item_middle : R.drawable.bg_normal_item_middle);
                                                                                                    exAdapter.notifyItemChanged(currentPos);

                                                                                                    // The right neighbour is updated only when the
                                                                                                    // current position is not the adapter's last.
                                                                                                    if (currentPos < exAdapter.getItemCount() - 1) {
                                                                                                        // nextReal is curReal plus one, with no modulo.
                                                                                                        int nextReal = curReal + 1;

                                                                                                        ExhibitionAdapter exAdapter2 = DiscoverFragment.this.getExhibitionAdapter();
                                                                                                        ItemExhibitionInfo briefNext = exAdapter2.getItem(nextReal);
                                                                                                        boolean isWPNext = exAdapter2.getItem(nextReal).getTaskInfo().isWallPaper();
                                                                                                        briefNext.setForegroundResId(isWPNext ? R.drawable.bg_wallpaper_item_right : R.drawable.bg_normal_item_right);
                                                                                                        exAdapter2.notifyItemChanged(currentPos + 1);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        });

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        // The watch-ad button sits in the lucky-flop header
                                                                                        // and only starts the flop ad flow.
                                                                                        ImageView watchAdView = bindingObj.ivWatchAd;
                                                                                        Intrinsics.checkNotNullExpressionValue(watchAdView, "binding.ivWatchAd");

                                                                                        // lambda shows reward ad callback for flop
                                                                                        final class AdClickHandler extends Lambda implements Function1 {
                                                                                            AdClickHandler() {
                                                                                                super(1);
                                                                                            }

                                                                                            @Override
                                                                                            public Object invoke(Object arg) {
                                                                                                View view = (View) arg;
                                                                                                Intrinsics.checkNotNullParameter(view, "it");

                                                                                                DiscoverFragment fragment = DiscoverFragment.this;
                                                                                                FragmentDiscoverLayoutBinding groupBindingObj = fragment.getBinding();
                                                                                                // The loading view is the shared one from the
                                                                                                // binding. FlopRewardAction runs only when the ad is
                                                                                                // skipped or after it closes.
                                                                                                fragment.showRewardAdThen(groupBindingObj.loading, fragment.flopAdHelper, new FlopRewardAction(fragment));

                                                                                                // The event is logged right after the ad flow
                                                                                                // starts, whether or not an ad ends up shown.
                                                                                                Analytics.logEvent("Discover_Flop_AdButton_onClick");

                                                                                                return Unit.INSTANCE;
                                                                                            }
                                                                                        }

                                                                                        AdClickHandler handlerLambda = new AdClickHandler();
                                                                                        // Registers the handler through ViewClickKt.click.
                                                                                        ViewClickKt.click(watchAdView, handlerLambda);

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        ImageView claimView = bindingObj.ivClaim;
                                                                                        Intrinsics.checkNotNullExpressionValue(claimView, "binding.ivClaim");
                                                                                        // The root layout is passed so the listener has a
                                                                                        // Context for its toast. The fragment is passed so
                                                                                        // it can open the reward dialog through the child
                                                                                        // fragment manager.
                                                                                        RewardInfoClickListener infoListener = new RewardInfoClickListener(rootLayout, this);
                                                                                        ViewClickKt.click(claimView, infoListener);

                                                                                        bindingObj = this.binding;
                                                                                        if (bindingObj == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        }
                                                                                        // Returns the inflated root held by the binding,
                                                                                        // which is the same FrameLayout found above.
                                                                                        FrameLayout bindingRoot = bindingObj.root;
                                                                                        Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                                                                                        return bindingRoot;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null. getResourceName turns the failing id into its
        // full resource name for the exception message.
        String layoutName = inflaterLayout.getResources().getResourceName(resId);
        String errorMsg = "Missing required view with ID: ".concat(layoutName);
        throw new NullPointerException(errorMsg);
    }

    /**
     * Both ad helpers are destroyed with the view. The fields are final, so a recreated view
     * reuses the same helper objects.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.exhibitionAdHelper.destroy();
        this.flopAdHelper.destroy();
    }

    /**
     * Clears the active flag on both helpers while the fragment is paused. onResume sets it back.
     */
    @Override
    public final void onPause() {
        super.onPause();
        boolean flag = false;
        this.exhibitionAdHelper.active = flag;
        this.flopAdHelper.active = flag;
    }

    /**
     * Logs the page event on every resume, not once per creation. It then reactivates both ad
     * helpers, refreshes the event tracker and rebinds any pending flop card.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("Discover_Page_onCreate");

        boolean flag = true;
        this.exhibitionAdHelper.active = flag;
        this.flopAdHelper.active = flag;
        EventRepository.Companion.getClass();
        // The tracker is refreshed only if the event store already exists, so resuming never
        // forces it to be created. The flop list observer is where it first gets created.
        if (EventRepository.storeLazy.isInitialized()) {
            EventRepository.EventCache eventCache = EventRepository.storeLazy.getValue();
            eventCache.getTracker().refresh();
        }

        // A pending position is consumed once. It is rebound, then reset to -1 so the next resume
        // skips it.
        if (this.pendingPosition >= 0) {
            LuckyFlopAdapter flopAdapter2 = this.getFlopAdapter();
            int pos = this.pendingPosition;
            flopAdapter2.notifyItemChanged(pos);
            this.pendingPosition = -1;
        }
    }

    /**
     * Registers three observers on the view lifecycle owner: flop count, exhibition list and flop
     * list. Between the second and third it asks the view model to load the exhibitions. LiveData
     * delivers each stored value to the observer as soon as the view is started.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LiveData viewModelLd = this.getViewModel().flopCount;
        final class FlopCountObserver extends Lambda implements Function1 {
            FlopCountObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                // Each emission updates the count text, colour and tip, and the watch-ad button.
                // It then resolves pendingBrief.
                Long countLong = (Long)arg;
                Intrinsics.checkNotNullExpressionValue(countLong, "it");
                updateFlopViews:
                {
                    // The watch-ad state applies only when no flips are left and at least one card
                    // is still face down. For example, count 0 with two face-down cards shows the
                    // button. Count 0 with every card flipped falls through to the normal display.
                    if (countLong <= 0L) {
                        LuckyFlopAdapter flopAdapter = DiscoverFragment.this.getFlopAdapter();
                        int countUnflipped = 0;
                        for (PaintingTaskBrief brief : flopAdapter.items) {
                            if (!brief.getFlipped()) {
                                countUnflipped++;
                                if (countUnflipped < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                        }

                        if (countUnflipped != 0) {
                            FragmentDiscoverLayoutBinding binding = DiscoverFragment.this.getBinding();
                            // A colour of 0 has alpha 0, so the count text becomes invisible while
                            // the watch-ad button is shown. The count text itself is not updated
                            // in this branch.
                            binding.tvCount.setTextColor(0);

                            binding.ivWatchAd.setVisibility(View.VISIBLE);

                            Context activity = DiscoverFragment.this.getActivity();
                            binding.tvCountTips.setText(activity != null
                                    ? activity.getString(R.string.discover_lucky_flop_watch_ad_tips)
                                    : null);
                            Analytics.logEvent("Discover_Flop_AdButton_onCreate");
                            // Skips the normal count display below, but not the pendingBrief
                            // handling after the block.
                            break updateFlopViews;
                        }
                    }
                    FragmentDiscoverLayoutBinding binding = DiscoverFragment.this.getBinding();
                    Context ctx = DiscoverFragment.this.getContext();
                    // Uses the themed header colour when a context exists, and a fixed literal
                    // colour when the fragment is detached.
                    int color = ctx != null ? ctx.getColor(R.color.discover_lucky_flop_header_count) : -65536;
                    binding.tvCount.setTextColor(color);

                    binding.tvCount.setText(String.valueOf(countLong));
                    DiscoverViewModel viewModel = DiscoverFragment.this.getViewModel();
                    viewModel.getClass();
                    // The tip's flip count comes from the remote config key "Discover_Flop_Times",
                    // defaulting to 3. Non-positive values are replaced by 3. A remote value of 5
                    // shows 5, and a remote value of 0 shows 3.
                    long rconfigCount = FirebaseRemoteConfigManager.getInstance().getLong("Discover_Flop_Times", 3L);
                    if (rconfigCount <= 0L) {
                        rconfigCount = 3L;
                    }
                    // Narrowing to int keeps only the low 32 bits of the long.
                    int flopTimes = (int) rconfigCount;

                    String tipText = null;
                    // A positive count shows the rare-pictures tip formatted with flopTimes. Zero
                    // or less shows the plain flip tip. Without an activity the tip is cleared to
                    // null.
                    if (countLong > 0L) {
                        Context activityCtx = DiscoverFragment.this.getActivity();
                        if (activityCtx != null) {
                            Resources res = activityCtx.getResources();
                            if (res != null) {
                                tipText = res.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, Integer.valueOf(flopTimes));
                            }
                        }
                    } else {
                        Context activityCtx = DiscoverFragment.this.getActivity();
                        if (activityCtx != null) {
                            tipText = activityCtx.getString(R.string.discover_lucky_flop_flip_tip);
                        }
                    }
                    binding = DiscoverFragment.this.getBinding();
                    binding.tvCountTips.setText(tipText);

                    binding = DiscoverFragment.this.getBinding();
                    binding.ivWatchAd.setVisibility(View.GONE);
                }

                // Runs after either branch. The brief is marked flipped locally, its row is
                // rebound and the field is cleared, so each pending brief is handled at most once.
                PaintingTaskBrief currentBrief = DiscoverFragment.this.pendingBrief;
                if (currentBrief != null) {
                    currentBrief.setFlipped(true);
                    LuckyFlopAdapter flopAdapter = DiscoverFragment.this.getFlopAdapter();
                    // indexOf uses equals. If the brief is no longer in the adapter, the result is
                    // -1 and no row is notified, but the brief is still marked and cleared.
                    int pos = flopAdapter.items.indexOf(currentBrief);
                    if (pos >= 0) {
                        flopAdapter.notifyItemChanged(pos);
                    }
                    DiscoverFragment.this.pendingBrief = null;
                }

                return Unit.INSTANCE;
            }
        }
        FlopCountObserver flopCountObserver = new FlopCountObserver();
        FunctionObserver flopCountObserverWrapper = new FunctionObserver(flopCountObserver);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed, and each
        // new view registers its own.
        viewModelLd.observe(this.getViewLifecycleOwner(), flopCountObserverWrapper);

        LiveData dataLd2 = this.getViewModel().exhibitionList;
        final class TaskListObserver extends Lambda implements Function1 {
            TaskListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                List taskResult = (List)arg;
                FragmentDiscoverLayoutBinding binding = DiscoverFragment.this.getBinding();
                // The list is not applied here. A DispatchRunnable3 carrying the fragment and the
                // list is posted to the gallery and runs on a later pass of the main loop.
                binding.rvExhibition.post(new DispatchRunnable3(14, DiscoverFragment.this, taskResult));
                // The loading flag is cleared right away, before the posted runnable has run.
                DiscoverFragment.this.getViewModel().setLoading(false);
                return Unit.INSTANCE;
            }
        }
        TaskListObserver taskListObserver = new TaskListObserver();
        FunctionObserver taskListObserverWrapper = new FunctionObserver(taskListObserver);
        dataLd2.observe(this.getViewLifecycleOwner(), taskListObserverWrapper);

        DiscoverViewModel viewModel = this.getViewModel();
        // Starts the exhibition load with false. Results arrive through the observer registered
        // just above.
        viewModel.loadExhibitions(false);

        LiveData dataLd3 = this.getViewModel().flopList;
        // Despite its name, this observer handles the flop list. It sets the flop adapter's items,
        // hooks the event store's count and progress data, and requests a flop count when none is
        // known yet.
        final class ExhibitionRewardObserver extends Lambda implements Function1 {
            ExhibitionRewardObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                List taskResult = (List)arg;
                LuckyFlopAdapter flopAdapter = DiscoverFragment.this.getFlopAdapter();
                // setItems replaces the adapter's list with this emission's list.
                flopAdapter.setItems(taskResult);

                DiscoverFragment fragment = DiscoverFragment.this;
                fragment.getClass();
                EventRepository.Companion.getClass();
                // Reading storeLazy.getValue creates the event store if it does not exist yet,
                // unlike the isInitialized check in onResume.
                EventRepository.EventCache eventCache = EventRepository.storeLazy.getValue();
                LiveData countData = eventCache.getCountData();
                FunctionObserver eventObserverWrapper = new FunctionObserver(new EventCountObserver(fragment));
                // EventCountObserver and EventProgressObserver both get this fragment and are
                // bound to the view lifecycle owner, like the other observers.
                countData.observe(fragment.getViewLifecycleOwner(), eventObserverWrapper);

                LiveData taskEventLiveData = eventCache.getProgress().data;
                FunctionObserver taskEventObserverWrapper = new FunctionObserver(new EventProgressObserver(fragment));
                taskEventLiveData.observe(fragment.getViewLifecycleOwner(), taskEventObserverWrapper);

                Long flopCountValue = (Long) DiscoverFragment.this.getViewModel().flopCount.getValue();
                // A missing count is treated as 0. Both a null value and 0 trigger
                // requestFlopCount(0). Any positive count skips the request.
                long flopCount = flopCountValue != null ? flopCountValue.longValue() : 0L;
                if (flopCount == 0L) {
                    DiscoverFragment.this.getViewModel().requestFlopCount(0);
                }
                // Logged on every flop list emission.
                Analytics.logEvent("Discover_Page_Flop_onCreate");
                return Unit.INSTANCE;
            }
        }
        ExhibitionRewardObserver exhibitionRewardObserver = new ExhibitionRewardObserver();
        FunctionObserver exhibitionRewardObserverWrapper = new FunctionObserver(exhibitionRewardObserver);
        dataLd3.observe(this.getViewLifecycleOwner(), exhibitionRewardObserverWrapper);
    }

    // Lambda: inform rewards when claiming
    public static final class RewardInfoClickListener extends Lambda implements Function1 {
        /**
         * Only supplies the Context for the toast.
         */
        public final FrameLayout layout;
        /**
         * Supplies the child fragment manager that hosts the reward dialog.
         */
        public final DiscoverFragment fragment;

        /**
         * Reads the claim button's selected state, which updateHeaderState sets. Selected opens
         * the reward dialog. Unselected shows a toast that depends on whether the stored claim
         * date matches TimeUtils.formatDate(0L, 3).
         */
        @Override
        public Object invoke(Object view) {
            View v = (View)view;
            Intrinsics.checkNotNullParameter(v, "it");
            Analytics.logEvent("Discover_Exhibition_RewardInfor_onClick");

            boolean selected = v.isSelected();
            // An unselected button means the reward cannot be claimed now: either it was already
            // claimed or fewer than two pictures are Done. The claim-date check below picks
            // between the two texts.
            if (!selected) {
                String claimedTimeWord = PrefsUtils.getString("prefGetExhibitionRewardDate");
                String currentWord = TimeUtils.formatDate(0L, 3);
                boolean isRewardClaimed = Intrinsics.areEqual(claimedTimeWord, currentWord);
                String stringToShow = isRewardClaimed ? "Received" : "Complete Pictures To Win Prizes";
                Context toastCtx = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(toastCtx, "context");
                ToastUtils.makeText(toastCtx, stringToShow, 0).show();
            } else {
                // The click view is handed to a DelayedViewRunnable that runs one second later,
                // while the dialog opens immediately.
                v.postDelayed((Runnable)(new DelayedViewRunnable(v)), 1000L);

                // The dialog is shown under the tag "DiscoverExhibitionRewardDialog" in the child
                // fragment manager, so it belongs to this fragment.
                BaseDialogFragment2 rewards = new RewardDialogFragment();
                FragmentManager rewardsFm = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(rewardsFm, "childFragmentManager");
                rewards.show(rewardsFm, "DiscoverExhibitionRewardDialog");
            }

            return Unit.INSTANCE;
        }

        /**
         * Captures the root layout and fragment at creation. It is created once per onCreateView.
         */
        public RewardInfoClickListener(FrameLayout layoutArg, DiscoverFragment fragmentArg) {
            super(1);
            this.layout = layoutArg;
            this.fragment = fragmentArg;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. onChanged forwards each value to the
     * function. Equality and hash come from the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        @Override
        public final boolean equals(@Nullable Object o) {
            // Another object is equal only if it is both an Observer and a FunctionAdapter whose
            // delegate equals this wrapper's function. Anything else is unequal.
            return o instanceof Observer && o instanceof FunctionAdapter
                    ? Intrinsics.areEqual(this.function, ((FunctionAdapter) o).getFunctionDelegate())
                    : false;
        }

        @Override
        public final int hashCode() {
            // Matches equals: the hash comes from the wrapped function, keeping equal wrappers in
            // the same hash bucket.
            return this.function.hashCode();
        }

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object o) {
            // Passes the LiveData value to the function unchanged. The function's return value is
            // ignored.
            this.function.invoke(o);
        }
    }

    // 作为 Runnable 的 FunctionLambda
    public static final class FunctionLambda implements Runnable {
        // 外部捕获的变量
        public final Ref.BooleanRef reward;
        /**
         * The loading view that becomes visible if the flag is still set when the runnable runs.
         */
        public final View loadingView;

        /**
         * Runs 200 ms after the ad load starts. It shows the loading view only while the shared
         * flag is still true, meaning the ad has neither failed nor closed.
         */
        @Override
        public void run() {
            if (this.reward.element) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The flag object is shared with RewardAdLoader and RewardAdCallback, so their updates are
         * visible here.
         */
        public FunctionLambda(Ref.BooleanRef reward, LoadingView loadingView) {
            this.reward = reward;
            this.loadingView = loadingView;
        }
    }

    /**
     * Callback for showing an already loaded ad. Closing the ad clears the shared flag, hides the
     * loading view and then runs the deferred action.
     */
    public static final class RewardAdCallback extends AdLoadManager.Callback {
        public final Ref.BooleanRef holder;
        public final View view;
        public final Function0<Unit> callback;

        /**
         * The action runs on close. This callback makes no separate check that a reward was
         * earned.
         */
        @Override
        public void onAdClosed() {
            // Clearing the flag first means a FunctionLambda that fires later leaves the loading
            // view hidden.
            this.holder.element = false;
            View loadingView = this.view;
            // The loading view may be null when the caller passed none. Only the flag and the
            // action apply then.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            this.callback.invoke();
        }

        @Override
        public void onShowFailed(int code, @Nullable String message) {
        }

        /**
         * Receives the same flag, view and action that RewardAdLoader got from showRewardAdThen.
         */
        public RewardAdCallback(Ref.BooleanRef holder, View loadingView, Function0<Unit> callback) {
            super();
            this.holder = holder;
            this.view = loadingView;
            this.callback = callback;
        }
    }

    /**
     * Callback for loading the ad. A successful load shows the ad, with a RewardAdCallback built
     * from the same shared state. A failed load clears the flag, hides the loading view and shows
     * a failure toast without running the action.
     */
    public static final class RewardAdLoader extends AdLoadManager.Callback {
        /**
         * Despite its name, this field holds the RewardAdHelper that loaded the ad and is asked to
         * show it.
         */
        public final RewardAdHelper baseCallback;
        public final FragmentActivity activity;
        public final Ref.BooleanRef holder;
        public final View view;
        public final Function0<Unit> callback;

        /**
         * The deferred action is dropped here, so a failed load never runs it.
         */
        @Override
        public void onRewardFailed(@Nullable String msg) {
            this.holder.element = false;
            View loadingView = this.view;
            if (loadingView != null) {
                // 8 is View.GONE, the same value RewardAdCallback uses when hiding the loading
                // view.
                loadingView.setVisibility(8);
            }
            ToastUtils.makeText(this.activity, R.string.toast_message_reward_fail, 0).show();
        }

        /**
         * The loaded object is not used. The helper itself shows the ad in the stored activity.
         */
        @Override
        public void onAdLoaded(@Nullable Object o) {
            RewardAdCallback adCallback = new RewardAdCallback(this.holder, this.view, this.callback);
            // The new RewardAdCallback carries on the same flag, loading view and action, so
            // closing the ad finishes the flow that showRewardAdThen started.
            this.baseCallback.show(this.activity, adCallback);
        }

        /**
         * The loading view is typed LoadingView here but stored as a plain View. The action is
         * taken as a raw Function0 and assigned to the typed field.
         */
        public RewardAdLoader(RewardAdHelper baseCallback, FragmentActivity activity, Ref.BooleanRef holder, LoadingView loadingView, Function0 callback) {
            super();
            this.baseCallback = baseCallback;
            this.activity = activity;
            this.holder = holder;
            this.view = loadingView;
            this.callback = callback;
        }
    }
}
