// Stand-in for the host's sniper event annotation: a method that the generated $$EventBinder registers on a bus.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int busType() default 0;

    int scheduler() default 0;

    String busName() default "";
}
