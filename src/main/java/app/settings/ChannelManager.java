/*
 * Works out which distribution channel the installed app came from, keeps it in one shared
 * instance and saves it through PrefsManager. initChannel first loads the saved value and calls
 * resolveChannel only when that value is empty or "empty". resolveChannel tries the manifest
 * metadata, then Walle, ChannelReader, TurboHelper and VASDolly, and returns the first non-empty
 * result. setChannel then stores that result in memory and in preferences, and getChannel reports
 * "empty" while nothing is set.
 */
package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.monitor.payload.TurboHelper;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import channel.ChannelReader;

public class ChannelManager {
    public static final String CHANNEL_MAGIC = "ChannelMagic";
    
    // 默认渠道标识
    public  static final String DEFAULT_CHANNEL = "empty";
    
    public static ChannelManager INSTANCE = new ChannelManager();
    public String channel; // 当前渠道标识
    /**
     * Counted on the instance across all calls, so the retry limit is shared by every
     * readWalleChannel call rather than reset per call.
     */
    public int retryCount = 0; // 渠道号读取重试次数

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    // 获取渠道标识（自动填充空值为默认值）
    public String getChannel()
    {
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }
    
    // 传统ZIP渠道读取（已弃用）
    @Deprecated
    public final String readChannelFromZip(Context context) {
        String channel = null;

        ZipFile zipFile = null;
        String channelName = "";
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                // Only the first matching entry in the APK's zip listing is used; any later
                // channel files are ignored.
                if (name.startsWith("META-INF/channel_")) {
                    channelName = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For "META-INF/channel_store_x" the split gives ["META-INF/channel", "store", "x"], so
        // the channel is "store". With no match, channelName stays "", the split has length 1 and
        // the method returns null.
        String[] s = channelName.split("_");
        if (s.length >= 2) {
            channel = channelName.split("_")[1];
        }
        return channel;
    }
    
    // 使用Walle库读取渠道（带重试机制）
    public final String readWalleChannel(Context context) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        String channel = channelInfo != null ? channelInfo.getChannel() : null;
        if (channelInfo != null) {
            String[] s = channel.split("_");
            if (s.length >= 2) {
                // Keeps only the part after the first underscore: "a_b" becomes "b", while a value
                // with no underscore is returned unchanged.
                channel = channel.split("_")[1];
            }
        }

        // 空值重试（最多2次）
        if (TextUtils.isEmpty(channel)) {
            // The check uses the value before the increment, so counts 0 and 1 retry and 2 stops.
            // That allows at most three Walle reads over the instance's lifetime.
            if (retryCount++ < 2) {
                return readWalleChannel(context);
            }
        }
        return channel;
    }
    
    // 从应用元数据读取渠道
    public final String readChannelFromMetaData(Context context) {
        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // If the manifest has no meta-data, bundle is null and the resulting exception is
            // caught below, so the method returns null.
            channel = bundle.getString("CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }
    
    // 解析渠道（按优先级尝试多种方式）
    public String resolveChannel(Context context) {
        // 1. 优先尝试元数据
        String metaChannel = readChannelFromMetaData(context);
        if (!TextUtils.isEmpty(metaChannel)) {
            return metaChannel;
        }
        
        // 2. 次选Walle库
        String walleChannel = readWalleChannel(context);
        if (!TextUtils.isEmpty(walleChannel)) {
            return walleChannel;
        }
        
        // 3. 使用ChannelReader
        String eChannel = ChannelReader.getChannel(context);
        if (!TextUtils.isEmpty(eChannel)) {
            return eChannel;
        }
        
        // 4. 使用TurboHelper
        String turboChannel = TurboHelper.getChannel(context);
        if (!TextUtils.isEmpty(turboChannel)) {
            return turboChannel;
        }
        
        // 5. 使用VASDolly
        String dollyChannel = ChannelReaderUtil.getChannel(context.getApplicationContext());
        // VASDolly is the last source, so an empty result, or one equal to the literal checked
        // here, becomes "empty" rather than null.
        if (TextUtils.isEmpty(dollyChannel) || !TextUtils.isEmpty(dollyChannel) && "bytedance_hume".equals(dollyChannel)) {
            return "empty";
        }
        
        return dollyChannel;
    }
    
    // 初始化渠道
    public ChannelManager initChannel(Context context) {
        // A saved value wins. Sources are queried only on first run or after "empty" was stored.
        channel = PrefsManager.getInstance().getChannel();
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel))
            setChannel(resolveChannel(context));
        // Returns the shared instance so calls can be chained, for example
        // initChannel(ctx).getChannel().
        return INSTANCE;
    }
    public boolean isEmptyChannel() {
        return "empty".equals(getChannel());
    }

    // 设置渠道号
    public void setChannel(String channel)
    {
        // Empty or "empty" input is ignored, so an unresolved channel is never written over the
        // current value or saved to preferences.
        if (TextUtils.isEmpty(channel) || "empty".equalsIgnoreCase(channel)) return;
        this.channel = channel;
        PrefsManager.getInstance().setChannel(channel);
    }
}
