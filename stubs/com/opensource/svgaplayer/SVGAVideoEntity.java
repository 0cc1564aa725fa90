// Stand-in for the SVGA player's decoded animation.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
