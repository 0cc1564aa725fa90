// Stand-in for the host's core interface ICommonWebDialogCore.
package com.yymobile.core.webdialog;

public interface ICommonWebDialogCore {
}
