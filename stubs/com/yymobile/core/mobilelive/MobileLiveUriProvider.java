// Stand-in for the host's mobile-live addresses.
package com.yymobile.core.mobilelive;

public class MobileLiveUriProvider {
    public static final String NOBLE_GIFT_INTRODUCTION_URL = "https://web.example/noble/gift_intro.html";
    public static final String LIVE_HOUR_RANK_URL = "https://web.example/hour_rank.html";
}
