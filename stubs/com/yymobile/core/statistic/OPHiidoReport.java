// Stand-in for the host's OP statistics: counts the reports the plugin makes.
package com.yymobile.core.statistic;

public final class OPHiidoReport {
    public static int firstRechargeGiftPackClicks;

    private OPHiidoReport() {
    }

    public static void reportClickFirstRechargeGiftPack() {
        firstRechargeGiftPackClicks++;
    }
}
