// Stand-in for the host's core error.
package com.yymobile.core;

public class CoreError {
}
