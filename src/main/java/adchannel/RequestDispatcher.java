/*
 * Runs one ChannelRequest end to end. It builds the body, performs a blocking HTTP call with
 * 10-second timeouts, parses the response and sends the outcome back to the main thread. Each path
 * ends in exactly one deliverResult call carrying a status code: 0 for parsed data, 1 for no
 * response or a non-200 status, 2 for a parse failure, 3 for a blank body.
 */
package adchannel;

import app.device.Logger;
import app.device.StringUtils;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;

import threads.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestDispatcher {
    /**
     * Values accepted by the constructor to select the executor kind.
     */
    public static int SINGLE_POOL_TYPE = 1;
    public static int CACHED_POOL_TYPE = 0;
    public ExecutorService executor;

    /**
     * Any value other than the two pool types leaves executor null.
     */
    public RequestDispatcher(int i) {
        if (i == CACHED_POOL_TYPE) {
            executor = Executors.newCachedThreadPool();
        } else if (i == SINGLE_POOL_TYPE) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Static and blocking: it runs on the caller's thread, so it is meant to be called from
     * ChannelTask or another background thread, not the main thread.
     */
    static public void sendRequest(RequestDispatcher dispatcher, final ChannelRequest request) {
        Logger.logDebug("ChannelSDK", "server request url " + request.getUrl());
        // init json string
        final String body = request.getBody();

        // A blank body is reported as status 3, and no HTTP call is made.
        if (StringUtils.isBlank(body)) {
            dispatcher.deliverResult(request, null, 3);
            Logger.logError("ChannelSDK", "server request json string is empty");
            return;
        }
        Logger.logDebug("ChannelSDK", "server request body \n" + body);

        HttpRequest param = new HttpRequest(request.getUrl(), 1);
        param.connectTimeout = 10000;
        param.readTimeout = 10000;
        param.body = body;
        param.mode = request.mode;

        HttpResponse result = HttpClient.execute(param);

        // A missing response and a non-200 status both map to status 1, so the callback cannot
        // tell them apart.
        if (result == null) {
            dispatcher.deliverResult(request, null, 1);
        } else if (result.statusCode == 200) {
            String content = result.content;
            Logger.logDebug("ChannelSDK", "server response content " + "\n" + content);
            Object data = request.parseResponse(content);
            if (data == null) {
                Logger.logError("ChannelSDK", "http request error : " + "PARSE_ERROR ");
                dispatcher.deliverResult(request, null, 2);
            } else {
                Logger.logDebug("ChannelSDK", "parse response data success");
                dispatcher.deliverResult(request, data, 0);
            }
        } else {
            Logger.logError("ChannelSDK", "http request error : " + "NET_WORK_ERROR ");
            dispatcher.deliverResult(request, null, 1);
        }
    }

    /**
     * Type 2 in ThreadManager is the main handler, so notifyResult always runs on the main looper,
     * after sendRequest has returned.
     */
    public final void deliverResult(ChannelRequest request, Object t, int status) {
        ThreadManager.postTask(2, new Runnable() {
            public final void run() {
                request.notifyResult(t, status);
            }
        });
    }

}
