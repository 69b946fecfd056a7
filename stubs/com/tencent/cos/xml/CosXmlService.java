/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;

public class CosXmlService {

    private final File root;

    /**
     * Objects live in cos/REGION/BUCKET/KEY under the app's data folder, beside (not inside) its files.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        root = new File(context.getFilesDir().getParentFile(), "cos/" + config.getRegion());
    }

    public File getObjectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket), cosPath);
    }
}
