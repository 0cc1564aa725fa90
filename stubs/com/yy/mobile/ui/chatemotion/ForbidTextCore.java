// Stand-in for the host's core interface ForbidTextCore.
package com.yy.mobile.ui.chatemotion;

public interface ForbidTextCore {
}
