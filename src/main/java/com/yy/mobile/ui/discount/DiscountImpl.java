/*
 * A DartsTransfer subclass that implements IDiscountCore and adds no members.
 */
package com.yy.mobile.ui.discount;

import com.yy.android.sniper.api.darts.DartsTransfer;

public class DiscountImpl extends DartsTransfer implements IDiscountCore {
}
