/* Stand-in for OkGo's cache modes (see com.lzy.okgo.OkGo): requests always go to the network. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
