/*
 * Filters a Resource of paged painting-task briefs down to those with task type 0 and a non-null
 * finished preview. It passes them to the StoreBannerView when at least three qualify. Being a
 * Kotlin Function1, it is run once per emitted Resource, for example through
 * LiveDataObserverWrapper.
 */
package com.norsalix.art.activity;

import androidx.paging.PagedList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.Resource;
import kotlin.Unit;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class BannerTaskFilter extends Lambda implements Function1 {
    public final StoreBannerView bannerView;

    public BannerTaskFilter(StoreBannerView storeBannerView) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument.
        super(1);
        this.bannerView = storeBannerView;
    }

    @Override
    public final Object invoke( Object t) {
        Resource resource = (Resource)t;
        PagedList pagedList = (PagedList) resource.data;
        ArrayList result;
        // When the Resource carries no data, both lists stay null and the banner is left
        // untouched.
        if (pagedList != null) {
            // Copies the paged list into a plain ArrayList so it can be iterated.
            ArrayList allTaskBriefs = (ArrayList) CollectionsKt.toCollection(pagedList, new ArrayList());
            result = new ArrayList();
            Iterator iterator = allTaskBriefs.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                PaintingTaskBrief brief = (PaintingTaskBrief)element;
                if (brief.getTaskType() == 0 && brief.getPreviewFinish() != null) {
                    result.add(element);
                }
            }
        } else {
            result = null;
        }

        ArrayList finishedTasks;
        if (result != null) {
            finishedTasks = new ArrayList();
            Iterator iterator = result.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                PaintingTaskBrief brief = (PaintingTaskBrief)element;
                if (brief.getTaskType() == 0 && brief.getPreviewFinish() != null) {
                    finishedTasks.add(element);
                }
            }
        } else {
            finishedTasks = null;
        }

        // Three or more qualifying tasks go to the banner; fewer leave it as it is.
        if (finishedTasks != null && finishedTasks.size() >= 3) {
            this.bannerView.setTaskList(finishedTasks);
        }

        // The returned Unit is only there to satisfy Function1, and callers discard it.
        return Unit.INSTANCE;
    }
}
