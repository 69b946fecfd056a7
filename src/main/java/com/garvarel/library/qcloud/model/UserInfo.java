/*
 * Describes the current user, keyed by the device's ANDROID_ID, with a membership expiry time, and
 * serializes itself to JSON through Gson.
 */
package com.garvarel.library.qcloud.model;

import android.provider.Settings;

import com.garvarel.library.AppUtils;
import com.garvarel.library.utils.JsonUtils;

/**
 * 云端保存的用户信息，vipTime为会员到期时间(毫秒)，0为非会员
 */
public class UserInfo {

    private String id;
    private long vipTime;

    /**
     * 用户标识：设备的ANDROID_ID
     */
    public static String getkey() {
        // Read again on every call, through the application context from AppUtils.
        return Settings.Secure.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Builds a non-member record for this device: id from getkey and vipTime 0.
     */
    public static UserInfo getDefaultUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.id = getkey();
        userInfo.vipTime = 0L;
        return userInfo;
    }

    public String getId() {
        return id;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    @Override
    public String toString() {
        // Produces JSON with the keys id and vipTime; by default Gson leaves out an id that is
        // null.
        return JsonUtils.toJson(this);
    }
}
