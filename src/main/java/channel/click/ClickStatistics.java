/*
 * Builds the shared event parameters from a PathInfo and tracks apply and download events through
 * the runtime's StatsClient. SdkClickReporter reuses buildParams for its own result event.
 */
package channel.click;

import app.util.StringUtils;

import channel.pathfinder.PathInfo;

import java.util.HashMap;

public final class ClickStatistics {

    public static HashMap<String, String> buildParams(PathInfo pathInfo) {
        HashMap<String, String> params = new HashMap<>();

        // A null PathInfo yields an empty map, so callers still send their event with only the
        // keys they add.
        if (pathInfo != null) {
            params.put("dp_lk", pathInfo.deepLink);

            params.put("tgt_pkg", pathInfo.getTargetPackage());

            // Check whether market download link is empty
            params.put("us_mk_dl", String.valueOf(!StringUtils.isEmpty(pathInfo.marketUrl)));
        }
        return params;
    }

    public static void reportApply(PathInfo pathInfo, int type) {
        HashMap<String, String> params = buildParams(pathInfo);
        params.put("ivk_tp", String.valueOf(type));
        ActivationRuntime.SingletonHolder.getInstance().globalConfig.track("c_st_ap", params);
    }

    public static void reportDownload(PathInfo pathInfo, boolean success, boolean htApSuccess) {
        HashMap<String, String> params = buildParams(pathInfo);
        // startWithType passes (true, false) after a successful host.c check, or (false, handled)
        // with the Checker's result.
        params.put("dl_mk_suc", String.valueOf(success));
        params.put("dl_ht_ap_suc", String.valueOf(htApSuccess));
        ActivationRuntime.SingletonHolder.getInstance().globalConfig.track("c_st_dl", params);
    }
}
