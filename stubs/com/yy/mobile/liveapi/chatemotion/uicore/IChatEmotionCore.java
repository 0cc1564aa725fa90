// Stand-in for the host's core interface IChatEmotionCore.
package com.yy.mobile.liveapi.chatemotion.uicore;

public interface IChatEmotionCore {
}
