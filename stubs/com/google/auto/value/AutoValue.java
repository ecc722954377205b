// Stand-in for the @AutoValue annotation of com.google.auto.value:auto-value-annotations (not on
// this build's class path). It only marks a class; the app ships its AutoValue_* classes itself.
package com.google.auto.value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoValue {
}
