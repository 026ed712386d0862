package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection at runtime. A task class without it throws in the manager.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    // Higher runs first
    int priority();

    // A task that is not registered is left out of the manager
    boolean register() default true;

    // While this task acts, chopping is blocked
    boolean blocking() default false;
}
