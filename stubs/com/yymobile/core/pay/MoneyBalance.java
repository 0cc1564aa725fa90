// Stand-in for the host's money balance.
package com.yymobile.core.pay;

public class MoneyBalance {
    public long amount;
}
