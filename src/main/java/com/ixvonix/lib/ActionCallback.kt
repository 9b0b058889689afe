package com.ixvonix.lib

/** Told how an action the user was prompted about went. */
interface ActionCallback {
  fun onStart()
  fun onCancel()
  fun onComplete()
}
