/*
 * Plain mutable holder that pairs a counter with an on/off flag.
 */
package com.pritedor.appbase.model;

public class StatusFlags {
    public int count;
    public boolean enabled;
}
