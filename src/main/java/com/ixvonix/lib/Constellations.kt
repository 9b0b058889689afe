package com.ixvonix.lib

import org.json.JSONObject

/**
 * The twelve constellations of the constellation event, in slot order: the ordinal is the slot (0 to 11) of the
 * constellation's view and of its task view on the event page.
 */
enum class Constellations {
  /**
   * Order matters: moving an entry moves its slot and the task it reads.
   */
  ARIES,
  TAURUS,
  GEMINI,
  CANCER,
  LEO,
  VIRGO,
  LIBRA,
  SCORPIO,
  SAGITTARIUS,
  CAPRICORN,
  AQUARIUS,
  PISCES;

  /**
   * taskId opens and parses the asset file again on every read; a missing key or a slot past the
   * set gives null.
   */
  companion object {
    /** The event's task set in assets/events/event_tasks.json. */
    const val TASK_SOURCE = "G23Y4ePCef"
  }

  /** The catalogue task of this constellation's slot (the event's task set, in order); null past the set's end. */
  val taskId: String?
    get() = JSONObject(Analytics.appContext.assets.open("events/event_tasks.json").bufferedReader().use { it.readText() })
      .optJSONArray(TASK_SOURCE)?.optString(ordinal)?.takeIf { it.isNotEmpty() }
}
