package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/** Typefaces loaded from the app's assets (fonts/NAME), each once; the default face when the app ships none. */
class TypefaceCache {
    companion object {
        private val cache = HashMap<String, Typeface>()

        fun getTypeface(context: Context, name: String): Typeface = cache.getOrPut(name) {
            if (context.assets.list("fonts")?.contains(name) == true) Typeface.createFromAsset(context.assets, "fonts/$name") else Typeface.DEFAULT
        }
    }
}
