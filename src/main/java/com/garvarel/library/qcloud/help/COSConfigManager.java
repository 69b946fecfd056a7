/*
 * Holds the app id and key pair that CosServiceFactory reads when it builds a COS service.
 */
package com.garvarel.library.qcloud.help;

/**
 * 腾讯云COS的账号配置
 */
public class COSConfigManager {

    private static COSConfigManager instance;
    /**
     * All three fields stay null until set, and they must be set before
     * getCosXmlServiceWithProperWay reads them.
     */
    private String appid;
    private String secretId;
    private String secretKey;

    /**
     * Created on first call; synchronized so that two threads cannot create two instances.
     */
    public static synchronized COSConfigManager getInstance() {
        if (instance == null) {
            instance = new COSConfigManager();
        }
        return instance;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
