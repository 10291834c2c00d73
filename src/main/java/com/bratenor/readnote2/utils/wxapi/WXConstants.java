/*
 * Supplies the app ID that WXEntryActivity uses for each API instance it creates, plus a share
 * link.
 */
package com.bratenor.readnote2.utils.wxapi;

/**
 * 
 * 微信分享接口,需要修改成自己的真实APP_ID
 */
public class WXConstants {
    public final static String APP_ID = "YOUR_APP_ID";
    public static final String SHARE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.shuyou.book";

}
