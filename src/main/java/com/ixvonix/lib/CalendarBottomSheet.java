/*
 * Shows a bottom-sheet dialog with a month calendar of daily painting tasks, limited to the range
 * from a start month to today, with buttons to move between months. onViewCreated wires everything
 * in one pass: it sets the range, preselects today or a given selectedDate, and attaches
 * listeners. On tablets, foldables, large or wide screens and in test mode it also adds a badge
 * counter. In test mode only, it adds an achievement list and a dateSelectListener. A picked
 * finished task opens DailyImageDialog; a picked unfinished task is stored in pendingDate and
 * reported to the parent PaintingTaskFragment, and the next emission of the parent's achievement
 * LiveData selects that day and clears pendingDate. startDate and selectedDate take effect only if
 * set before the view is created.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.pages.color.games.by.number.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.paintColor.calendarview.bean.CalendarDay;
import com.paintColor.calendarview.listener.SingleChooseListener;
import com.paintColor.calendarview.weiget.CalendarView;
import com.paintColor.calendarview.weiget.MonthView;
import com.norsalix.art.activity.fragment.DailyImageDialog;
import com.norsalix.art.activity.fragment.PaintingTaskFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemDailyAchieveInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalendarBottomSheet extends BottomSheetDialogFragment {
    /**
     * Static, so every instance shares it; onDetach resets it to false.
     */
    public static boolean isShowing;
    @Nullable
    public AppCompatTextView badgeCountText;
    @Nullable
    public AchieveAdapter achieveAdapter;
    @Nullable
    public DateSelectCallback dateSelectListener;
    /**
     * Zero-based month as Calendar returns it (January is 0), taken at construction and turned
     * into the month label by getMonthText.
     */
    public int currentMonth;
    public int currentYear;
    @NotNull
    public final int[] todayParts = ContextUtils.getTodayParts();
    @Nullable
    public AppCompatTextView monthText;
    @Nullable
    public AppCompatImageView nextMonthButton;
    @Nullable
    public AppCompatImageView prevMonthButton;
    /**
     * Optional first month of the range in year.month form; when null or empty, onViewCreated uses
     * a fixed month that depends on test mode.
     */
    @Nullable
    public String startDate;
    /**
     * Optional date read with TimeUtils.parseDate; if it falls inside the range, onViewCreated
     * turns to its month page and records its day as the last click.
     */
    @Nullable
    public String selectedDate;
    /**
     * Date of a chosen task waiting to be selected when achievement data next arrives; the empty
     * string means nothing is pending.
     */
    @NotNull
    public String pendingDate = "";
    /**
     * Captured once at construction; it supplies the initial month and year and the year label, so
     * a sheet kept open across midnight still shows the old values.
     */
    public final Calendar calendar = Calendar.getInstance();


    public CalendarBottomSheet() {
        this.currentMonth = calendar.get(Calendar.MONTH);
        this.currentYear = calendar.get(Calendar.YEAR);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the sheet no longer dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_calendar, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the shared flag whenever the sheet leaves its host, whatever the reason.
        isShowing = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.logEvent("Daily_Calendar_onCreate");
        // This local shadows the calendar field; below, the field is reached only as
        // this.calendar.
        CalendarView calendar = view.findViewById(R.id.calendar);
        monthText = view.findViewById(R.id.tv_month);
        nextMonthButton = view.findViewById(R.id.iv_month_next);
        prevMonthButton = view.findViewById(R.id.iv_month_up);
        if (monthText != null) {
            monthText.setText(getMonthText(currentMonth));
        }
        calendar.setOnPagerChangeListener(new PagerChangeListener(7, this, view));
        String startDate;
        // Range start is the caller's startDate when set, otherwise a fixed month.
        if (this.startDate != null && !StringUtils.isEmpty(this.startDate)) {
            startDate = this.startDate;
        } else if (AppConfig.isTestMode()) {
            startDate = "2024.5";
        } else {
            startDate = "2023.1";
        }
        // The range ends today, formatted as year.month.day with no zero padding, so every day
        // after today is out of range.
        String endDate = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy.M.d");
        calendar.startDate = ContextUtils.parseDateParts(startDate);
        calendar.endDate = ContextUtils.parseDateParts(endDate);
        calendar.attrs.startDate = calendar.startDate;
        // The initial page is the current month, built as year.month from todayParts.
        String current = todayParts[0] + "." + todayParts[1];
        calendar.initDate = ContextUtils.parseDateParts(current);
        String selected = todayParts[0] + "." + todayParts[1] + "." + todayParts[2];
        int[] selectedParts = ContextUtils.parseDateParts(selected);
        // Only preselect today when it lies inside the calendar's range
        calendar.attrs.singleDate = calendar.isDateInRange(selectedParts) ? selectedParts : null;
        // Large, wide and foldable screens get a different set of three selection drawables than
        // other devices; each list holds exactly three resources in a fixed order.
        if (AppConfig.isFoldable() || AppConfig.isLargeScreen() || AppConfig.isWideScreen()) {
            calendar.setSelectDrawableRes(CollectionsKt.listOf(new Integer[]{R.drawable.bg_calendar_date, R.drawable.ic_finished, R.drawable.bg_calendar_date}));
        } else {
            calendar.setSelectDrawableRes(CollectionsKt.listOf(new Integer[]{R.drawable.ic_no_finished, R.drawable.ic_finished, R.drawable.ic_future}));
        }
        if (selectedDate != null && !StringUtils.isEmpty(selectedDate)) {
            Calendar cal = Calendar.getInstance();
            Date date = TimeUtils.parseDate(selectedDate);
            // An unparsable selectedDate falls back to time 0, a year long before either default
            // start month, so the range check below rejects it unless startDate reaches that far
            // back.
            cal.setTimeInMillis(date != null ? date.getTime() : 0L);

            int selectedYear = cal.get(Calendar.YEAR);
            // Calendar months are zero-based, so adding 1 matches the one-based month used in the
            // date parts.
            int selectedMonth = cal.get(Calendar.MONTH) + 1;
            int selectedDay = cal.get(Calendar.DAY_OF_MONTH);

            int[] selectedDateParts = {selectedYear, selectedMonth, selectedDay};
            if (calendar.isDateInRange(selectedDateParts)) {
                int[] mi = calendar.startDate;
                // Page index counts months from the range start; for example, start 2023.1 and a
                // selected 2024.3 give (2024 - 2023) * 12 + 3 - 1 = 14.
                int selectedMonthIndex = (selectedYear - mi[0]) * 12 + selectedMonth - mi[1];
                // lastClickDate holds the page index and the day: the page is written only when
                // keepLastClick is off, while the day is written whenever it is nonzero.
                if (!calendar.attrs.keepLastClick && selectedDay != 0) {
                    calendar.lastClickDate[0] = selectedMonthIndex;
                }
                calendar.lastClickDate[1] = selectedDay == 0 ? calendar.lastClickDate[1] : selectedDay;
                // When the selected month is already the current page, it is redrawn in place;
                // otherwise the pager jumps there without animation.
                if (selectedMonthIndex == calendar.currentPosition) {
                    calendar.updatePage(selectedMonthIndex);
                } else {
                    calendar.setCurrentItem(selectedMonthIndex, false);
                }
            }
        }
        // Both callbacks log the same event, but only onSingleChoose forwards the day, and only
        // when dateSelectListener is set, which this method does in test mode.
        calendar.setOnSingleChooseListener(new SingleChooseListener() {
            @Override
            public void onChoose() {
                Analytics.logEvent(BundleUtils.bundleOf("button", "Date"), "Daily_Calendar_GuideDialog_onClick");
            }

            @Override
            public void onSingleChoose(@Nullable CalendarDay date) {
                Analytics.logEvent(BundleUtils.bundleOf("button", "Date"), "Daily_Calendar_GuideDialog_onClick");

                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(date);
                }
            }
        });
        calendar.getSingleDate();
        if (nextMonthButton != null) {
            nextMonthButton.setOnClickListener(new MultiActionClickListener(6, this, calendar));
        }
        if (prevMonthButton != null) {
            prevMonthButton.setOnClickListener(new ScrollClickListener(calendar, 19));
        }

        AppCompatImageView closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new ClickActionListener(this, 21));

        AppCompatTextView calendarYear = view.findViewById(R.id.tv_year);
        // this.calendar is the field, not the CalendarView local; get(1) is Calendar.YEAR, so the
        // label shows the year when the sheet was built.
        calendarYear.setText(String.valueOf(this.calendar.get(1)));
        if (AppConfig.isTablet() || AppConfig.isTestMode() || AppConfig.isFoldable() || AppConfig.isLargeScreen() || AppConfig.isWideScreen()) {
            calendar.setItemViewLoadListener(new ItemViewLoadListener(11, this, view));

            // Without an attached activity there is no Application for the ViewModel factory.
            // Returning here also skips the test-mode setup and the expansion of the sheet at the
            // end of this method.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The id is resolved by name at runtime, so a layout lacking tv_badge_count leaves
            // badgeCountText null, which the observer checks before use.
            badgeCountText = view.findViewById(ResourceUtil.getIdentifier(view.getContext().getResources(), "tv_badge_count", "id", view.getContext().getPackageName()));
            // The ViewModel is scoped to this fragment, so it lives as long as the sheet does.
            BadgeCountViewModel badgeCountViewModel = new ViewModelProvider(this, new BadgeCountViewModelFactory(activity.getApplication(), 1)).get(BadgeCountViewModel.class);
            // Observed with the view's lifecycle owner, so updates stop when the sheet's view is
            // destroyed.
            badgeCountViewModel.getBadgeCounts().observe(getViewLifecycleOwner(), new ObserverWrapper(result -> {
                Resource resource = (Resource) result;
                // Only a SUCCESS result updates the text and adapter; any other status, or a null
                // resource, changes nothing.
                if (resource != null && resource.status == ResourceStatus.SUCCESS) {
                    int badgeCount = 0;
                    PaintingTaskBriefList taskBriefList = (PaintingTaskBriefList) resource.data;
                    List<PaintingTaskBrief> list = (taskBriefList != null) ? taskBriefList.getDisplayList() : null;
                    if (list != null && !list.isEmpty()) {
                        for (PaintingTaskBrief brief : list) {
                            // Counts briefs whose date is not empty: dates of "", a and b give 2.
                            // The negative check trips only if the int count wraps past
                            // Integer.MAX_VALUE, and throwCountOverflow then throws.
                            if (!Intrinsics.areEqual(brief.getDate(), "") && ++badgeCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    String countStr = String.valueOf(badgeCount);
                    // The count is inserted into an HTML string resource and parsed in legacy
                    // mode, so markup in the resource shows as styled text.
                    String text = getResources().getString(R.string.daily_betty_badge_count_tips, countStr);
                    Spanned spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    if (badgeCountText != null) {
                        badgeCountText.setText(spanned);
                    }
                    // The adapter is created only in the test-mode block further down, so outside
                    // test mode only the text is updated.
                    if (achieveAdapter != null) {
                        achieveAdapter.finishedCount = badgeCount;
                        achieveAdapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            }));
        }

        if (AppConfig.isTestMode()) {
            Analytics.logEvent("Daily_Calendar_GuideDialog_onCreate");
            RecyclerView rvAchieve = view.findViewById(ResourceUtil.getIdentifier(view.getContext().getResources(), "rv_achieve", "id", view.getContext().getPackageName()));
            if (rvAchieve != null) {
                FragmentProvider ownerProducer = new FragmentProvider(this);
                // Creates AchieveViewModel lazily in this fragment's own ViewModelStore, reached
                // through FragmentProvider and ViewModelStoreProvider, with default creation
                // extras; the null factory producer means the default factory is used.
                ViewModelLazy viewModel$delegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AchieveViewModel.class), new ViewModelStoreProvider(ownerProducer), () -> getDefaultViewModelCreationExtras(), null);
                FragmentManager childFragmentManager = getChildFragmentManager();
                AchieveAdapter adapter = new AchieveAdapter(childFragmentManager);
                AchieveViewModel viewModel = (AchieveViewModel) viewModel$delegate.getValue();
                ArrayList hasFinishedTasks = new ArrayList();
                // Six fixed tiers whose descriptions name thresholds from 3 to 80 stamps; each is
                // built with finished set to false before stored state is applied.
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Betty Beginner", "Collect 3 Betty stamps", R.drawable.img_betty_beginner_default, R.drawable.img_betty_beginner, R.drawable.img_betty_beginner_badge, 0, 3, false));
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Betty Enthusiast", "Collect 7 Betty stamps", R.drawable.img_betty_enthusiast_default, R.drawable.img_betty_enthusiast, R.drawable.img_betty_enthusiast_badge, 0, 7, false));
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Retro Aficionado", "Collect 15 Betty stamps", R.drawable.img_retro_aficionado_default, R.drawable.img_retro_aficionado, R.drawable.img_retro_aficionado_badge, 0, 15, false));
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Vintage Virtuoso", "Collect 30 Betty stamps", R.drawable.img_vintage_virtuoso_default, R.drawable.img_vintage_virtuoso, R.drawable.img_vintage_virtuoso_badge, 0, 30, false));
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Golden Age Guru", "Collect 50 Betty stamps", R.drawable.img_golden_age_guru_default, R.drawable.img_golden_age_guru, R.drawable.img_golden_age_guru_badge, 0, 50, false));
                hasFinishedTasks.add(new ItemDailyAchieveInfo("Betty Legend", "Collect 80 Betty stamps", R.drawable.img_betty_legend_default, R.drawable.img_betty_legend, R.drawable.img_betty_legend_badge, 0, 80, false));
                Iterator it = hasFinishedTasks.iterator();
                ItemDailyAchieveInfo item;
                while (it.hasNext()) {
                    item = (ItemDailyAchieveInfo) it.next();
                    // The finished state comes from a boolean preference keyed by the title, such
                    // as prefDailyAchieveBadgeStatus_Betty Legend, and defaults to false; changing
                    // a title therefore detaches it from its stored state.
                    boolean isFinished = PrefsUtils.getBoolean(new StringBuilder("prefDailyAchieveBadgeStatus_").append(item.getTitle()).toString(), false);
                    item.setFinished(isFinished);
                }
                adapter.setItems(hasFinishedTasks);
                // Kept in the field so the badge-count observer can pass it the finished count.
                achieveAdapter = adapter;
                rvAchieve.setAdapter(adapter);
            }
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                // Looks up an AchieveDataSource starting from the parent fragment; without one, a
                // pending date is never selected in the calendar.
                AchieveDataSource achieveDataSource = (AchieveDataSource)FragmentUtils.findParent(AchieveDataSource.class, parentFragment);
                if (achieveDataSource != null) {
                    LiveData achieveData = achieveDataSource.getAchieveData();
                    if (achieveData != null) {
                        // Observed with the fragment itself as owner, unlike the badge observer,
                        // so it keeps running while the fragment lives.
                        achieveData.observe(this, new ObserverWrapper(result -> {
                            // Each emission consumes pendingDate: it is cleared after the search
                            // whether or not a matching day was found.
                            if (!StringUtils.isEmpty(pendingDate)) {
                                CalendarView calendarView = calendar;
                                String date = pendingDate;
                                // Select the pending date on the last month page that contains it
                                for (int i = calendarView.pagerAdapter.count - 1; i >= 0; i--) {
                                    MonthView monthView = calendarView.pagerAdapter.monthViews.get(i);
                                    if (monthView != null) {
                                        List<CalendarDay> dateList = monthView.getDateList();
                                        if (dateList != null && !dateList.isEmpty()
                                                && dateList.stream().filter(new DateListPredicate(date, 1)).findFirst().isPresent()) {
                                            List<CalendarDay> days = monthView.days;
                                            if (days != null && !days.isEmpty() && monthView.chooseListener != null) {
                                                Optional<CalendarDay> optional = monthView.days.stream().filter(new MonthDatePredicate(date, 1))
                                                        .findFirst();
                                                if (optional.isPresent()) {
                                                    CalendarDay day = optional.get();
                                                    int indexOf = monthView.days.indexOf(day);
                                                    if (indexOf >= 0) {
                                                        // The old selection is cleared first; the child view
                                                        // at the day's index is taken as its cell, so
                                                        // children must be in the same order as days.
                                                        monthView.clearSelection();
                                                        monthView.selectDate(day, monthView.getChildAt(indexOf), 0, false);
                                                    }
                                                }
                                            }
                                            // The search stops at the first matching page even if
                                            // no day was selected there.
                                            break;
                                        }
                                    }
                                }
                                pendingDate = "";
                            }
                            return Unit.INSTANCE;
                        }));
                    }
                }
            }
            dateSelectListener = new DateSelectCallback() {
                @Override
                public void onDateSelected(CalendarDay date) {
                    Fragment parentFragment = getParentFragment();
                    PaintingTaskFragment paintingTaskFragment = parentFragment instanceof PaintingTaskFragment ? (PaintingTaskFragment) parentFragment : null;
                    if (paintingTaskFragment != null) {
                        ArrayList<PaintingTaskBrief> taskBriefs = paintingTaskFragment.getTaskBriefs();
                        // Takes the first brief for the tapped date that has a non-empty id; a
                        // date with no such brief does nothing.
                        PaintingTaskBrief targetTaskInfo = taskBriefs.stream().filter(
                                brief -> Intrinsics.areEqual(brief.getDate(), date.getDate()) && !StringUtils.isEmpty(brief.getId())
                        ).findFirst().orElse(null);
                        if (targetTaskInfo != null) {
                            // A finished task opens DailyImageDialog instead of selecting a day.
                            // The dialog receives the first unfinished brief with an id, or null
                            // if none exists. It also receives a BriefSelectCallback, so a choice
                            // made in the dialog sets pendingDate and notifies the parent.
                            if (targetTaskInfo.getExecuteStatus() == ExecuteStatus.Done) {
                                int REQUEST_CODE = DailyImageDialog.requestCode;
                                PaintingTaskBrief latestTaskInfo = taskBriefs.stream().filter(
                                        brief -> brief.getExecuteStatus() != ExecuteStatus.Done && !StringUtils.isEmpty(brief.getId())
                                ).findFirst().orElse(null);
                                DailyImageDialog dialog = new DailyImageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("latestTaskInfo", latestTaskInfo);
                                dialog.setArguments(bundle);
                                dialog.selectCallback = new BriefSelectCallback(CalendarBottomSheet.this, taskBriefs);
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                                dialog.show(childFragmentManager, "DailyImageDialog");
                                return;
                            }
                            // An unfinished task is kept for selection on the next
                            // achievement-data emission and reported with its index in taskBriefs.
                            pendingDate = targetTaskInfo.getDate();
                            Fragment currentParent = getParentFragment();
                            PaintingTaskFragment taskFragment = currentParent instanceof PaintingTaskFragment ? (PaintingTaskFragment) currentParent : null;
                            if (taskFragment != null) {
                                PaintingTaskFragment.TaskSelectListener selectListener = taskFragment.selectListener;
                                if (selectListener != null) {
                                    selectListener.onTaskSelected(taskBriefs.indexOf(targetTaskInfo), targetTaskInfo);
                                }
                            }
                        }
                    }
                }
            };
        }
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at
        // peek height.
        ViewParent viewParent = view.getParent();
        View parentView = viewParent instanceof View ? (View)viewParent : null;
        if (parentView != null) {
            BottomSheetBehavior.from(parentView).setState(3);
        }
    }

    /**
     * Returns the default locale's short name for a zero-based month, such as Jan for 0 in
     * English, or an empty string when none is available.
     */
    private static String getMonthText(int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, month);
        String displayName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        return displayName == null ? "" : displayName;
    }

}
