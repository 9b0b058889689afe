package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

/** The Easter event page; its go button (MultiActionClickListener 8) opens the task list on the Easter tab. */
public final class EasterEventFragment extends Fragment {
}
