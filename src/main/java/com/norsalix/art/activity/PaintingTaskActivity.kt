/*
 * Builds and opens the painting screen. newIntent packs the task's id, the source and the module
 * and theme strings into the intent's extras. onCreate reads back only "task_id" and shows it as
 * the title, so newIntent and onCreate must agree on that key.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coloring.pages.color.games.by.number.R
import com.norsalix.art.model.PaintingTaskBrief

/** The painting screen: shows the task it was opened for. */
class PaintingTaskActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_painting_task)
    // The !! throws if the layout has no tv_task_title. A missing "task_id" extra leaves the title
    // empty.
    findViewById<TextView>(R.id.tv_task_title)!!.text = intent.getStringExtra("task_id")
  }

  companion object {
    const val ACTIVITY_TAG = "PaintingTaskActivity"

    @JvmStatic
    @JvmOverloads
    fun newIntent(context: Context, brief: PaintingTaskBrief, source: String, moduleKey: String = "",
                  themeKey: String = "", themeName: String = "", themeBrief: String = "",
                  themePreview: String = ""): Intent {
      // Every extra is put, even an empty one, so a reader gets "" rather than a missing key.
      return Intent(context, PaintingTaskActivity::class.java)
        .putExtra("task_id", brief.id)
        .putExtra("source", source)
        .putExtra("extra_module_key", moduleKey)
        .putExtra("extra_theme_key", themeKey)
        .putExtra("extra_theme_name", themeName)
        .putExtra("extra_theme_brief", themeBrief)
        .putExtra("extra_theme_preivew", themePreview)
    }
  }

  // For the posted progress label (DispatchRunnable4 4).
  /** The painting progress bar and its label, placed at half the filled length. */
  lateinit var progressBar: View
  lateinit var tvProgress: View
}
