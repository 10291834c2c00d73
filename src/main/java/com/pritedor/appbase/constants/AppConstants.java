/*
 * Fixed application identifier and channel code kept as compile-time string constants.
 */
package com.pritedor.appbase.constants;

public class AppConstants {
    public static final String appId = "YOUR_APP_KEY";
    public static final String channelCode = "SC000";
}
