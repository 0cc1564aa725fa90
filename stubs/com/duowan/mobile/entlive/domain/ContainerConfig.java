// Stand-in for the host's live-template framework: a container config, the key to a room's component list.
package com.duowan.mobile.entlive.domain;

public abstract class ContainerConfig {
}
