/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
