// Stand-in for the host's core interface ICommonFuncNoticeCore.
package com.yymobile.core.comfunctionnotice;

public interface ICommonFuncNoticeCore {
}
