/*
 * Annotation kept at run time for methods, carrying one optional string value that defaults to
 * empty.
 */
package com.music.per;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodTag {
    String value() default "";
}
