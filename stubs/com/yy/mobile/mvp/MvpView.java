// Stand-in for the host's MVP framework: a view that a presenter drives.
package com.yy.mobile.mvp;

public interface MvpView {
}
