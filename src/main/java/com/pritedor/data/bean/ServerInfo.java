/*
 * Holds one value, the server clock in milliseconds since the epoch, with a getter and a setter.
 */
package com.pritedor.data.bean;

/**
 * What the backend tells about itself: its clock (ms since the epoch).
 */
public class ServerInfo {
    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
