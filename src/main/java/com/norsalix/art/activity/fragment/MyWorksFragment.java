/*
 * Hosts the My Works screen: a ViewPager switched by a four-tab bottom bar, a scroll-to-top
 * button, an optional cloud-sync account panel, an achievement badge strip and a floating
 * ad-ticket counter. onViewCreated finds the views, wires click listeners, and installs the pager
 * adapter with highlight and scroll callbacks. It also subscribes to ViewModel LiveData for works,
 * badges, sign-in and sync state, ticket count and ticket suppression, all bound to the view
 * lifecycle. Page changes run through onPageSelected into selectTab and
 * updateScrollToTopVisibility, and child list scrolls also reach updateScrollToTopVisibility.
 * Sign-in and sync results arrive in onActivityResult and the callback classes, which return here
 * through the static startSignIn and startSyncCheck helpers. Many views exist only when a feature
 * is on, so most fields are nullable and checked before use.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.coloring.pages.color.games.by.number.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AccountImageClickListener;
import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BadgeDataObserver;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.BadgeViewModel;
import com.ixvonix.lib.BadgeViewModelFactory;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CloudSyncManager;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.FeatureFlags;
import kotlin.jvm.functions.Function1;
import com.ixvonix.lib.GoogleSignInHelper;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LogInClickListener;
import com.ixvonix.lib.MyWorksClickListener;
import com.ixvonix.lib.MyWorksObserver;
import com.ixvonix.lib.MyWorksTabClickListener;
import com.ixvonix.lib.MyWorksViewModel;
import com.ixvonix.lib.MyWorksViewModelFactory;
import com.ixvonix.lib.NewWorksClickListener;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.ResourceUtil;
import com.ixvonix.lib.SelectableTabLabel;
import com.ixvonix.lib.SettingsClickListener;
import com.ixvonix.lib.SignInStateObserver;
import com.ixvonix.lib.SyncConflictListener;
import com.ixvonix.lib.SyncDialogListener;
import com.ixvonix.lib.SyncViewModel;
import com.ixvonix.lib.SyncViewModelFactory;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.TypefaceCache;
import kotlin.Unit;
import com.ixvonix.lib.UploadTabClickListener;
import com.ixvonix.lib.ViewFinder;
import com.norsalix.art.view.CustomViewPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * My works fragment
 */
public final class MyWorksFragment extends BaseFragment {
    /**
     * Log tag used by LoginSyncCallback and SyncCheckCallback when the device-info check fails.
     */
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    // bottom tab bar
    public ConstraintLayout clTabInProgress;
    public AppCompatTextView tvTabInProgressLabel;
    public ConstraintLayout clTabDone;
    public AppCompatTextView tvTabDoneLabel;
    public AppCompatTextView tvTabDoneCount;
    /**
     * Dimming overlay made visible while highlight mode is on and gone when it ends, driven by the
     * highlight listener set up in onViewCreated.
     */
    @Nullable
    public View notHighlightArea;
    /**
     * Found by name through ViewFinder rather than by a compiled id, so it stays null when the
     * layout has no such view; the highlight listener null-checks it.
     */
    @Nullable
    public View notHighlightAreaTab;
    public ConstraintLayout clTabCollection;
    public AppCompatTextView tvTabCollectionLabel;
    public ConstraintLayout clTabUpload;
    public AppCompatTextView tvTabUploadLabel;

    // top area
    public View vTopView;
    public View vTopSpace;
    public AppCompatImageView ivScrollToTop;
    /**
     * Found only when cloud sync is enabled; loadAccountAvatar draws the signed-in user's photo
     * into it and does nothing while it is null.
     */
    @Nullable
    public AppCompatImageView ivAccountImage;
    /* new files in collection */
    @Nullable
    public AppCompatImageView ivNew;

    // middle area
    public ViewPager pager;
    /**
     * Created in onViewCreated; scrollToTop checks it for null, while updateScrollToTopVisibility
     * assumes it is already set.
     */
    public MyWorksPagerAdapter pagerAdapter;

    @Nullable
    public ViewGroup clContainer;
    /**
     * Entry to the widget guide, found only when widgets are enabled and the view_widget id
     * resolves by name. It is hidden once the prefIsOpenWidgetPage preference is true, and
     * onResume reapplies that rule.
     */
    @Nullable
    public View viewWidget;

    /**
     * This and the sync-panel views below are looked up only when CloudSyncManager.isSyncEnabled()
     * is true; otherwise they stay null, and the methods that touch them skip the null ones.
     */
    @Nullable
    public LinearLayout llNotLogIn;
    @Nullable
    public AppCompatTextView tvClickToSync;
    @Nullable
    public LinearLayout llLogInSyncing;
    @Nullable
    public AppCompatTextView tvSyncingAccountName;
    @Nullable
    public AppCompatTextView syncingDescription;
    @Nullable
    public ConstraintLayout clLogInSynced;
    @Nullable
    public AppCompatTextView tvSyncedAccountName;
    @Nullable
    public AppCompatTextView tvSyncedFinishedPicturesValue;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCount;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCountValue;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTime;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTimeValue;
    @Nullable
    public LinearLayout llLogInLoggingOut;
    @Nullable
    public AppCompatTextView tvLoggingOutAccountName;
    @Nullable
    public ConstraintLayout clAchievementBadgeList;
    @Nullable
    public RecyclerView rvAchievementBadge;
    /**
     * Built in onViewCreated whatever the feature flags say; its listener is an
     * AchievementClickListener bound to this fragment.
     */
    @Nullable
    public AchievementBadgeAdapter achievementAdapter;

