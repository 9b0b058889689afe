/*
 * Delivers LiveData values to one of several activities and fragments, chosen by the integer
 * caseId given at construction. onChanged casts both the stored owner and the incoming value to
 * the types its case expects. An observer must therefore be built with an owner and registered on
 * a LiveData whose value type match that caseId, or a ClassCastException follows. Each branch
 * writes straight into the owner's public fields and adapters: it replaces selection sets, toggles
 * views, feeds adapters and logs analytics events. Resource values are handled by their
 * ResourceStatus, showing a loader, binding data or hiding views.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.CardEventListAdapter;
import com.norsalix.art.activity.fragment.ConfigFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.EventListAdapter;
import com.norsalix.art.activity.fragment.HintRewardFragment;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.TaskSelectFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.activity.fragment.PuzzleEventAdapter;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.GifInfo;
import com.norsalix.art.model.GifInfoList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RankingTaskList;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.view.ModuleThemeListAdapter;
import com.norsalix.art.view.PaintingTaskSearchAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Shared LiveData observer; {@link #caseId} selects which screen the update is delivered to.
 */
public final class ViewStateObserver implements Observer {
   /**
    * Selects the branch in onChanged; 1 to 15 pick a specific screen, and every other value,
    * including 0 or negatives, falls to the ConfigFragment branch.
    */
   public final int caseId;
   /**
    * The screen that receives updates; held as Object and cast per case, so its runtime type must
    * agree with caseId.
    */
   public final Object owner;

   /**
    * Stores the pairing without checking it, so a mismatched owner only fails later, inside
    * onChanged, with a ClassCastException.
    */
   public ViewStateObserver(Object owner, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
   }

