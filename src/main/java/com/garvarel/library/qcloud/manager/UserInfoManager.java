/*
 * Keeps the current UserInfo in memory only, so it is null in a new process until putUserInfo
 * runs; each put replaces the previous object.
 */
package com.garvarel.library.qcloud.manager;

import com.garvarel.library.qcloud.model.UserInfo;

/**
 * 当前用户，取自云端的用户信息
 */
public class UserInfoManager {

    private static UserInfoManager instance;
    private UserInfo userInfo;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    public void putUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
