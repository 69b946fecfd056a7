/*
 * Fetches the server's current time in milliseconds from the Date header of a request to the
 * time_url string resource. The request runs off the main thread through UiKit's shared deferred
 * manager.
 */
package com.garvarel.library.api;

import com.garvarel.library.AppUtils;
import com.garvarel.library.R;
import com.garvarel.library.utils.UiKit;

import java.net.HttpURLConnection;
import java.net.URL;

import org.jdeferred.Promise;

public class NetworkTimeApi {

    /**
     * 服务器时间(毫秒)：time_url应答的Date头
     */
    public static Promise<Long, Throwable, Void> getServiceTime() {
        return UiKit.defer().when(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.getContext().getString(R.string.time_url)).openConnection();
            try {
                connection.setConnectTimeout(10000);
                // getResponseCode sends the request and reads the headers before getDate is
                // consulted.
                connection.getResponseCode();
                // getDate returns 0 when the header is missing; throwing here makes the promise
                // fail instead of resolving with 0.
                if (connection.getDate() == 0) {
                    throw new IllegalStateException("no Date header");
                }
                return connection.getDate();
            } finally {
                // Runs on both success and failure and releases the connection.
                connection.disconnect();
            }
        });
    }
}
