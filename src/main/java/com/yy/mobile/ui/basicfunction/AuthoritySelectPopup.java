/*
 * Class with no fields or methods.
 */
package com.yy.mobile.ui.basicfunction;

public class AuthoritySelectPopup {
}
