// Stand-in for the HeyTap host's user-task API: the treasure-box entry the host posts on RxBus when it changes.
package com.unionyy.mobile.heytap.api

data class EntryInfo(val id: String, val state: EntryState, val totalSec: Int, val currentSec: Int)
