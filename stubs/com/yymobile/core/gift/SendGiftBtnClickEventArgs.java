// Stand-in for the host's bus event posted when the user taps a gift panel's send button.
package com.yymobile.core.gift;

public class SendGiftBtnClickEventArgs {
}
