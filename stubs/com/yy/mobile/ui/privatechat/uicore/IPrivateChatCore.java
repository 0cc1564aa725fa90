// Stand-in for the host's core interface IPrivateChatCore.
package com.yy.mobile.ui.privatechat.uicore;

public interface IPrivateChatCore {
}
