// Stand-in for the host's private message in a channel.
package com.yy.mobile.liveapi.basechannel;

public class OneChatText {
}
