// Stand-in for the host's http progress report.
package com.yy.mobile.http;

public class ProgressInfo {
}
