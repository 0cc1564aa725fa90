// Stand-in for the host's kinds (A/B experiment) framework: the marker of an experiment's variant.
package com.duowan.mobile.main.kinds;

public interface Kind {
}
