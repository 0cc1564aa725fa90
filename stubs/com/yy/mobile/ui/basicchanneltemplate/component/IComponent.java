// Stand-in for the host's live-template framework: a component that the template maker lays out in a room.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
    void setRoot(ComponentRoot root);

    ComponentRoot getRoot();
}
