package org.bukkit.event;

import java.lang.annotation.*;

/** Stand-in for the Paper server: marks a listener's method that handles an event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
