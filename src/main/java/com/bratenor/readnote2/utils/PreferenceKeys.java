package com.bratenor.readnote2.utils;

/**
 * 保存一些SharedPreferences Key的.
 */
public class PreferenceKeys {


    // 是否显示引导页
    public static final String KEY_IS_GUIDE = "isGuide";
    // 是否显示用户协议
    public static final String KEY_SHOW_USER_AGREEMENT = "showUserAgreement";

    // 阅读信息
    public static final String KEY_READING_INFO = "reading_info";


    //是否点击了给五星好评
    public static final String KEY_IS_GIVE_FIVE = "isGiveFive";


    /**
     * 记录是否选中所有笔记本的Key
     */
    public static final String KEY_CHECK_ALL_NOTEBOOK = "is_check_all_notebook";
}
