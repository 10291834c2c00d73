/* Stand-in for the Ping++ SDK's HTTP callback (see PingppLog). */
package com.pingplusplus.android;

public interface PingppHttpCallback {
    void onResponse(PingppResponse response);
}
