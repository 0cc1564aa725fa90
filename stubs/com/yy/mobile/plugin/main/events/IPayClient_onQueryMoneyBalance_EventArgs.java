// Stand-in for the host's bus event IPayClient.onQueryMoneyBalance.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.pay.MoneyBalance;

public class IPayClient_onQueryMoneyBalance_EventArgs {
    private final int result;
    private final MoneyBalance moneyBalance;

    public IPayClient_onQueryMoneyBalance_EventArgs(int result, MoneyBalance moneyBalance) {
        this.result = result;
        this.moneyBalance = moneyBalance;
    }

    public int getResult() {
        return result;
    }

    public MoneyBalance getMoneyBalance() {
        return moneyBalance;
    }
}
