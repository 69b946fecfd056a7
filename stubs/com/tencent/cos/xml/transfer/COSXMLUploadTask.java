/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml.transfer;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(String bucket, String cosPath, File from, File to) {
        super(bucket, cosPath, from, to, false);
    }
}
