// Stand-in for the host's annotation that keeps a class's names through obfuscation.
package com.yy.mobile.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface DontProguardClass {
}
