package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the simple EventBus library: marks a method that receives events of its parameter's type and tag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /**
     * The library's annotation also takes a thread mode, which defaults to the main thread; this
     * one has only the tag.
     */
    String tag() default EventBus.DEFAULT_TAG;
}
