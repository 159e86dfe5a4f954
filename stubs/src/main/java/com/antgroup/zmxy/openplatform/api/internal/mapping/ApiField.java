// Stand-in for the Zhima open-platform SDK's ApiField: names the reply key a field is filled from.
package com.antgroup.zmxy.openplatform.api.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {
    String value() default "";
}
