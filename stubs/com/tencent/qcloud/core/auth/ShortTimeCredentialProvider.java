/*
 * Stand-in for the Tencent COS SDK's credentials (not served): the local store needs no signing.
 */
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {

    /**
     * The credentials are ignored, unlike the COS SDK, which signs requests with them.
     */
    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
    }
}
