// Stand-in for the host's mobile-live state.
package com.yymobile.core.mobilelive;

public enum MobileLiveType {
    NOT_LIVING, LIVING
}
