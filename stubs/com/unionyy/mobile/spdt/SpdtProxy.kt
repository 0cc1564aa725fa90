// Stand-in for the host's Spdt: a property delegate that resolves the flavour's implementation on first read.
package com.unionyy.mobile.spdt

import kotlin.reflect.KProperty

class SpdtProxy<T : Any>(private val clz: Class<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = Spdt.of(clz)
}
