// Stand-in for the HeyTap host's user-task API: opens the host's "my task" dialog; records each request.
package com.unionyy.mobile.heytap.api

import android.content.Context

class UserTaskApi {
    /** The dialogs asked for: [id, state, currentSec]. */
    val myTaskDialogs = mutableListOf<List<Any>>()

    fun showMyTaskDialog(context: Context, id: String, state: EntryState, currentSec: Int) {
        myTaskDialogs.add(listOf(id, state, currentSec))
    }
}
