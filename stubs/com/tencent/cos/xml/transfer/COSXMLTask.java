/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the file when created; the listener is told the outcome when it is set.
 */
public abstract class COSXMLTask {

    private final CosXmlRequest request;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(String bucket, String cosPath, File from, File to, boolean fromStore) {
        request = new CosXmlRequest(bucket, cosPath);
        // Copies at once on the calling thread, unlike the COS SDK, whose transfers run in the
        // background; the outcome waits for the listener.
        try {
            if (fromStore && !from.isFile()) {
                serviceException = new CosXmlServiceException(404, "NoSuchKey: " + cosPath);
            } else {
                to.getParentFile().mkdirs();
                Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            clientException = new CosXmlClientException(e.toString());
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        if (clientException == null && serviceException == null) {
            listener.onSuccess(request, new CosXmlResult());
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
