// Stand-in for the host's event: where activity pages go (mode 0 none, 1 default, 2 above marginBottom).
package com.yy.mobile.liveapi.revenue

data class WebViewLocationEventArgs(val locationMode: Int, val marginBottom: Int)
