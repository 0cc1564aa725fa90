// Stand-in for the host's core interface IAnchorLunMaiAuthCore.
package com.yymobile.core.anchorlunmaiauth;

public interface IAnchorLunMaiAuthCore {
}
