// Stand-in for the host's public-screen message of an AR gift upgrade.
package com.yy.mobile.ui.gift.message;

import com.yymobile.core.channel.ChannelMessage;

public class ArGiftUpgradeMessage extends ChannelMessage {
}
