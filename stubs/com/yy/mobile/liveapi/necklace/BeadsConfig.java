// Stand-in for the host's necklace: the config it hands a bead factory.
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
}
