/*
 * An interface that declares no methods; DiscountImpl implements it.
 */
package com.yy.mobile.ui.discount;

public interface IDiscountCore {
}
