package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R

/** The launcher screen: hosts the home tabs (Discover, Events, My works) in its container. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
