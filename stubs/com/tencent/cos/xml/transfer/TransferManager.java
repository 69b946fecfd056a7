/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        return new COSXMLDownloadTask(bucket, cosPath, service.getObjectFile(bucket, cosPath), new File(savePathDir, savedFileName));
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        // The uploadId is ignored here, unlike the COS SDK, which uses it to resume an upload.
        return new COSXMLUploadTask(bucket, cosPath, new File(srcPath), service.getObjectFile(bucket, cosPath));
    }
}
