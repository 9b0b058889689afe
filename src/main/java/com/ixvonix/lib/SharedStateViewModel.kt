package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the screens of one activity. [silentLiveData] is a signal that carries no content of its own:
 * a screen observes it only to keep it active while the screen lives.
 */
class SharedStateViewModel : ViewModel() {
  /**
   * Carries only Unit. Observers react to an emission, never to a value.
   */
  val silentLiveData = MutableLiveData<Unit>()
}
