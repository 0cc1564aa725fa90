// Stand-in for the host's Spdt flavour marker: the VIVO build of the host app.
package com.unionyy.mobile.spdt.annotation;

public class VIVO {
}
