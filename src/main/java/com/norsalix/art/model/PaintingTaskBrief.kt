package com.norsalix.art.model

/** The short form of a catalogue task that lists and navigation carry. */
class PaintingTaskBrief(val id: String) {
  var title: String = ""
  /** True when the user owns this (user-made) task. */
  var ugcOwn: Boolean? = null
}
