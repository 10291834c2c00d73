/*
 * Shared event bus constants: a version number and an event key string.
 */
package com.pritedor.appbase.constants;

public interface BusConstants {
    int busVersion = 1;
    String eventBusCode = "event_bus_code";
}
