/*
 * Groups the share link and the app credentials as interface constants, which WxShareHelper reads
 * for API registration and page links.
 */
package com.bratenor.readnote2.utils.config;

public interface ApiConstants {
    public static final String SHARE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.shuyou.book";
    public static final String APP_ID = "YOUR_APP_ID";//这里需要改成自己的AppID
    public static final String APP_SECRET = "YOUR_APP_SECRET";//这里需要改成自己的AppSecrect

}
