/*
 * Holds the COS bucket, region and object paths used by QServiceApi, and init() passes the app id
 * and credentials to COSConfigManager. The config path carries the app version code, so version 12
 * reads "appconfig-12", and each user's path is "user/" plus a key derived from UserInfo.getkey().
 */
package com.garvarel.library.qcloud;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppApplicationMgr;
import com.garvarel.library.qcloud.help.COSConfigManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.MD5Utils;
import com.tencent.cos.xml.common.Region;

public class QServiceCfg {

    /**
     * app进入的桶子
     */
    public static final String configBucket = "virtual-YOUR_APPID";

    /**
     * 腾讯服务器地址
     */
    public static final String region = Region.AP_Guangzhou.getRegion();

    /**
     * app配置桶子对象地址
     */
    public static final String configCosPath = "appconfig-" + AppApplicationMgr.getVersionCode(AppUtils.getContext());

    /**
     * 保存用户信息对象地址
     */
    public static final String userinfoCosPath = "user/" + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());

    private static final String appid = "";
    private static final String secretId = "";
    private static final String secretKey = "";

    /**
     * The app id is stored as is, while the secret id and key go through MD5Utils.convertMD5
     * first; the paths above are computed when the class loads, so AppUtils must already have a
     * context then.
     */
    public static void init() {
        COSConfigManager.getInstance().setAppid(appid);
        COSConfigManager.getInstance().setSecretId(MD5Utils.convertMD5(secretId));
        COSConfigManager.getInstance().setSecretKey(MD5Utils.convertMD5(secretKey));
    }

}
