package com.tellevo.ads.common.module.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the variant of a module service implementation; an implementation without it is the
 * "default" one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceVariant {
    /**
     * RUNTIME retention lets the variant be read reflectively from the implementation class.
     */
    String variant() default "default";
}
