// Stand-in for the HeyTap host's user-task API: the state of the treasure-box entry.
package com.unionyy.mobile.heytap.api;

public enum EntryState {
    EMPTY, OPEN, CLOSE, TASK_LIST, TASK_LIST_WITH_DOT
}
