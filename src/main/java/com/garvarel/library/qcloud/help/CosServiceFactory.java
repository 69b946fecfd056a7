/*
 * Builds a new CosXmlService for the given region on every call, using whatever COSConfigManager
 * holds at that moment.
 */
package com.garvarel.library.qcloud.help;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosServiceFactory {

    /**
     * 用COSConfigManager中的账号创建指定地域的COS服务
     */
    public static CosXmlService getCosXmlServiceWithProperWay(Context context, String region) {
        COSConfigManager config = COSConfigManager.getInstance();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(config.getAppid(), region)
                .builder();
        // Requests are signed with short-lived keys derived from the secret id and key, with a
        // duration of 300 seconds; later changes to COSConfigManager do not reach a service that
        // is already built.
        return new CosXmlService(context, serviceConfig,
                new ShortTimeCredentialProvider(config.getSecretId(), config.getSecretKey(), 300));
    }
}
