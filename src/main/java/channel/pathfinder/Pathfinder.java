/*
 * Entry point of the channel module. initialize2 stores the application context, name and
 * activation config in shared singletons, configures the StatsClient and creates the single
 * Pathfinder; getInstance throws until then. getString and putString delegate storage to the
 * ActivationRuntime holder. startWithType validates a PathInfo, queues a SdkClickReporter on the
 * host's executor, then reports an apply or a download according to the host's checks and the
 * registered Checker.
 */
package channel.pathfinder;

import android.content.Context;
import android.content.IntentFilter;

import app.config3.KeyValueStore;
import app.config3.NamedValue;
import app.config3.ServerConfig;
import app.thread.TaskRunner;
import app.util.Logger;
import app.util.StringUtils;

import channel.click.ActivationRuntime;
import channel.click.ClickStatistics;
import channel.click.SdkClickReporter;
import channel.core.RequestExecutor;
import channel.core.SdkContext;
import channel.stats.StatsClient;

public class Pathfinder extends KeyValueStore {

    public static Pathfinder instance;
    public Pathfinder(Context context) {
        super(context);
    }

    public static Pathfinder getInstance() {
        if (instance == null) {
            throw new NullPointerException("Pathfinder instance is not created yet ,Make sure you have initialised Pathfinder. [Consider Calling initialize(Context ctx) if you still have issue.]");
        }
        return instance;
    }

    /**
     * Null arguments throw NullPointerException before any shared state is changed.
     */
    public static void initialize2(Context context, NamedValue config) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        if (config == null) {
            throw new NullPointerException("ActivationConfig is null");
        }

        SdkContext.Holder.getInstance().context = context.getApplicationContext();
        SdkContext.Holder.getInstance().name = config.getName();
        ActivationRuntime.SingletonHolder.getInstance().config = config;

        // Same rule as SdkClickReporter.getUrl: a non-empty config value replaces the ServerConfig
        // URL, and the result becomes the StatsClient's server URL.
        String serverUrl = ServerConfig.getInstance().getUrl();
        if (!StringUtils.isEmpty(config.getValue())) {
            serverUrl = config.getValue();
        }
        StatsClient sdkConfig = ActivationRuntime.SingletonHolder.getInstance().globalConfig;
        boolean enabled = config.isEnabled();
        String name = config.getName();
        StatsClient.Settings settings = sdkConfig.settings;
        settings.enabled = enabled;
        // Like the fields above, this stores the application context.
        settings.context = context.getApplicationContext();
        settings.name = name;
        settings.serverUrl = serverUrl;

        // Repeated calls refresh the stored settings and config but keep the first Pathfinder
        // instance.
        if (instance == null) {
            instance = new Pathfinder(context.getApplicationContext());
        }

    }

    /**
     * Values are kept in the ActivationRuntime holder, not in this store itself.
     */
    @Override
    public String getString(String key) {
        return ActivationRuntime.SingletonHolder.getInstance().getValue(key);
    }

    @Override
    public void putString(String key, String value) {
        ActivationRuntime.SingletonHolder.getInstance().putValue(key, value);
    }

    public com.uc.channelsdk.adhost.a.a_2 adHost = new com.uc.channelsdk.adhost.a.a_2(context);

    /**
     * start always uses invoke type 0, so the type-1 early return in startWithType never applies
     * to it.
     */
    public boolean start(PathInfo pathInfo) {return startWithType(pathInfo, 0);}

    /**
     * Consulted only when apkUrl is non-empty and the host's earlier checks failed; its result is
     * returned from startWithType and reported as dl_ht_ap_suc.
     */
    public interface Checker {
        boolean check(PathInfo pathInfo);
    }

    /**
     * Stores the checker on the host; with no checker set, the final step yields false.
     */
    public void setListener(Checker listener) {
        adHost.b = listener;
    }

    // Reports the click, then tries to open the target app, falling back to a download.
    public boolean startWithType(PathInfo pathInfo, int type) {
        com.uc.channelsdk.adhost.a.a_2 host = adHost;
        boolean valid;
        // A null PathInfo or an empty target package returns false before any request is queued or
        // event tracked.
        if (pathInfo != null) {
            if (!StringUtils.isEmpty(pathInfo.getTargetPackage())) {
                valid = true;
            } else {
                Logger.warn("ChannelSDK", "target package name is empty");
                valid = false;
            }
        } else {
            valid = false;
        }
        if (!valid) {
            return false;
        }
        SdkClickReporter reporter = new SdkClickReporter(host.a);
        reporter.pathInfo = pathInfo;
        reporter.invokeType = type;
        RequestExecutor requestExecutor = host.d;
        // The click report is queued before the local checks, so it is submitted whichever branch
        // follows.
        requestExecutor.executor.submit(new RequestExecutor.RequestTask(requestExecutor, reporter));
        // A true host.b result counts as applied: an apply event is tracked and true returned.
        if (host.b(pathInfo)) {
            ClickStatistics.reportApply(pathInfo, type);
            return true;
        }
        // Type 1 stops here with false, without registering the receiver or tracking a download
        // event.
        if (type == 1) {
            return false;
        }
        // Keeps the PathInfo on the host, then registers the package-added receiver only while
        // host.e is false, setting it so later calls skip registration.
        host.f = pathInfo;
        if (!host.e) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addDataScheme("package");
            host.a.registerReceiver(host.c_3, filter);
            host.e = true;
        }
        TaskRunner.remove(host.g);
        TaskRunner.post(host.g);
        // A true host.c result is reported as a download with dl_mk_suc true and returns true.
        if (host.c(pathInfo)) {
            ClickStatistics.reportDownload(pathInfo, true, false);
            return true;
        }
        Checker checker;
        boolean handled;
        // The Checker runs only when apkUrl is non-empty and a checker is set; otherwise handled
        // is false and a failed download is reported.
        if (!StringUtils.isEmpty(pathInfo.apkUrl) && (checker = host.b) != null) {
            handled = checker.check(pathInfo);
        } else {
            handled = false;
        }
        ClickStatistics.reportDownload(pathInfo, false, handled);
        return handled;
    }
}