   /**
    * Runs once per LiveData emission; each branch ends in break, so exactly one screen is updated
    * per call.
    */
   @Override
   public final void onChanged(Object value) {
      // Cached so the Resource branches can compare status by identity against these enum
      // constants.
      ResourceStatus loading = ResourceStatus.LOADING;
      ResourceStatus success = ResourceStatus.SUCCESS;
      switch (this.caseId) {
         case 1: {
            // Hint counter update: a null count is ignored, but a non-null count with an unbound
            // tvHintCount throws instead of being skipped.
            BadgeQuestActivity activity = (BadgeQuestActivity) this.owner;
            Integer hintCount = (Integer) value;
            int requestCode = BadgeQuestActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (hintCount != null) {
               hintCount.intValue();
               TextView tvHintCount = activity.tvHintCount;
               if (tvHintCount == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tvHintCount");
                  throw null;
               }

               // String.valueOf turns the boxed count into its decimal text, e.g. 12 becomes "12".
               tvHintCount.setText(String.valueOf(hintCount));
            }
            break;
         }
         case 2: {
            // Replaces the activity's whole selection with the emitted set rather than merging it.
            DailyDetailActivity activity = (DailyDetailActivity) this.owner;
            Set set = (Set) value;
            int requestCode = DailyDetailActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The clear runs before the null check on set, so a null emission leaves the selection
            // empty and then throws.
            activity.selectedIds.clear();
            Set selectedIds = activity.selectedIds;
            Intrinsics.checkNotNullExpressionValue(set, "set");
            selectedIds.addAll(set);
            break;
         }
         case 3: {
            // Unlike case 1, a missing tvDiamondCount is skipped silently here, so the update is
            // dropped before the view exists.
            DiamondRewardFinishActivity activity = (DiamondRewardFinishActivity) this.owner;
            Integer diamondCount = (Integer) value;
            int defaultMode = DiamondRewardFinishActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            TextView tvDiamondCount = activity.tvDiamondCount;
            if (tvDiamondCount != null) {
               tvDiamondCount.setText(String.valueOf(diamondCount));
            }
            break;
         }
         case 4: {
            // Mirrors the emitted set of in-progress task ids into processingTaskIds, replacing
            // any earlier contents.
            ThemeDetailActivity activity = (ThemeDetailActivity) this.owner;
            Set set = (Set) value;
            List<?> adLocationUnlock = ThemeDetailActivity.UNLOCK_AD_LOCATIONS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.processingTaskIds.clear();
            Set processingTaskIds = activity.processingTaskIds;
            Intrinsics.checkNotNullExpressionValue(set, "set");
            processingTaskIds.addAll(set);
            break;
         }
         case 5: {
            // Same replace-the-selection pattern as case 2, applied to the module event screen.
            ModuleEventDetailActivity activity = (ModuleEventDetailActivity) this.owner;
            Set set = (Set) value;
            int requestCode = ModuleEventDetailActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.selectedIds.clear();
            Set selectedIds = activity.selectedIds;
            Intrinsics.checkNotNullExpressionValue(set, "set");
            selectedIds.addAll(set);
            break;
         }
         case 6: {
            // Pushes the subscription flag into the theme list adapter; both reads of the adapter
            // throw if it has not been initialised yet.
            ModuleThemeActivity activity = (ModuleThemeActivity) this.owner;
            Boolean isSubscribed = (Boolean) value;
            int requestCode = ModuleThemeActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ModuleThemeListAdapter themeAdapter = activity.moduleThemeListAdapter;
            if (themeAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("moduleThemeListAdapter");
               throw null;
            }

            Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
            themeAdapter.subscribed = isSubscribed;
            RecyclerView.Adapter adapter = activity.moduleThemeListAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("moduleThemeListAdapter");
               throw null;
            }

            // Forces every visible row to rebind so items gated on the subscription flag redraw
            // with the new value.
            adapter.notifyDataSetChanged();
            break;
         }
         case 7: {
            // Search results: a null resource or a null status is ignored after logging, LOADING
            // shows the loader, SUCCESS binds results, and any other status resets the screen.
            SearchActivity activity = (SearchActivity) this.owner;
            Resource resource = (Resource) value;
            int requestCode = SearchActivity.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The log line tolerates a null resource, which is why every field access is guarded
            // here.
            LogUtils.debug("SearchActivity",
                  new StringBuilder().append("onChange, status: ").append(resource != null ? resource.status : null)
                  .append(", message: ").append(resource != null ? resource.message : null).append(", data: ")
                  .append(resource != null ? (SearchResult) resource.data : null).toString());
            if (resource != null) {
               ResourceStatus status = resource.status;
               if (status != null) {
                  SearchResult result = (SearchResult) resource.data;
                  if (status == loading) {
                     activity.showLoading();
                  } else if (status == success) {
                     List<PaintingTaskBrief> searchList;
                     if (result != null) {
                        searchList = result.getSearchList();
                     } else {
                        searchList = null;
                     }

                     List<PaintingTaskBrief> recList;
                     if (result != null) {
                        recList = result.getRecList();
                     } else {
                        recList = null;
                     }

                     // With no search hits and no recommendations, only the empty view is toggled.
                     // For example, keywords "cat" with both lists empty shows it, while null or
                     // "" keywords hide it.
                     if ((searchList == null || searchList.isEmpty())
                           && (recList == null || recList.isEmpty())) {
                        String keywords;
                        if (result != null) {
                           keywords = result.getKeywords();
                        } else {
                           keywords = null;
                        }

                        activity.setEmptyVisible(!(keywords == null || keywords.length() == 0));
                     } else {
                        // Non-empty results go to SearchDispatcher.dispatch together with a
                        // SearchCallback holding both lists, the activity and the full result.
                        SearchDispatcher instance = SearchDispatcher.INSTANCE;
                        SearchDispatcher.dispatch(true, new SearchCallback(searchList, recList, activity, result));
                     }
                  } else {
                     // Non-success, non-loading statuses reuse the empty-view rule from above.
                     String keywords;
                     if (result != null) {
                        keywords = result.getKeywords();
                     } else {
                        keywords = null;
                     }

                     activity.setEmptyVisible(!(keywords == null || keywords.length() == 0));
                     PaintingTaskSearchAdapter searchAdapter = activity.searchAdapter;
                     if (searchAdapter != null) {
                        // The adapter is given the keywords with both lists null, so it no longer
                        // holds earlier results.
                        searchAdapter.updateResults(result != null ? result.getKeywords() : null, null, null);
                     }
                  }
               }
            }
            break;
         }
         case 8: {
            // Hides the image video on a true emission; false leaves it as it is, so this branch
            // never makes the view visible again.
            TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.owner;
            Boolean hide = (Boolean) value;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // A null Boolean throws here before the if, since unboxing needs a value.
            Intrinsics.checkNotNullExpressionValue(hide, "it");
            if (hide) {
               View imageVideo = activity.getImageVideo();
               if (imageVideo != null) {
                  // 8 is View.GONE, so the view also stops taking layout space.
                  imageVideo.setVisibility(8);
               }
            }
            break;
         }
         case 9: {
            // Theme event list: unlike cases 7, 13 and 15, resource is used without a null check,
            // so a null emission throws at resource.data.
            ThemeEventFragment fragment = (ThemeEventFragment) this.owner;
            Resource resource = (Resource) value;
            String tag = ThemeEventFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            EventItemList eventItemList = (EventItemList) resource.data;
            List<EventItem> themeEventList;
            if (eventItemList != null) {
               themeEventList = eventItemList.getThemeEventList();
            } else {
               themeEventList = null;
            }

            LogUtils.debug(ThemeEventFragment.TAG,
                  new StringBuilder("onChange, status: ").append(resource.status).append(", message: ").append(resource.message)
                  .append(", data: ")
                  .append(themeEventList != null ? Integer.valueOf(themeEventList.size()) : null).toString());
            ResourceStatus status = resource.status;
            if (status != null) {
               // Branches on the enum's declaration position rather than on named constants.
               // Position 0 binds the list, position 1 calls refresh, position 2 shows the loader,
               // and any later position does nothing.
               int ordinal = status.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal == 2) {
                        View loadingView = fragment.loadingView;
                        if (loadingView == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                           throw null;
                        }

                        // 0 is View.VISIBLE.
                        loadingView.setVisibility(0);
                     }
                  } else {
                     fragment.refresh();
                  }
               } else if (themeEventList != null && !themeEventList.isEmpty()) {
                  CardEventListAdapter cardAdapter = fragment.cardEventListAdapter;
                  if (cardAdapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                     throw null;
                  }

                  Intrinsics.checkNotNullParameter(themeEventList, "eventItemList");
                  // The adapter keeps a reference to this list, so later changes to it show on the
                  // next rebind.
                  cardAdapter.items = themeEventList;
                  cardAdapter.notifyDataSetChanged();
                  View loadingView = fragment.loadingView;
                  if (loadingView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                     throw null;
                  }

                  loadingView.setVisibility(8);
                  // Logs one EventPage_Event_onCreate event per listed item, tagged as coming from
                  // "more" with type "puzzle". Three items give three events.
                  for (EventItem item : themeEventList) {
                     Bundle bundle = new Bundle();
                     bundle.putString("eventKey", item.getId());
                     bundle.putString("from", "more");
                     bundle.putString("type", "puzzle");
                     Unit unit = Unit.INSTANCE;
                     Analytics.logEvent(bundle, "EventPage_Event_onCreate");
                  }
               } else {
                  fragment.refresh();
               }
            }
            break;
         }
         case 10: {
            // Main event page; like case 9, resource is dereferenced without a null check, and the
            // same ordinal positions drive the branches.
            EventFragment fragment = (EventFragment) this.owner;
            Resource resource = (Resource) value;
            String tag = EventFragment.Companion.getTAG();
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            EventItemList eventItemList = (EventItemList) resource.data;
            List<EventItem> allEventList;
            if (eventItemList != null) {
               allEventList = eventItemList.getAllEventList();
            } else {
               allEventList = null;
            }

            LogUtils.debug(tag,
                  new StringBuilder("onChange, status: ").append(resource.status).append(", message: ").append(resource.message)
                  .append(", data: ")
                  .append(allEventList != null ? Integer.valueOf(allEventList.size()) : null).toString());
            ResourceStatus status = resource.status;
            if (status != null) {
               int ordinal = status.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     // The loader is shown only while no events are held, so a reload over already
                     // bound content does not cover it.
                     if (ordinal == 2 && fragment.getCurrentEventList().isEmpty()) {
                        View loadingView = fragment.loadingView;
                        if (loadingView == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                           throw null;
                        }

                        loadingView.setVisibility(0);
                     }
                  } else {
                     fragment.hideLoading();
                  }
               } else {
                  EventItemList data = (EventItemList) resource.data;
                  // Missing data, a null list or an empty list all just hide the loader, leaving
                  // the previously bound sections unchanged.
                  if (data != null && allEventList != null && !allEventList.isEmpty()) {
                     // When isEventListChanged reports no difference, rebinding and the analytics
                     // events are skipped entirely.
                     if (!fragment.isEventListChanged(allEventList)) {
                        fragment.hideLoading();
                     } else {
                        // The fragment's current list is replaced first, so isEventListChanged
                        // compares the next emission against this one.
                        fragment.getCurrentEventList().clear();
                        fragment.getCurrentEventList().addAll(allEventList);
                        List<EventItem> cardEventList = data.getCardEventList();
                        if (!cardEventList.isEmpty()) {
                           View cardEventContainer = fragment.cardEventContainer;
                           if (cardEventContainer == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("clCardEventContainer");
                              throw null;
                           }

                           cardEventContainer.setVisibility(0);
                           // The first card is bound as the featured card (second argument true),
                           // and the rest become history. For example, three cards bind item 0
                           // here and items 1 and 2 into the list below.
                           EventItem latestCard = CollectionsKt.first(cardEventList);
                           fragment.bindEventCard(latestCard, true);
                           Bundle bundle = new Bundle();
                           bundle.putString("eventKey", latestCard.getId());
                           bundle.putString("from", "latest");
                           bundle.putString("type", "card");
                           Unit unit = Unit.INSTANCE;
                           Analytics.logEvent(bundle, "EventPage_Event_onCreate");
                           if (cardEventList.size() > 1) {
                              // subList returns a view backed by cardEventList, not a copy, and
                              // the adapter holds that view.
                              List<EventItem> history = cardEventList.subList(1, cardEventList.size());
                              EventListAdapter cardAdapter = fragment.cardAdapter;
                              if (cardAdapter == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("cardEventListAdapter");
                                 throw null;
                              }

                              Intrinsics.checkNotNullParameter(history, "eventItemList");
                              cardAdapter.items = history;
                              cardAdapter.notifyDataSetChanged();
                              View rvCardEventList = fragment.rvCardEventList;
                              if (rvCardEventList == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("rvCardEventList");
                                 throw null;
                              }

                              rvCardEventList.setVisibility(0);
                              for (EventItem item : history) {
                                 Bundle historyBundle = new Bundle();
                                 historyBundle.putString("eventKey", item.getId());
                                 historyBundle.putString("from", "history");
                                 historyBundle.putString("type", "card");
                                 Unit historyUnit = Unit.INSTANCE;
                                 Analytics.logEvent(historyBundle, "EventPage_Event_onCreate");
                              }
                           } else {
                              // With a single card there is no history, so the list is hidden (8
                              // is View.GONE) while the featured card stays shown.
                              View rvCardEventList = fragment.rvCardEventList;
                              if (rvCardEventList == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("rvCardEventList");
                                 throw null;
                              }

                              rvCardEventList.setVisibility(8);
                           }
                        } else {
                           View cardEventContainer = fragment.cardEventContainer;
                           if (cardEventContainer == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("clCardEventContainer");
                              throw null;
                           }

                           // No cards at all hides the whole card section.
                           cardEventContainer.setVisibility(8);
                        }

                        List<EventItem> themeEventList = data.getThemeEventList();
                        if (!themeEventList.isEmpty()) {
                           View clThemeEventContainer = fragment.clThemeEventContainer;
                           if (clThemeEventContainer == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("clThemeEventContainer");
                              throw null;
                           }

                           clThemeEventContainer.setVisibility(0);
                           // The latest theme event is bound with false, choosing the non-card
                           // presentation in bindEventCard.
                           EventItem latestTheme = CollectionsKt.first(themeEventList);
                           fragment.bindEventCard(latestTheme, false);
                           Bundle bundle = new Bundle();
                           bundle.putString("eventKey", latestTheme.getId());
                           bundle.putString("from", "latest");
                           bundle.putString("type", "puzzle");
                           Unit unit = Unit.INSTANCE;
                           Analytics.logEvent(bundle, "EventPage_Event_onCreate");
                           // Unlike the card section, there is no size check here. With one theme
                           // event, subList(1, 1) is empty, so the adapter gets an empty list and
                           // no history events are logged.
                           List<EventItem> history = themeEventList.subList(1, themeEventList.size());
                           PuzzleEventAdapter themeAdapter = fragment.themeAdapter;
                           if (themeAdapter == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("themeEventListAdapter");
                              throw null;
                           }

                           Intrinsics.checkNotNullParameter(history, "eventItemList");
                           themeAdapter.items = history;
                           themeAdapter.notifyDataSetChanged();
                           for (EventItem item : history) {
                              Bundle historyBundle = new Bundle();
                              historyBundle.putString("eventKey", item.getId());
                              historyBundle.putString("from", "history");
                              historyBundle.putString("type", "puzzle");
                              Unit historyUnit = Unit.INSTANCE;
                              Analytics.logEvent(historyBundle, "EventPage_Event_onCreate");
                           }
                        } else {
                           View clThemeEventContainer = fragment.clThemeEventContainer;
                           if (clThemeEventContainer == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("clThemeEventContainer");
                              throw null;
                           }

                           clThemeEventContainer.setVisibility(8);
                        }

                        // handleArguments runs only after both sections are bound, so it sees the
                        // new content.
                        fragment.hideLoading();
                        fragment.handleArguments();
                     }
                  } else {
                     fragment.hideLoading();
                  }
               }
            }
            break;
         }
         case 11: {
            // Stores the subscription flag on the fragment and on its adapter, then redraws every
            // row.
            LocalTaskListFragment fragment = (LocalTaskListFragment) this.owner;
            Boolean isSubscribed = (Boolean) value;
            String tag = LocalTaskListFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
            boolean subscribed = fragment.subscribed = isSubscribed;
            LocalTaskListFragment.WorksAdapter taskAdapter = fragment.adapter;
            if (taskAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mPaintingTaskAdapter");
               throw null;
            }

            taskAdapter.subscribed = subscribed;
            taskAdapter.notifyDataSetChanged();
            break;
         }
         case 12: {
            // Same replace-the-selection pattern as case 2, for the task selection fragment.
            TaskSelectFragment fragment = (TaskSelectFragment) this.owner;
            Set set = (Set) value;
            String tag = TaskSelectFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedIds.clear();
            Set selectedIds = fragment.selectedIds;
            Intrinsics.checkNotNullExpressionValue(set, "set");
            selectedIds.addAll(set);
            break;
         }
         case 13: {
            // GIF hints: only SUCCESS with data or ERROR act; a null resource, a null status or
            // LOADING leave the player untouched.
            HintRewardFragment fragment = (HintRewardFragment) this.owner;
            Resource resource = (Resource) value;
            String tag = HintRewardFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (resource != null) {
               ResourceStatus status = resource.status;
               if (status != null) {
                  if (status == success) {
                     GifInfoList gifInfoList = (GifInfoList) resource.data;
                     if (gifInfoList != null) {
                        ImagePlayer player = fragment.imagePlayer;
                        if (player == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("imagePlayer");
                           throw null;
                        }

                        List<GifInfo> gifList = gifInfoList.getGifList();
                        // A null gif list skips the replacement, so the player keeps and replays
                        // whatever gifs it already held.
                        if (gifList != null) {
                           player.gifInfos.clear();
                           // The list is copied into a new ArrayList before being added, so the
                           // player does not share the resource's list.
                           player.gifInfos.addAll(CollectionsKt.toCollection(gifList, new java.util.ArrayList<>()));
                        }

                        if (!player.gifInfos.isEmpty()) {
                           player.view.setVisibility(0);
                        }

                        // These callbacks go to the listener set by an earlier delivery. The
                        // assignment at the end of this branch happens after the loop, so on the
                        // first delivery a null listener means no gif is reported.
                        for (GifInfo info : player.gifInfos) {
                           ImagePlayer.Listener listener = player.listener;
                           if (listener != null) {
                              listener.onGifLoaded(info.getReferenceKey(), info.getParentKey());
                           }
                        }

                        // Playback restarts from the first gif on every successful emission.
                        player.currentIndex = 0;
                        player.startPlayback();
                        DispatchClickListener clickListener = new DispatchClickListener(fragment, 10);
                        player.view.setOnClickListener(clickListener);
                        ImagePlayer.Listener imageListener = fragment.imageListener;
                        Intrinsics.checkNotNullParameter(imageListener, "listener");
                        player.listener = imageListener;
                     }
                  } else if (status == ResourceStatus.ERROR) {
                     ImagePlayer player = fragment.imagePlayer;
                     if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imagePlayer");
                        throw null;
                     }

                     // On error the view is hidden and the timer is cancelled and purged.
                     player.view.setVisibility(8);
                     player.timer.cancel();
                     player.timer.purge();
                  }
               }
            }
            break;
         }
         case 14: {
            // Same replace-the-selection pattern as case 2, for the painting task list.
            PaintingTaskListFragment fragment = (PaintingTaskListFragment) this.owner;
            Set set = (Set) value;
            String tag = PaintingTaskListFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.selectedIds.clear();
            Set selectedIds = fragment.selectedIds;
            Intrinsics.checkNotNullExpressionValue(set, "set");
            selectedIds.addAll(set);
            break;
         }
         case 15: {
            // Ranking list: LOADING shows the loader, and SUCCESS with a non-empty list hides it
            // and submits the list. Every other combination, such as ERROR or SUCCESS with no
            // resources, only hides the loader and keeps the adapter's previous contents.
            RankingFragment fragment = (RankingFragment) this.owner;
            Resource resource = (Resource) value;
            String tag = RankingFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (resource != null) {
               ResourceStatus status = resource.status;
               if (status != null) {
                  RankingTaskList rankingTaskList = (RankingTaskList) resource.data;
                  List<PaintingTaskBrief> resources;
                  if (rankingTaskList != null) {
                     resources = rankingTaskList.getResources();
                  } else {
                     resources = null;
                  }

                  if (status == loading) {
                     fragment.setLoadingVisible(true);
                  } else if (status == success && resources != null && !resources.isEmpty()) {
                     fragment.setLoadingVisible(false);
                     PaintingTaskListAdapter rankingAdapter = fragment.rankingContentAdapter;
                     if (rankingAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rankingContentAdapter");
                        throw null;
                     }

                     rankingAdapter.submitOriginList(resources);
                  } else {
                     fragment.setLoadingVisible(false);
                  }
               }
            }
            break;
         }
         default: {
            // Reached for any caseId outside 1 to 15. The value is cast to HashMap, so another
            // type throws, but its entries are never read: any emission clears isLoading.
            ConfigFragment fragment = (ConfigFragment) this.owner;
            HashMap map = (HashMap) value;
            String tag = ConfigFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.isLoading = false;
            break;
         }
      }
   }
}
