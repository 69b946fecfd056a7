/*
 * Downloads the app configuration and the current user's info from a Tencent COS bucket into the
 * app's files directory, parses the JSON and hands the result to AppConfigManager or
 * UserInfoManager. One shared instance owns the CosXmlService and TransferManager, and every
 * transfer reports back through a CosXmlResultListener. After each successful download or upload
 * the local file is re-read from the same path the transfer used. When the user info object does
 * not exist on the server, a default one is written locally and uploaded.
 */
package com.garvarel.library.api;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.help.CosServiceFactory;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.MD5Utils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

import org.jdeferred.DoneCallback;

public class QServiceApi {

    /**
     * Created lazily by the synchronized getInstance, so the first caller on any thread builds it.
     */
    private static QServiceApi instance;
    private CosXmlService cosXmlService;
    private File downloadParentDir;
    private String currentConfigPath;
    private String currentUserInfoPath;
    private TransferManager transferManager;


    public QServiceApi() {
        downloadParentDir = AppUtils.getContext().getFilesDir();
        currentConfigPath = downloadParentDir.getPath() + File.separator + "show";
        // The file name is derived from UserInfo.getkey() through MD5Utils.getKey, the same
        // derivation QServiceCfg uses for the remote path, so one key maps to one local file and
        // one remote object.
        currentUserInfoPath = downloadParentDir.getPath() + File.separator + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());
        cosXmlService = CosServiceFactory.getCosXmlServiceWithProperWay(AppUtils.getContext(), QServiceCfg.region);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    public static synchronized QServiceApi getInstance() {
        if (null == instance) {
            instance = new QServiceApi();
        }
        return instance;
    }

    /**
     * 获取app配置文件
     */
    public void getAppConfig() {
        File file = new File(currentConfigPath);
        // Only the file name is passed, so the download lands at downloadParentDir/show, which is
        // exactly currentConfigPath, read back in onSuccess.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), QServiceCfg.configBucket, QServiceCfg.configCosPath
                , downloadParentDir.toString(), file.getName());

        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                try {
                    StringBuffer bSaved = FileUtils.readFile(currentConfigPath, "UTF-8");
                    String contentJson = bSaved.toString();
                    // An empty file leaves the previously stored config untouched, while a read or
                    // parse failure below replaces it with a default AppConfig.
                    if (!TextUtils.isEmpty(contentJson)) {
                        AppConfig appConfig = JsonUtils.getEntity(contentJson, AppConfig.class);
                        AppConfigManager.getInstance().putAppConfig(appConfig);
                    }
                } catch (Exception e) {
                    AppConfigManager.getInstance().putAppConfig(new AppConfig());
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failed download also stores a default AppConfig, so AppConfigManager still
                // gets a config when offline.
                AppConfigManager.getInstance().putAppConfig(new AppConfig());
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        File file = new File(currentUserInfoPath);
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), QServiceCfg.configBucket, QServiceCfg.userinfoCosPath
                , downloadParentDir.toString(), file.getName());

        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Read and parse errors are swallowed here, so a corrupt user file leaves
                // UserInfoManager unchanged.
                if (request != null) {
                    try {
                        StringBuffer bSaved = FileUtils.readFile(currentUserInfoPath, "UTF-8");
                        String contentJson = bSaved.toString();
                        if (!TextUtils.isEmpty(contentJson)) {
                            UserInfo userInfo = JsonUtils.getEntity(contentJson, UserInfo.class);
                            UserInfoManager.getInstance().putUserInfo(userInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Only an HTTP 404 from the service, meaning the object does not exist yet,
                // creates and uploads a default user; client errors and other status codes are
                // ignored.
                if (serviceException != null && serviceException.getStatusCode() == 404) {
                    uploadUserInfo(UserInfo.getDefaultUserInfo(),null);
                }
            }
        });
    }

    /**
     * 上传用户信息
     */
    public void uploadUserInfo(UserInfo userInfo, final CallBack callBack) {
        // The local file is overwritten before the upload starts, so it holds the new data even if
        // the upload then fails.
        FileUtils.writeFile(currentUserInfoPath,userInfo.toString());
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(QServiceCfg.configBucket, QServiceCfg.userinfoCosPath,
                currentUserInfoPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (request != null) {
                    try {
                        StringBuffer bSaved = FileUtils.readFile(currentUserInfoPath, "UTF-8");
                        String contentJson = bSaved.toString();
                        // If the file turns out empty, neither callback method is called.
                        if (!TextUtils.isEmpty(contentJson)) {
                            UserInfo userInfo = JsonUtils.getEntity(contentJson, UserInfo.class);
                            UserInfoManager.getInstance().putUserInfo(userInfo);
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.onFail(e);
                        }
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Without a request the callback hears nothing; when both exceptions are present
                // the client exception is passed on.
                if (request != null && callBack != null) {
                    callBack.onFail(exception != null ? exception : serviceException);
                }
            }
        });
    }

    /**
     * 检查vip[服务器时间作为标准时间]
     */
    public void checkVIP() {
        // getServiceTime returns a jdeferred promise; this callback runs only when it resolves,
        // receiving the server time.
        NetworkTimeApi.getServiceTime().done(new DoneCallback<Long>() {
            @Override
            public void onDone(Long result) {
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                if (userInfo != null && userInfo.getVipTime() - result < 0L) {
                }
            }
        });

    }


    /**
     * Reports the outcome of uploadUserInfo; a null callback is allowed and skipped.
     */
    public interface CallBack {

        void onSuccess();

        void onFail(Exception e);
    }
}
