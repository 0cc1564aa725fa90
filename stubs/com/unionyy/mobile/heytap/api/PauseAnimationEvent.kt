// Stand-in for the HeyTap host's user-task API: posted on RxBus to pause or resume the box's countdown.
package com.unionyy.mobile.heytap.api

data class PauseAnimationEvent(val pause: Boolean)
