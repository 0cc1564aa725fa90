// Stand-in for the HeyTap host's user-task API: posted on RxBus to show or hide the treasure-box entry.
package com.unionyy.mobile.heytap.api

data class ShowEntryEvent(val show: Boolean)
