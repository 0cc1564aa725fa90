// Stand-in for the host's core interface IActMedalCore.
package com.yy.mobile.ui.actmedal.core;

public interface IActMedalCore {
}
