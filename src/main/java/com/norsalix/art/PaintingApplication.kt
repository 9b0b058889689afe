package com.norsalix.art

import android.app.Application

/** The app's Application (the manifest's android:name). */
class PaintingApplication : Application()
