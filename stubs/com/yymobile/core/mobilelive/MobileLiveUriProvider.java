// Stand-in for the host's mobile-live addresses.
package com.yymobile.core.mobilelive;

public class MobileLiveUriProvider {
    public static final String NOBLE_GIFT_INTRODUCTION_URL = "https://web.example/noble/gift_intro.html";
}
