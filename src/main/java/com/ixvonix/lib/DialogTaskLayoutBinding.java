/*
 * Holds the views of one inflated task dialog as final fields, so callers reach each view without
 * looking it up by id; an instance gets every view at construction and never changes afterwards.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/** The views of dialog_task_layout (view binding). */
public final class DialogTaskLayoutBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvSign;
    public final RecyclerView rvTask;
    public final SwitchCompat switchRemindMe;
    public final View vSignBg;

    /**
     * Stores each view exactly as given, without checking any of them for null.
     */
    public DialogTaskLayoutBinding(LinearLayout rootView, ImageView ivClose, RecyclerView rvSign, RecyclerView rvTask,
                                   SwitchCompat switchRemindMe, View vSignBg) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvSign = rvSign;
        this.rvTask = rvTask;
        this.switchRemindMe = switchRemindMe;
        this.vSignBg = vSignBg;
    }
}
