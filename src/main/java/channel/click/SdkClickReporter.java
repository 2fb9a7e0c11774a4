/*
 * Sends one click report to the server and handles its reply. As a ServerRequest, getUrl picks the
 * endpoint, getBody turns the pathInfo field into a JSON ClickRequest, and parseResponse maps the
 * reply text to a ClickResponse. onResult may put a prefixed fingerprint on the system clipboard
 * and then always tracks a c_re_re event. getBody dereferences pathInfo, so pathInfo and
 * invokeType must be set before the request runs; Pathfinder.startWithType sets both before
 * submitting it.
 */
package channel.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.config3.NamedValue;
import app.config3.ServerConfig;
import app.error.ExceptionHandler;
import app.json.JsonMapper;
import app.util.Logger;
import app.util.StringUtils;

import channel.core.ChannelConfig;
import channel.core.ClickProtocol;
import channel.core.SdkContext;
import channel.core.ServerRequest;
import channel.pathfinder.PathInfo;

import java.util.HashMap;

public final class SdkClickReporter extends ServerRequest {

    /**
     * Set by the caller before submission; getBody and the statistics in onResult both read it.
     */
    public PathInfo pathInfo;
    /**
     * Copied into the ivk_tp event parameter; Pathfinder.start passes 0 through startWithType.
     */
    public int invokeType;
    public ChannelConfig jsonBuilder = new ChannelConfig();

    public SdkClickReporter(Context context) {
        super(context);
    }

    /**
     * Returns null when the JSON cannot be parsed, after logging and reporting the error; onResult
     * accepts a null response and then skips the clipboard step.
     */
    public static ClickProtocol.ClickResponse parseActivateResponse(String responseStr) {
        try {
            return JsonMapper.fromJson(responseStr, ClickProtocol.ClickResponse.class);
        } catch (Exception e) {
            Logger.error("TAG", "parse activate response error", e);
            ExceptionHandler.reportFatal(e);
            return null;
        }
    }

    @Override
    public final String getBody() {
        PathInfo pathInfo = this.pathInfo;
        ClickProtocol.ClickInfo clickInfo = new ClickProtocol.ClickInfo();
        clickInfo.sourceChannel = pathInfo.sourceChannel;
        clickInfo.sourcePackage = pathInfo.sourcePackage;
        clickInfo.sourceDesc = pathInfo.sourceDesc;
        clickInfo.deepLink = pathInfo.deepLink;
        clickInfo.targetPackage = pathInfo.getTargetPackage();
        clickInfo.sourcePage = pathInfo.sourcePage;
        clickInfo.extra = pathInfo.extra;
        // The runtime's common parameters are handed to buildDeviceInfo and buildAppInfo to fill
        // the device and app sections.
        return buildRequestJson(clickInfo, ActivationRuntime.SingletonHolder.getInstance().getCommonParams());
    }

    /**
     * Any exception while assembling or serializing the request is logged and reported, and an
     * empty string is returned instead of throwing, so the body is then empty.
     */
    public final String buildRequestJson(ClickProtocol.ClickInfo clickInfo, HashMap<String, String> keyValuePairs) {
        String requestJson;
        try {
            ClickProtocol.ClickRequest clickRequest = new ClickProtocol.ClickRequest();
            clickRequest.clickInfo = clickInfo;
            clickRequest.deviceInfo = buildDeviceInfo(keyValuePairs);
            clickRequest.appInfo = buildAppInfo(keyValuePairs);
            ClickProtocol.SdkInfo sdkInfo = new ClickProtocol.SdkInfo();
            // The SDK section is fixed: platform android and the version string below go out with
            // each request.
            sdkInfo.platform = "android";
            sdkInfo.version = "1.1.0-SNAPSHOT";
            clickRequest.sdkInfo = sdkInfo;
            requestJson = JsonMapper.toJson(clickRequest);
        } catch (Exception e2) {
            Logger.error("TAG", "build click request json string error", e2);
            ExceptionHandler.reportFatal(e2);
            requestJson = "";
        }
        return requestJson;
    }

    @Override
    public final void onResult(Object obj, int i2) {
        // The cast assumes obj is a ClickResponse or null, matching what parseResponse returns; i2
        // is recorded as err_cd.
        ClickProtocol.ClickResponse localInfoResponse = (ClickProtocol.ClickResponse) obj;
        if (localInfoResponse != null
                && localInfoResponse.data != null && localInfoResponse.data.localInfo != null) {
            Logger.debug("ChannelSDK", "try to storeLocalInfo: writeLocal," + localInfoResponse.data.writeLocal);

            // Only the exact string true enables the clipboard write; any other value, including
            // null, skips it.
            if ("true".equals(localInfoResponse.data.writeLocal)) {
                // write copywriting into clipboard
                ClickProtocol.LocalInfo localInfo = localInfoResponse.data.localInfo;
                if (localInfo == null) {
                    Logger.debug("LocalInfoManager", "ship store, because of null localInfo");
                } else {
                    String copywriting = localInfo.fingerprint;
                    // A non-empty fingerprint gets the prefix, so abc is written as UCFP:abc; an
                    // empty one is written as it is.
                    if (!StringUtils.isEmpty(copywriting)) {
                        copywriting = "UCFP:" + copywriting;
                    }
                    Logger.debug("LocalInfoManager", "LocalInfoManager#store, try to set value in clipboard: " + copywriting);
                    // Uses the application context stored by Pathfinder.initialize2; when it is
                    // null nothing is written.
                    Context context = SdkContext.Holder.getInstance().context;

                    if (context != null) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            // Any Throwable from the clipboard call is only logged, so the
                            // statistics below still run.
                            try {
                                ClipData mClipData = ClipData.newPlainText("ChannelSDK", copywriting);
                                cm.setPrimaryClip(mClipData);
                                Logger.debug("ChannelSDK", "setClipboardTextToSystem, value: " + copywriting);
                            } catch (Throwable e) {
                                Logger.warn("ChannelSDK", "Throwable" + e.getMessage());
                            }
                        }
                    }
                }
            }
        }


        // 打点
        HashMap<String, String> params = ClickStatistics.buildParams(pathInfo);
        // The result event is tracked on every call, whether or not the response parsed;
        // String.valueOf sends a null writeLocal or fingerprint as the text null.
        params.put("ivk_tp", String.valueOf(invokeType));
        params.put("err_cd", String.valueOf(i2));
        if (localInfoResponse != null && localInfoResponse.data != null) {
            params.put("wt_lc", String.valueOf(localInfoResponse.data.writeLocal));
            params.put("ad_rt", String.valueOf(localInfoResponse.data.adResult));
            // fr_pt is added only when localInfo is present, unlike wt_lc and ad_rt, which only
            // need data.
            if (localInfoResponse.data.localInfo != null) {
                params.put("fr_pt", String.valueOf(localInfoResponse.data.localInfo.fingerprint));
            }
        }
        ActivationRuntime.SingletonHolder.getInstance().globalConfig.track("c_re_re", params);
    }

    @Override
    public final Object parseResponse(String s) {
        return parseActivateResponse(s);
    }

    @Override
    public final String getUrl() {
        // Use preset url if not provided
        NamedValue activeConfig = ActivationRuntime.SingletonHolder.getInstance().config;
        // A non-empty config value overrides the ServerConfig URL, so a value V yields
        // V/v2/sdkClick.
        String serverUrl = ServerConfig.getInstance().getUrl();
        if (activeConfig != null && !StringUtils.isEmpty(activeConfig.getValue())) {
            serverUrl = activeConfig.getValue();
        }
        return serverUrl + "/v2/sdkClick";
    }
}
