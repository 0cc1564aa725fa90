// Stand-in for the host's core interface IPublicChatBroadcastCore.
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCore {
}
