// Stand-in for the host's core interface ILiveFilterCore.
package com.yy.mobile.ui.chatemotion.uicore;

public interface ILiveFilterCore {
}
