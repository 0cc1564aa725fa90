// Stand-in for the host's core interface ILiveTemplateActivityCore.
package com.yy.mobile.ui;

public interface ILiveTemplateActivityCore {
}
