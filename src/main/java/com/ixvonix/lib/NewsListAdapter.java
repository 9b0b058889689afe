/*
 * Adapter for a paged news feed that reads items from its own newsItems list, picks a holder class
 * by view type, attaches a type-specific click listener and logs a post-show analytics event on
 * bind. It also keeps heart and reward id lists, which syncLocalLists merges into JSON string
 * arrays stored in preferences. The heart list is exposed as the same object through getHeartIds,
 * so whatever is added to it there feeds what syncLocalLists later persists.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.coloring.pages.color.games.by.number.R;
import com.norsalix.art.activity.fragment.NewsFragmentListener;
import com.norsalix.art.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NewsListAdapter extends PagedListAdapter implements ActionClickListener.HeartList {
   @NotNull
   public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
      @Override
      public final boolean areItemsTheSame(Object oldItem, Object newItem) {
         NewsInfo oldInfo = (NewsInfo) oldItem;
         NewsInfo newInfo = (NewsInfo) newItem;
         return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
      }

      @Override
      public final boolean areContentsTheSame(Object oldItem, Object newItem) {
         NewsInfo oldInfo = (NewsInfo) oldItem;
         NewsInfo newInfo = (NewsInfo) newItem;
         return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
      }
   };
   @NotNull
   public final Context context;
   @NotNull
   public final NewsFragmentListener listener;
   /**
    * Backing list for the count, view type and binding; these overrides never consult the paged
    * list held by the superclass.
    */
   @NotNull
   public ArrayList<NewsInfo> newsItems = new ArrayList<>();
   /**
    * Ids that syncLocalLists merges into the stored heart list.
    */
   @NotNull
   public ArrayList<String> heartIds = new ArrayList<>();
   /**
    * Built by RewardIdsInitializer on the first getValue, which happens inside syncLocalLists.
    */
   @NotNull
   public final Lazy rewardIds$delegate = LazyKt.lazy(new RewardIdsInitializer(this));

   public NewsListAdapter(@NotNull FragmentActivity context, @NotNull NewsFragmentListener listener) {
      super(DIFF_CALLBACK);
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      // Counts newsItems, so the positions passed to the other overrides index into this same
      // list.
      return this.newsItems.size();
   }

   @Override
   public int getItemViewType(int position) {
      NewsInfo info = this.newsItems.get(position);
      int type;
      // A null slot falls back to the default RecyclerView type 0, which onCreateViewHolder maps
      // to EventHolder.
      if(info == null) {
         type = super.getItemViewType(position);
      } else {
         type = info.getType();
      }

      return type;
   }

   /**
    * Merges in-memory ids into two preference-backed JSON arrays and writes each array back only
    * if it gained an id. For example, a stored heart list ["a","b"] with heartIds ["b","c"] gives
    * missing ["c"], and ["a","b","c"] is saved. Missing ids are collected before any append, so an
    * id repeated in heartIds is appended twice. A missing preference parses as an empty array, and
    * any parse or serialize error is rethrown unchanged.
    */
   public final void syncLocalLists() {
      try {
         String heartJson = PrefsUtils.getString(this.context, "prefNewsHeartList");
         String emptyJson = "[]";
         List<String> list = LoganSquare.parseList(heartJson == null ? "[]" : heartJson, String.class);
         ArrayList<String> missingHeartIds = new ArrayList<>();
         for (String id : this.heartIds) {
            if(!list.contains(id)) {
               missingHeartIds.add(id);
            }
         }

         boolean rewardAdded = false;
         boolean added = false;
         for (String id : missingHeartIds) {
            list.add(id);
            added = true;
         }

         if(added) {
            String serialized = LoganSquare.serialize(list);
            Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localHeartList)");
            PrefsUtils.putString(this.context, "prefNewsHeartList", serialized);
         }

         // The reward list goes through the same collect-then-append steps against the lazily
         // built reward ids.
         String rewardJson = PrefsUtils.getString(this.context, "prefNewsGetRewardList");
         List<String> rewardList = LoganSquare.parseList(rewardJson != null ? rewardJson : emptyJson, String.class);
         ArrayList<String> rewardIds = (ArrayList<String>) this.rewardIds$delegate.getValue();
         ArrayList<String> missingRewardIds = new ArrayList<>();
         for (String id : rewardIds) {
            if(!rewardList.contains(id)) {
               missingRewardIds.add(id);
            }
         }

         for (String id : missingRewardIds) {
            rewardList.add(id);
            rewardAdded = true;
         }

         if(rewardAdded) {
            String serialized = LoganSquare.serialize(rewardList);
            Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localRewardList)");
            PrefsUtils.putString(this.context, "prefNewsGetRewardList", serialized);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The cast relies on onCreateViewHolder, which only creates NewsViewHolder or its subtypes.
      NewsViewHolder viewHolder = (NewsViewHolder)holder;
      NewsInfo info = this.newsItems.get(position);
      // A null item leaves the holder's previous text and listeners as they were.
      if(info != null) {
         viewHolder.contentView.setText(info.getContent());
         viewHolder.bind(info);
         // Each bind replaces the action listener with one that holds this holder, the item and
         // this adapter.
         viewHolder.actionView.setOnClickListener(new ActionClickListener(4, viewHolder, info, this));
         // The first matching instanceof test decides the item click listener; a holder that
         // matches none gets no item listener here.
         if(viewHolder instanceof EventHolder) {
            viewHolder.itemView.setOnClickListener(new OpenNewsClickListener(info, this, 0));
         } else if(viewHolder instanceof TaskHolder) {
            viewHolder.itemView.setOnClickListener(new ShareNewsClickListener(info, this, 0));
         } else if(viewHolder instanceof ProgressEventHolder) {
            viewHolder.itemView.setOnClickListener(new ViewClickHandler(20, info, this));
         } else if(viewHolder instanceof EventRewardHolder) {
            viewHolder.itemView.setOnClickListener(new ClaimNewsClickListener(info, this, 0));
         } else if(viewHolder instanceof EventClaimHolder) {
            viewHolder.itemView.setOnClickListener(new HeartNewsClickListener(26, info, this));
         } else if(viewHolder instanceof EventShareHolder) {
            viewHolder.itemView.setOnClickListener(new OpenNewsClickListener(info, this, 1));
         } else if(viewHolder instanceof TaskRewardHolder) {
            viewHolder.itemView.setOnClickListener(new ShareNewsClickListener(info, this, 1));
         } else if(viewHolder instanceof TaskClaimHolder) {
            viewHolder.itemView.setOnClickListener(new OnClickDispatcher(info, 26));
         } else if(viewHolder instanceof TaskShareHolder) {
            viewHolder.itemView.setOnClickListener(new ClaimNewsClickListener(info, this, 1));
         }

         // Logs a show event unless the view is already tagged "showed" and the id is
         // "invalid_id"; any other id logs on every bind, so a view tagged "showed" with id "p1"
         // still logs.
         if(!Intrinsics.areEqual(viewHolder.itemView.getTag(), "showed") || !Intrinsics.areEqual(info.getId(), "invalid_id")) {
            viewHolder.itemView.setTag("showed");
            Bundle bundle = new Bundle();
            bundle.putString("PostKey", info.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.logEvent(bundle, "Newspage_post_show");
         }
      }

   }

   @NotNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      NewsViewHolder holder;
      // View types 1 and 8 inflate the task layout; every other type, including unknown ones
      // handled by default, uses the event layout.
      switch(viewType) {
      case 0:
         holder = new EventHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 1:
         holder = new TaskHolder(ViewInflater.inflate(this.context, R.layout.layout_news_task_item, parent, false, "from(context).inflate(R.…task_item, parent, false)"));
         break;
      case 2:
         holder = new ProgressEventHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 3:
         holder = new EventRewardHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 4:
         holder = new EventClaimHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 5:
         holder = new EventShareHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 6:
         holder = new TaskRewardHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 7:
         holder = new PlainEventHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      case 8:
         holder = new TaskClaimHolder(ViewInflater.inflate(this.context, R.layout.layout_news_task_item, parent, false, "from(context).inflate(R.…task_item, parent, false)"));
         break;
      case 9:
         holder = new TaskShareHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      default:
         // Unknown types get the plain base holder instead of failing.
         holder = new NewsViewHolder(ViewInflater.inflate(this.context, R.layout.layout_news_event_item, parent, false, "from(context).inflate(R.…vent_item, parent, false)"));
         break;
      }

      return holder;
   }

   // Rethrows checked exceptions from parsing and serializing without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime and T is inferred as unchecked at the call site, so the
      // original throwable propagates as it is; the RuntimeException return type only lets callers
      // write throw.
      throw (T) thrown;
   }

   @NotNull
   @Override
   public ArrayList<String> getHeartIds() {
      // Returns the live list rather than a copy, so changes made through it are what
      // syncLocalLists merges.
      return this.heartIds;
   }
}