    /**
     * Set only when the ticket count text's direct parent is a CardView; the ticket observers show
     * and hide it together with the count text.
     */
    @Nullable
    public CardView cvFloatingAdTicket;
    @Nullable
    public AppCompatTextView tvFloatingAdTicketCount;

    /**
     * Taken from this fragment's ViewModelStore, so it belongs to this fragment rather than to the
     * activity.
     */
    public MyWorksViewModel model;

    /**
     * Taken from the activity's ViewModelStore, not the fragment's, so anything else using that
     * activity-scoped provider gets the same instance; it is set only when
     * FeatureFlags.enableAdTicket is true.
     */
    public AdTicketViewModel adTicketViewModel;

    /**
     * Fragment-scoped and created only when cloud sync is enabled; its sign-in and sync state
     * LiveData drive the account panel.
     */
    @Nullable
    public SyncViewModel syncViewModel;
    /**
     * SignInResultCallback sets this back to false on both sign-in outcomes.
     */
    public boolean isSyncing; // Flag to prevent duplicate login

    /**
     * Receives the highlight on/off flag forwarded by the highlight listener; while it is null the
     * flag is simply not forwarded.
     */
    @Nullable
    public Function1<? super Boolean, Unit> pageScrollListener;

    /**
     * 启动登录
     */
    public static final void startSignIn(MyWorksFragment fragment, boolean isFirstLogin) {
        // Does nothing once the fragment is detached, because getActivity() then returns null. The
        // callbacks pass true after onSignInSuccessed and false after onSignInCancelled, and the
        // flag goes straight to CloudSyncManager.showSyncDialog.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            CloudSyncManager.showSyncDialog(activity, new SyncDialogListener(activity, fragment), isFirstLogin);
        }
    }

    /**
     * 启动同步检查
     */
    public static final void startSyncCheck(MyWorksFragment fragment) {
        // Uses the same detached-fragment guard as startSignIn; the conflict dialog reports back
        // through a SyncConflictListener bound to this fragment and its activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            CloudSyncManager.showSyncConflictDialog(activity, new SyncConflictListener(activity, fragment));
        }
    }

    /**
     * Reads the label's current selected flag, so it must run after setSelected has been called;
     * selectTab calls it for each label that is a SelectableTabLabel.
     */
    public static void applySelectionState(SelectableTabLabel label) {
        if (label.isSelected()) {
            label.onSelected();
        } else {
            label.onDeselected();
        }
    }

    @Override
    public final void scrollToTop() {
        // Acts only on the page currently shown. Whichever of the two list fragment types it is,
        // its list jumps to position 0 without animation.
        MyWorksPagerAdapter adapter = pagerAdapter;
        if (adapter != null && ivScrollToTop != null) {
            Fragment fragment = adapter.getFragment(pager.getCurrentItem());
            LocalTaskListFragment local = fragment instanceof LocalTaskListFragment
                    ? (LocalTaskListFragment) fragment : null;
            if (local != null) {
                RecyclerView target = local.mRvPaintingTaskList;
                if (target != null) target.scrollToPosition(0);
            }

            Fragment collectionFragment = pagerAdapter.getFragment(pager.getCurrentItem());
            PaintingTaskListFragment collection = collectionFragment instanceof PaintingTaskListFragment
                    ? (PaintingTaskListFragment) collectionFragment : null;
            if (collection != null) {
                RecyclerView pRvPaintingTaskList = collection.recyclerView;
                if (pRvPaintingTaskList != null) pRvPaintingTaskList.scrollToPosition(0);
            }

            // The button is hidden straight away, even when the current page has no list or its
            // list is null.
            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Selects only the tab whose index matches, from 0 to 3, and clears the others; an index
     * outside that range leaves every tab deselected. For example, selectTab(2) selects the
     * collection container and label and clears the other three.
     */
    public final void selectTab(int index) {
        // #SelectTab
        clTabInProgress.setSelected((index == 0));
        clTabDone.setSelected((index == 1));
        clTabCollection.setSelected((index == 2));
        clTabUpload.setSelected((index == 3));

        tvTabInProgressLabel.setSelected(index == 0);
        tvTabDoneLabel.setSelected(index == 1);
        tvTabCollectionLabel.setSelected(index == 2);
        tvTabUploadLabel.setSelected(index == 3);

        // The label hooks run only after every setSelected call, so each reads its final state.
        // tvTabDoneCount gets no setSelected call here; its state is whatever last set it, such as
        // a ViewGroup parent's setSelected, which Android passes down to child views.
        if (tvTabInProgressLabel instanceof SelectableTabLabel) {
            applySelectionState((SelectableTabLabel) tvTabInProgressLabel);
        }
        if (tvTabDoneLabel instanceof SelectableTabLabel) {
            applySelectionState((SelectableTabLabel) tvTabDoneLabel);
        }
        if (tvTabDoneCount instanceof SelectableTabLabel) {
            applySelectionState((SelectableTabLabel) tvTabDoneCount);
        }
        if (tvTabCollectionLabel instanceof SelectableTabLabel) {
            applySelectionState((SelectableTabLabel) tvTabCollectionLabel);
        }
        if (tvTabUploadLabel instanceof SelectableTabLabel) {
            applySelectionState((SelectableTabLabel) tvTabUploadLabel);
        }

        // Typefaces are changed only when this AppConfig flag is on; otherwise the labels keep
        // whatever typeface they already have.
        if ((Boolean) AppConfig.tabLabelTypefaceEnabled.getValue()) {
            // region Tab Style v2
            //

            setTabLabelStyle(tvTabInProgressLabel, index == 0);
            setTabLabelStyle(tvTabDoneLabel, index == 1);
            setTabLabelStyle(tvTabCollectionLabel, index == 2);
            setTabLabelStyle(tvTabUploadLabel, index == 3);

            //
            // endregion
        }
    }

    /**
     * A selected label gets Roboto-Medium from TypefaceCache when either medium-font option is on,
     * and otherwise the platform bold typeface. An unselected label goes back to the typeface
     * described by MineTabDefaultStyle, read through the fragment's context. If the fragment has
     * no context, the label is left unchanged.
     */
    public final void setTabLabelStyle(AppCompatTextView tabLabel, boolean isTabSelected) {
        if (isTabSelected) {
            // region Tab Label Typeface
            //

            /* #BoldTypeface */
            if (AppConfig.useMediumTabFont() || AppConfig.useMediumTabFontAlt()) {
                String fontPath = "Roboto-Medium.ttf";
                Context context = tabLabel.getContext();
                tabLabel.setTypeface(TypefaceCache.Companion.getTypeface(context, fontPath));
            }
            else {
                Typeface boldTypeface = Typeface.DEFAULT_BOLD;
                tabLabel.setTypeface(boldTypeface);
            }

            //
            // endregion
        }
        else {
            // region Tab Label Typeface
            //

            // set normal typeface
            Context context = getContext();
            /* #MineTabDefaultStyle */
            TypedArray styles = context != null ? context.obtainStyledAttributes(
                    R.style.MineTabDefaultStyle,
                    androidx.appcompat.R.styleable.TextAppearance) : null;
            // The int at index 2 (default 0) is passed as the style and the string at index 10 as
            // the family name to Typeface.create. A null family gives the default family in that
            // style.
            if (styles != null) {
                int chosenTypeface = styles.getInt(2, 0);
                String fontText = styles.getString(10);
                Typeface typeface = Typeface.create(fontText, chosenTypeface);
                tabLabel.setTypeface(typeface);
            }
            // A TypedArray must be recycled once its values have been read, so the shared
            // attribute storage can be reused.
            if (styles != null) {
                styles.recycle();
            }

            //
            // endregion
        }
    }

    /**
     * Show the not-logged-in panel
     */
    public final void showNotLoggedInState() {
        // When the not-logged-in panel exists and is already visible, the method returns at once,
        // so the avatar reload, text resets and analytics event happen once per switch into this
        // state. Otherwise it clears both account names and resets the syncing text to a count of
        // 0. It then shows only this panel and hides the tap-to-sync hint.
        if (llNotLogIn != null && llNotLogIn.getVisibility() == View.VISIBLE) {
            return;
        }

        loadAccountAvatar();

        if (tvSyncingAccountName != null) {
            tvSyncingAccountName.setText("");
        }
        if (tvSyncedAccountName != null) {
            tvSyncedAccountName.setText("");
        }
        if (syncingDescription != null) {
            syncingDescription.setText(getString(R.string.log_in_syncing, 0));
        }

        // INVISIBLE rather than GONE keeps the other panels' space in the layout.
        if (llNotLogIn != null) llNotLogIn.setVisibility(View.VISIBLE);
        if (llLogInSyncing != null) llLogInSyncing.setVisibility(View.INVISIBLE);
        if (clLogInSynced != null) clLogInSynced.setVisibility(View.INVISIBLE);
        if (llLogInLoggingOut != null) llLogInLoggingOut.setVisibility(View.INVISIBLE);
        if (tvClickToSync != null) tvClickToSync.setVisibility(View.GONE);

        // Not null-checked: tvTabDoneCount is assigned in onViewCreated, so this method must only
        // run after that.
        tvTabDoneCount.setVisibility(View.VISIBLE);
        Analytics.logEvent("Login_MyWorkButton_onCreate");
    }

    /**
     * Show synced state
     */
    public final void showSyncedState(String time) {
        // Nothing happens once the fragment is detached. The time text is written on every call,
        // so a call while the synced panel already shows only refreshes the timestamp. The avatar,
        // account name and panel switch run only when moving into the synced state.
        FragmentActivity activity;
        if ((activity = getActivity()) == null) { return; }

        // Display time.
        if (tvSyncedLastSyncTimeValue != null) {
            tvSyncedLastSyncTimeValue.setText(time);
        }

        // Avoid repeated display
        if (clLogInSynced != null && clLogInSynced.getVisibility() == View.VISIBLE) {
            return;
        }

        loadAccountAvatar();
        // The name shown comes from GoogleSignInHelper for this activity, while the avatar comes
        // from the current Firebase user.
        String displayName = GoogleSignInHelper.getDisplayName(activity);

        // Set account name
        if (tvSyncedAccountName != null) {
            tvSyncedAccountName.setText(displayName);
        }

        if (llNotLogIn != null) llNotLogIn.setVisibility(View.INVISIBLE);
        if (llLogInSyncing != null) llLogInSyncing.setVisibility(View.INVISIBLE);
        if (clLogInSynced != null) clLogInSynced.setVisibility(View.VISIBLE);
        if (llLogInLoggingOut != null) llLogInLoggingOut.setVisibility(View.INVISIBLE);
    }

    /**
     * Load account avatar
     */
    public final void loadAccountAvatar() {
        // Loads the current Firebase user's photo URL with Glide, cropped to a circle. With no
        // signed-in user the model is null, and Glide then shows the img_account fallback
        // drawable. Skipped when detached, when the avatar view was never found, or when
        // ContextUtils rejects the activity.
        FragmentActivity activity;
        if ((activity = getActivity()) == null) { return; }

        AppCompatImageView accountImage = ivAccountImage;
        if (accountImage != null && ContextUtils.isContextValid(activity)) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            Glide.with(activity)
                    .load(user != null ? user.getPhotoUrl() : null)
                    .circleCrop()
                    .fallback(R.drawable.img_account)
                    .into(accountImage);
        }
    }

    /* check if the scroll button can be shown */
    public final void updateScrollToTopVisibility(final boolean isInterceptTouchEvent)
    {
        // Shows the scroll-to-top button once the current page's list has scrolled past a
        // threshold, and shows ivNew otherwise. With the pager-height option the threshold is the
        // pager's height: if that is 1600 px, an offset of 1601 shows the button and 1600 does
        // not. Without the option, any offset above 0 shows it.
        final int height;
        if (AppConfig.isScrollThresholdPagerHeight()) {
            // the top padding space is considered
            height = pager.getHeight();
        }
        else {
            // the top padding space is not considered
            height = 0;
        }

        // Stays false when the page has no list or its list is not VISIBLE, which hides the
        // button. pagerAdapter and ivScrollToTop are used here without null checks, so this must
        // not run before onViewCreated has set them.
        boolean shown = false; // default value
        final
        Fragment fragment = pagerAdapter.getFragment(pager.getCurrentItem());
        final
        LocalTaskListFragment local = fragment instanceof LocalTaskListFragment
                ? (LocalTaskListFragment) fragment : null;
        if (local != null) {
            if (local.mRvPaintingTaskList != null &&
                    local.mRvPaintingTaskList.getVisibility() == View.VISIBLE) {
                int offset = local.mRvPaintingTaskList.computeVerticalScrollOffset();
                shown = offset > height;
            }
        }
        else {
            // In the collection page.
            Fragment collectionFragment = pagerAdapter.getFragment(pager.getCurrentItem());
            final
            PaintingTaskListFragment collection = collectionFragment instanceof PaintingTaskListFragment
                    ? (PaintingTaskListFragment) collectionFragment : null;

            if (collection != null) {
                RecyclerView list = collection.recyclerView;
                if (list != null && list.getVisibility() == View.VISIBLE) {
                    int offset = list.computeVerticalScrollOffset();
                    shown = offset > height;
                }
            }
        }

        if (shown) {
            if (ivNew != null) ivNew.setVisibility(View.GONE);
            ivScrollToTop.setVisibility(View.VISIBLE);

            // The button was just made visible, so the second test is false here, and the event is
            // logged only when isInterceptTouchEvent is true. onPageSelected passes true; the list
            // scroll callback passes false.
            if (isInterceptTouchEvent || ivScrollToTop.getVisibility() != View.VISIBLE) {
                String page; // tracking info
                int tabIndex = pager.getCurrentItem();
                // Pages 0 to 2 are tracked under their own names; any other index is logged with
                // an empty page name.
                switch (tabIndex) {
                    case 0: // "In Progress"
                        page = "in progress";
                        break;
                    case 1: // "Done"
                        page = "achieve";
                        break;
                    case 2: // "Collection"
                        page = "collect";
                        break;
                    default:
                        page = "";
                        break;
                }
                Analytics.logEvent(BundleUtils.bundleOf("page", page), "ScrollToTop_Button_show");
            }
        } else {
            if (ivNew != null) ivNew.setVisibility(View.VISIBLE);
            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 9000 with RESULT_OK (-1) starts the device-info check, but only while cloud
     * sync is enabled. Request 9002 with RESULT_OK hands the returned data to GoogleSignInHelper.
     * Any other code or result, including a cancelled one, is ignored, as is any result arriving
     * after the fragment is detached.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The sync state is moved to SYNCING before the check starts; LoginSyncCallback moves it
        // to FAILED if the check errors.
        if (requestCode == 9000 && resultCode == -1) {
            if (CloudSyncManager.isSyncEnabled()) {
                CloudSyncManager.setSyncState(activity, "SYNCING");
                CloudSyncManager.checkDeviceInfo(activity, new LoginSyncCallback(activity, this));
            }
        } else if (requestCode == 9002 && resultCode == -1) {
            GoogleSignInHelper.handleSignInResult(activity, data, new SignInResultCallback(activity, this));
        }
    }

    /**
     * Only inflates, without attaching to the container; every lookup and binding happens in
     * onViewCreated.
     */
    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_local_task_list_container, container, false);
        return view;
    }

    /* #Pager */
    @Override
    public final void onDestroyView() {
        // The adapter is dropped before the view is destroyed so the pager lets go of it and its
        // pages; onViewCreated builds a fresh adapter for the next view.
        pager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Local tasks are refreshed on every resume, not only the first.
        TaskRepository.Loader.refreshLocalTasks();

        FragmentActivity activity;
        if ((activity = getActivity()) != null) {

            View view = viewWidget;
            if (view != null) {
                // The preference can change while the page is paused, so the widget entry's
                // visibility is recomputed with the same rule used in onViewCreated.
                int value = PrefsUtils.getBoolean(activity, "prefIsOpenWidgetPage", false)?
                        View.GONE:View.VISIBLE;
                view.setVisibility(value);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // #Honor
        if (FeatureFlags.enabled) {
            // Logged on every start while FeatureFlags.enabled is set, including each return to
            // this screen after it was stopped.
            Analytics.logEvent("MyWorks_Honor_show");
        }
    }

    /**
     * Builds the screen in this order: the widget entry, then the pager and its callbacks, the tab
     * bar and the top bar. Next come the optional sync panel, the badge strip, and the
     * scroll-to-top and new-works buttons. Last come the ViewModel subscriptions and the start
     * page from the arguments. Every observer uses the view lifecycle owner, so each is removed
     * with this view and added again on the next onViewCreated.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity;
        // Without an activity nothing is set up, and every view field stays null.
        if ((activity = getActivity()) == null) { return; }

        // save container view
        clContainer = (ViewGroup) view.findViewById(R.id.cl_container);

        // find the widget view
        if (AppConfig.isWidgetEnabled()) {
            // The id is resolved by name at run time; a layout without view_widget yields 0, and
            // the widget entry is skipped.
            int viewWidgetId = ResourceUtil.getIdentifier(view.getResources(),
                    "view_widget", "id", activity.getPackageName());
            if (viewWidgetId != 0) {
                viewWidget = view.findViewById(viewWidgetId);
                if (viewWidget != null) {
                    int value = PrefsUtils.getBoolean(activity, "prefIsOpenWidgetPage", false)?
                            View.GONE:View.VISIBLE;
                    viewWidget.setVisibility(value);
                    // Tapping the entry shows the widget guide on the child fragment manager under
                    // the tag widget_guide.
                    viewWidget.setOnClickListener(v -> new WidgetGuideDialog().show(getChildFragmentManager(), "widget_guide"));
                }
            }
        }

        pager = view.findViewById(R.id.pager);

        pagerAdapter = new MyWorksPagerAdapter(activity, getChildFragmentManager());
        // highlight mode: dims the rest of the screen and locks paging
        Function1<Boolean, Unit> highlightListener = isOn -> {
            // Each on/off change is forwarded first, then both overlays follow it. Paging is
            // locked only when the pager is a CustomViewPager, so a plain ViewPager still swipes
            // during highlight mode.
            if (pageScrollListener != null) {
                pageScrollListener.invoke(isOn);
            }
            if (notHighlightArea != null) {
                notHighlightArea.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
            if (notHighlightAreaTab != null) {
                notHighlightAreaTab.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
            if (pager instanceof CustomViewPager) {
                ((CustomViewPager) pager).setPageScrollEnabled(!isOn);
            }
            return Unit.INSTANCE;
        };
        pagerAdapter.onHighlightToggle = highlightListener;
        // List scrolls re-evaluate the button with false, so scrolling alone never logs the
        // button-show event.
        pagerAdapter.onScrollListener = new LocalTaskListFragment.OnScrollListener() {
            @Override
            public final void onScrolled() {
                updateScrollToTopVisibility(false);
            }
        };
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // The tab bar follows both swipes and programmatic page changes. The button is
                // then re-evaluated for the new page's list with true, which lets its show event
                // be logged.
                selectTab(position);
                updateScrollToTopVisibility(true);

                String page; // tracking info
                switch (position) {
                    case 0:
                        page = "_InprogressPage";
                        break;
                    case 1:
                        page = "_AchievePage";
                        break;
                    case 2:
                        page = "_CollectPage";
                        break;
                    default:
                        page = "";
                        break;
                }
                // For example, position 1 logs MyWorks_AchievePage_show, and position 2 logs
                // MyWorks_CollectPage_onCreate instead of a show event. Position 3 falls to the
                // default case and logs MyWorks_show.
                if (position == 2) {
                    Analytics.logEvent("MyWorks_CollectPage_onCreate");
                }
                else {
                    // tracking: "MyWorks_InprogressPage_show"
                    // tracking: "MyWorks_AchievePage_show"
                    Analytics.logEvent("MyWorks"+page+"_show");
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });


        // Bottom Tab bar
        clTabInProgress = view.findViewById(R.id.tab_in_progress);
        notHighlightArea = view.findViewById(R.id.not_highlight_area);
        Resources resources = getResources();
        // Found by name, so it may be null when this layout lacks the view.
        notHighlightAreaTab = ViewFinder.findByName(resources, "resources", activity, resources,
                "not_highlight_area_tab", "id", view);
        clTabDone = view.findViewById(R.id.tab_done);
        clTabCollection = view.findViewById(R.id.tab_collection);
        clTabUpload = view.findViewById(R.id.tab_upload);

        clTabInProgress.setOnClickListener(new OnClickDispatcher(this, 8));
        clTabDone.setOnClickListener(new MyWorksClickListener(this,1));

        if (!FeatureFlags.enableCollection) { clTabCollection.setVisibility(View.GONE); }
        clTabCollection.setOnClickListener(new MyWorksTabClickListener(this,1));

        clTabUpload.setOnClickListener(new UploadTabClickListener(this, 2));


        tvTabInProgressLabel = view.findViewById(R.id.tab_in_progress_label);
        tvTabDoneLabel = view.findViewById(R.id.tab_done_label);
        tvTabDoneCount = view.findViewById(R.id.tab_done_count);
        tvTabCollectionLabel = view.findViewById(R.id.tab_collection_label);
        tvTabUploadLabel = view.findViewById(R.id.tab_upload_label);

        // Hide collection label when the collection tab is disabled
        tvTabCollectionLabel.setVisibility(
                FeatureFlags.enableCollection ? View.VISIBLE : View.GONE);

        // Placeholder count shown until another update replaces it.
        tvTabDoneCount.setText("0"); // default

        // #SelectTab
        pager.setCurrentItem(0, false);
        // selectTab and the first page's show event are called directly, because setting the item
        // the pager already has need not fire onPageSelected.
        selectTab(0);
        Analytics.logEvent("MyWorks_InprogressPage_show");


        // Top settings Icon button
        ((AppCompatImageView) view.findViewById(R.id.iv_settings))
                .setOnClickListener(new SettingsClickListener(activity,
                        1));


        // if top bar should be displayed
        vTopView = view.findViewById(R.id.top_view);
        // The spacer is always hidden here, whatever the top-view settings are.
        vTopSpace = view.findViewById(R.id.top_space);
        vTopSpace.setVisibility(View.GONE);
        // INVISIBLE keeps the top view's space in the layout while GONE removes it. GONE is used
        // when the view should disappear completely or the compact layout is on.
        if ((Boolean) AppConfig.hideTopView.getValue()) {
            if(AppConfig.hideTopViewCompletely() || AppConfig.isCompactMyWorks()) {
                vTopView.setVisibility(View.GONE);
            } else {
                vTopView.setVisibility(View.INVISIBLE);
            }
        }else {
            vTopView.setVisibility(View.VISIBLE);
        }


        // The whole account panel is wired only when cloud sync is enabled; otherwise its fields
        // stay null.
        if(CloudSyncManager.isSyncEnabled()) {
            ivAccountImage = view.findViewById(R.id.iv_account_image);
            if (ivAccountImage != null) {
                ivAccountImage.setOnClickListener(new AccountImageClickListener(activity, 0));
            }

            tvClickToSync = view.findViewById(R.id.tv_click_to_sync);
            llNotLogIn = view.findViewById(R.id.ll_not_log_in);
            AppCompatTextView tvLogInButton = view.findViewById(R.id.tv_log_in_button);
            if (tvLogInButton != null) {
                tvLogInButton.setOnClickListener(new LogInClickListener(5, this, activity));
            }
            AppCompatTextView tvNotLogInDescription = view.findViewById(
                    R.id.tv_not_log_in_description);
            llLogInSyncing = view.findViewById(R.id.ll_log_in_syncing);
            tvSyncingAccountName = view.findViewById(R.id.tv_syncing_account_name);
            syncingDescription = view.findViewById(R.id.tv_syncing_description);
            if (syncingDescription != null) {
                // Starts the syncing text at a count of 0, as showNotLoggedInState also does.
                syncingDescription.setText(getString(R.string.log_in_syncing,0));
            }
            clLogInSynced = view.findViewById(R.id.cl_log_in_synced);
            tvSyncedAccountName = view.findViewById(R.id.tv_synced_account_name);
            AppCompatTextView tvSyncedFinishedPictures = view.findViewById(R.id.tv_synced_finished_pictures);
            tvSyncedFinishedPicturesValue = view.findViewById(R.id.tv_synced_finished_pictures_value);
            tvSyncedBadgeCount = view.findViewById(R.id.tv_synced_badge_count);
            tvSyncedBadgeCountValue = view.findViewById(R.id.tv_synced_badge_count_value);
            // The badge count rows are hidden when FeatureFlags.enabled is off or sync details are
            // hidden. The last-sync rows below follow only the details switch.
            if (!FeatureFlags.enabled || AppConfig.hideSyncDetails()) {
                if (tvSyncedBadgeCount != null) tvSyncedBadgeCount.setVisibility(View.GONE);
                if (tvSyncedBadgeCountValue != null) tvSyncedBadgeCountValue.setVisibility(View.GONE);
            }
            tvSyncedLastSyncTime = view.findViewById(R.id.tv_synced_last_sync_time);
            tvSyncedLastSyncTimeValue = view.findViewById(R.id.tv_synced_last_sync_time_value);
            if (AppConfig.hideSyncDetails()) {
                if (tvSyncedLastSyncTime != null) tvSyncedLastSyncTime.setVisibility(View.GONE);
                if (tvSyncedLastSyncTimeValue != null) tvSyncedLastSyncTimeValue.setVisibility(View.GONE);
            }
            llLogInLoggingOut = view.findViewById(R.id.ll_log_in_logging_out);
            tvLoggingOutAccountName = view.findViewById(R.id.tv_logging_out_account_name);

            // 初始化同步 ViewModel
            SyncViewModelFactory syncFactory = new SyncViewModelFactory(activity.getApplication());
            // Scoped to this fragment's store, like the works model further down.
            syncViewModel = new ViewModelProvider(getViewModelStore(), syncFactory).get(SyncViewModel.class);

            // 监听登录状态变化
            MutableLiveData isSignInLiveData = (MutableLiveData) syncViewModel.signInState.getValue();
            // signInState holds the LiveData itself as its value, so the observed object is read
            // out of it. When that value is null, no sign-in observer is registered.
            if (isSignInLiveData != null) {
                isSignInLiveData.observe(getViewLifecycleOwner(), new SignInStateObserver(4, activity, this));
            }

            // 监听同步状态变化
            SyncViewModel currentSyncViewModel = syncViewModel;
            if (currentSyncViewModel != null) {
                // Same pattern for the sync state: a null value means no sync observer is
                // registered.
                MutableLiveData syncStateLiveData = (MutableLiveData) currentSyncViewModel.syncState.getValue();
                if (syncStateLiveData != null) {
                    syncStateLiveData.observe(getViewLifecycleOwner(), new MyWorksObserver(this, 1));
                }
            }
        }


        clAchievementBadgeList = view.findViewById(R.id.cl_achievement_badge_list);
        // The strip is hidden in the compact layout or when FeatureFlags.enabled is off, but its
        // click listener, adapter and layout manager are still set up.
        if (AppConfig.isCompactMyWorks() || !FeatureFlags.enabled) {
            if (clAchievementBadgeList != null) {
                clAchievementBadgeList.setVisibility(View.GONE);
            }
        }
        if (clAchievementBadgeList != null) {
            clAchievementBadgeList.setOnClickListener(new MultiActionClickListener(10, this, activity));
        }


        // The adapter is created even when the strip is hidden or its RecyclerView is missing.
        achievementAdapter = new AchievementBadgeAdapter(activity);
        achievementAdapter.listener = new AchievementClickListener(activity, this);
        rvAchievementBadge = view.findViewById(R.id.rv_achievement_badge);
        if (rvAchievementBadge != null) {
            rvAchievementBadge.setAdapter(achievementAdapter);
        }
        if (rvAchievementBadge != null) {
            // A GridLayoutManager with one span and orientation 0 (RecyclerView.HORIZONTAL) lays
            // the badges out as a single horizontal row.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            layoutManager.setOrientation(0);
            rvAchievementBadge.setLayoutManager(layoutManager);
        }
        final AppCompatTextView tvAchievementTitle = view.findViewById(R.id.tv_achievement_title);
        final AppCompatImageView ivAchievementMore =
                view.findViewById(R.id.iv_achievement_more);
        if (ivAchievementMore != null) {
            ivAchievementMore.setOnClickListener(new MyWorksClickListener(this, 0));
        }


        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new MyWorksTabClickListener(this, 0));


        Resources ticketResources = getResources();
        // Found by name. If the layout lacks this view, both the count text and its card stay
        // null, and the ticket observers skip them.
        int id = ResourceUtil.getIdentifier(ticketResources, "tv_floating_ad_ticket_count", "id", activity.getPackageName());
        tvFloatingAdTicketCount = view.findViewById(id);
        ViewParent parent = tvFloatingAdTicketCount != null?tvFloatingAdTicketCount.getParent():null;
        if (parent instanceof CardView) {
            cvFloatingAdTicket = (CardView) parent;
        }
        else {
            cvFloatingAdTicket = null;
        }

        ivNew = view.findViewById(R.id.iv_new);
        if (ivNew != null) {
            ivNew.setOnClickListener(new NewWorksClickListener(7, this, activity));
        }


        // region Data Observation
        //

        MyWorksViewModelFactory factory = new MyWorksViewModelFactory(activity.getApplication(), 1);
        // Observed only for the view's lifetime, like every subscription below.
        model = new ViewModelProvider(getViewModelStore(), factory).get(MyWorksViewModel.class);
        model.getWorks().observe(getViewLifecycleOwner(), new MyWorksObserver(this, 0));

        BadgeViewModelFactory badgeFactory = new BadgeViewModelFactory(activity.getApplication());
        // Unlike the sync state, the LiveData read out of badges is used without a null check, so
        // badges must already hold one here.
        BadgeViewModel badgeViewModel =
                new ViewModelProvider(getViewModelStore(), badgeFactory).get(BadgeViewModel.class);
        ((LiveData) badgeViewModel.badges.getValue())
                .observe(getViewLifecycleOwner(), new BadgeDataObserver(this, 8));


        if (FeatureFlags.enableAdTicket) {
            // when ad tickets are enabled, bind the ticket observers
            AdTicketViewModelFactory adTicketFactory = new AdTicketViewModelFactory(activity.getApplication());
            adTicketViewModel = new ViewModelProvider(activity, adTicketFactory).get(AdTicketViewModel.class);
            LiveData countLiveData = adTicketViewModel.ticketCount;
            // The card and the count text are visible only when the count is above 0 and the
            // suppression flag is not TRUE; a null flag counts as not suppressed. For example,
            // count 3 with a null flag shows both, count 3 with TRUE hides both, and count 0 hides
            // both whatever the flag is.
            final Function1<Integer, Unit> countObserver = count -> {
                if (tvFloatingAdTicketCount != null) {
                    // The text is updated on every count change, even when the view is about to be
                    // hidden.
                    String text = getString(R.string.multiply_n, count);
                    tvFloatingAdTicketCount.setText(text);
                }

                if (cvFloatingAdTicket != null) {
                    // 仅当数量大于 0 且标志不为 true 时显示浮窗
                    boolean show = false;
                    if (count.intValue() > 0) {
                        if (!Intrinsics.areEqual(adTicketViewModel.isTicketSuppressed.getValue(), Boolean.TRUE)) {
                            show = true;
                        }
                    }
                    cvFloatingAdTicket.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                if (tvFloatingAdTicketCount != null) {
                    // 仅当数量大于 0 且标志不为 true 时显示数量
                    boolean show = false;
                    if (count.intValue() > 0) {
                        if (!Intrinsics.areEqual(adTicketViewModel.isTicketSuppressed.getValue(), Boolean.TRUE)) {
                            show = true;
                        }
                    }
                    tvFloatingAdTicketCount.setVisibility(show ? View.VISIBLE : View.GONE);
                }

                return Unit.INSTANCE;
            };

            // LiveDataObserverWrapper adapts the Kotlin lambda to the Observer that observe
            // expects.
            countLiveData.observe(getViewLifecycleOwner(), new LiveDataObserverWrapper(countObserver));


            LiveData suppressedLiveData = adTicketViewModel.isTicketSuppressed;

            // Applies the same visibility rule from the flag's side, reading the latest count and
            // treating a missing count as 0. The views therefore end up correct whichever of the
            // two LiveData emits last.
            final Function1<Boolean, Unit> suppressedObserver = isSuppressed -> {

                if (tvFloatingAdTicketCount != null) {
                    // hidden by default
                    boolean show = false;
                    if (!isSuppressed) {
                        // check the ticket quantity is positive
                        Integer value = (Integer) adTicketViewModel.ticketCount.getValue();
                        int quantity = value != null ? value : 0;
                        show = quantity > 0;
                    }
                    tvFloatingAdTicketCount.setVisibility(show ?
                            View.VISIBLE : View.GONE);
                }

                if (cvFloatingAdTicket != null) {
                    // hidden by default
                    boolean show = false;
                    if (!isSuppressed) {
                        // check the ticket quantity is positive
                        Integer value = (Integer) adTicketViewModel.ticketCount.getValue();
                        int quantity = value != null ? value : 0;
                        show = quantity > 0;
                    }
                    cvFloatingAdTicket.setVisibility(show ?
                            View.VISIBLE : View.GONE);
                }

                return Unit.INSTANCE;
            };

            suppressedLiveData.observe(getViewLifecycleOwner(), new LiveDataObserverWrapper(suppressedObserver));
        }
        else {
            // when ad tickets are disabled, hide the ticket count views
            if (tvFloatingAdTicketCount != null) {
                tvFloatingAdTicketCount.setVisibility(View.GONE);
            }
            if (cvFloatingAdTicket != null) {
                cvFloatingAdTicket.setVisibility(View.GONE);
            }
        }
        //
        // endregion

        Bundle argument = getArguments();
        if (argument != null) {
            // Read the argument, to determine the sub page
            int index = Integer.valueOf(argument.getInt("key_move_to_subpage_int"));
            // A missing key reads as 0 from Bundle.getInt, which leaves the first page. A non-zero
            // index goes through the page listener registered above, which updates the tab bar and
            // logs that page's event.
            pager.setCurrentItem(index, false);
        }

        // Runs last, so it overrides any earlier visibility set on the collection and upload tabs.
        if (AppConfig.hideExtraTabs()) {
            clTabCollection.setVisibility(View.GONE);
            clTabUpload.setVisibility(View.GONE);
        }
    }

    /** Closes the page (OnClickDispatcher 8, tapped on the first tab): back to the screen under it. */
    public void close() {
        // The pop is queued and takes effect when the manager runs its pending transactions; with
        // an empty back stack nothing is popped.
        getParentFragmentManager().popBackStack();
    }
}
