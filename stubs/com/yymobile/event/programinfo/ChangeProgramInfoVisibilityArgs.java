// Stand-in for the host's event: show or hide the anchor panel.
package com.yymobile.event.programinfo;

public class ChangeProgramInfoVisibilityArgs {
    public final boolean isVisibile;

    public ChangeProgramInfoVisibilityArgs(boolean isVisibile) {
        this.isVisibile = isVisibile;
    }
}
