/*
 * Sets activity_main and nothing else; it adds no fragment of its own.
 */
package app.lapaktetangga.android.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.lapaktetangga.android.R

/** A plain host whose screens stack in frame_container. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
