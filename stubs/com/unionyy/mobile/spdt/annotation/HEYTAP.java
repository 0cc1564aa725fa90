// Stand-in for the host's Spdt flavour marker: the HEYTAP build of the host app.
package com.unionyy.mobile.spdt.annotation;

public class HEYTAP {
}
