package com.norsalix.art.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R

/** The jigsaw screen: shows the task it was opened for. */
class JigsawActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_painting_task)
    // If the task_id extra is missing, the title is left empty.
    findViewById<TextView>(R.id.tv_task_title)!!.text = intent.getStringExtra("task_id")
  }
}
