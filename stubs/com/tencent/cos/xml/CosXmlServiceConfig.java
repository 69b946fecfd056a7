/*
 * Stand-in for the Tencent COS SDK (not served): objects are files in a local folder.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private String region;

    public String getRegion() {
        return region;
    }

    public static class Builder {

        private final CosXmlServiceConfig config = new CosXmlServiceConfig();

        public Builder setAppidAndRegion(String appid, String region) {
            // The appid is ignored, unlike the COS SDK, which keeps it.
            config.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return config;
        }
    }
}
