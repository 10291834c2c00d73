/*
 * Stores the signed-in user's profile fields and token in shared preferences under fixed keys
 * through SpUtils.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pritedor.data.bean.UserInfo;

public class UserPrefs {

	/**
	 * These keys are the stored preference names; CloudUploadListener reads the token by the same
	 * literal userToken.
	 */
	public static final String DEFAULT_EMPTY = "";
	public static final String KEY_FIRST = "first";
	public static final String KEY_AUTO_BACK = "autoBack";
	public static final String KEY_USER_TOKEN = "userToken";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_USER_HEAD = "userHead";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_SCORE = "score";
	public static final String KEY_VIP_TYPE = "vipType";
	public static final String KEY_VIP_STATE = "vipState";
	public static final String KEY_VIP_TOP = "vipTop";
	public static final String KEY_SEX = "sex";
	public static final String KEY_CITY = "city";
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY_TEXT = "city_text";
	public static final String KEY_PROVINCE_TEXT = "province_text";
	public static final String KEY_OPEN_TYPE = "openType";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_OPEN_DATE = "openDate";
	public static final String KEY_END_DATE = "endDate";
	public static final String KEY_JOIN_DATE = "joinDate";

	
	public static void saveUserInfo(Context context,UserInfo info) {
		// No user (sign-out) stores an empty profile.
		if (info == null) {
			info = new UserInfo();
		}
		SpUtils.put(context, KEY_USER_ID, info.getUserId());
		SpUtils.put(context, KEY_USER_HEAD, info.getAvatar());
		SpUtils.put(context, KEY_USER_NAME, info.getNickName());
        SpUtils.put(context, KEY_VIP_STATE, info.getVipFlag());
		// Sex is stored as 1 for M and 0 for anything else; an empty value leaves the stored one
		// unchanged.
		if (!TextUtils.isEmpty(info.getSex())) {
			SpUtils.put(context, KEY_SEX, "M".equals(info.getSex()) ? 1 : 0);
		}

        // Both an empty account and the literal string null are stored as an empty phone.
        if (TextUtils.isEmpty(info.getAccount())) {
			SpUtils.put(context, KEY_PHONE, "");
		}else if("null".equals(info.getAccount())){
            SpUtils.put(context, KEY_PHONE, "");
        }else {
            SpUtils.put(context, KEY_PHONE, info.getAccount());
        }
	}

	public static void saveUserInfoWithToken(Context context,UserInfo info, String token) {
		// The token is written first and the profile second, so a null info still saves the token
		// along with an empty profile.
		SpUtils.put(context, KEY_USER_TOKEN, token);
		saveUserInfo(context,info);
	}
}
