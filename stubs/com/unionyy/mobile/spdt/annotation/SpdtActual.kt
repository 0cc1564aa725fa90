// Stand-in for the host's Spdt: marks the implementation for the flavours named (none: the default flavour).
package com.unionyy.mobile.spdt.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SpdtActual(vararg val values: KClass<*> = [])
