// Stand-in for the athena Kotlin helper: sets a view's click listener.
package tv.athena.util.infix

import android.view.View

fun <T : View> T.click(block: (View) -> Unit): T {
    setOnClickListener { block(it) }
    return this
}
