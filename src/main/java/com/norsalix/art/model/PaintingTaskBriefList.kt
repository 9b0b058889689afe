package com.norsalix.art.model

/** A page's tasks as it shows them. */
class PaintingTaskBriefList(val displayList: List<PaintingTaskBrief>?)
