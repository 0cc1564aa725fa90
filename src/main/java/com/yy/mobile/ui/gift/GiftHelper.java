/*
 * Holds only ten int constants, 0 through 9, for the results of sending a free gift. 0 is named as
 * success and each other value as a separate refusal cause.
 */
package com.yy.mobile.ui.gift;

/**
 * 免费礼物赠送结果码
 */
public class GiftHelper {
    public static final int FREE_GIFT_PROPS_SUCCESSFUL = 0;
    public static final int FREE_GIFT_PROPS_SENDTOONESELF = 1;
    public static final int FREE_GIFT_PROPS_NOTONFIRSTMIC = 2;
    public static final int FREE_GIFT_PROPS_TICKET_NOTASINGER = 3;
    public static final int FREE_GIFT_PROPS_NO_BINDING = 4;
    public static final int FREE_GIFT_PROPS_PC_LIMIT = 5;
    public static final int FREE_GIFT_PROPS_TIME_LIMIT = 6;
    public static final int FREE_GIFT_PROPS_VOTE_PAUSE = 7;
    public static final int FREE_GIFT_PROPS_ACT_END = 8;
    public static final int FREE_GIFT_PROPS_NOT_ENOUGH = 9;
}
