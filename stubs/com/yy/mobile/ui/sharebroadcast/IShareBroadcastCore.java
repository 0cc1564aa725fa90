// Stand-in for the host's core interface IShareBroadcastCore.
package com.yy.mobile.ui.sharebroadcast;

public interface IShareBroadcastCore {
}
