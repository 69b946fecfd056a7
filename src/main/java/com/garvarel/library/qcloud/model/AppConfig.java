package com.garvarel.library.qcloud.model;

/**
 * 云端app配置(appconfig-版本号)的内容
 */
public class AppConfig {
}
