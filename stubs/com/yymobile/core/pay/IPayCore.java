// Stand-in for the host's pay core: records the balance queries {uid, money types}; the answer is the host's onQueryMoneyBalance event.
package com.yymobile.core.pay;

import java.util.ArrayList;
import java.util.List;

public class IPayCore {
    public final List<Object[]> balanceQueries = new ArrayList<>();

    public void queryMoneyBalance(long uid, List<Integer> moneyTypes) {
        balanceQueries.add(new Object[]{uid, moneyTypes});
    }
}
