/*
 * Attributes network traffic to a chosen uid for traffic statistics, both per thread and per
 * socket. getUid resolves a uid and caches it, using a preferred package name if one is set and
 * the app's own package otherwise. executeCommand sets the preferred uid or package name from text
 * commands. setTraffic picks the uid and applies it together with a fixed tag to the calling
 * thread, and clearTraffic undoes that. Native code wraps a raw descriptor with createFd, tags it
 * with startTag and endTag, and closes it with destroyFd; on API 28 and above public TrafficStats
 * calls are used, and below that reflection on NetworkManagementSocketTagger.
 */
package org.webrtc.privilin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.zallenor.CalledByNative;
import org.zallenor.Logging;

public class TrafficStatsHelper {
  private final static int kVIVO_TAG = 268435201;
  private final static String TAG = "traffic";

  /**
   * Set only by executeCommand; getUid tries it first when it is non-null and non-empty.
   */
  private static String mPreferPackageName = null;
  /**
   * Zero means unset; any non-zero value overrides both the cached package uid and the native uid
   * in setTraffic.
   */
  private static int mPreferUid = 0;
  /**
   * Cache filled by getUid and read by setTraffic; it stays 0 until a lookup finds a uid.
   */
  private static int mJavaPackageUid = 0;

  public static int getUid(Context ctx){
    try {
      String packageName = "";
      int preferUid = 0;
      if (mPreferPackageName != null && mPreferPackageName.length()>0){
        preferUid = PackageUtils.getUid(ctx, mPreferPackageName);
        packageName = mPreferPackageName;
        Logging.i(TAG, "getUid packageName:" + packageName + ",uid:" + preferUid);
      }
      // A preferred package that is not installed gives 0 from PackageUtils.getUid, so the lookup
      // falls back to the app's own package.
      if (preferUid == 0){
        Logging.i(TAG, "getUid packageName:" + "self");
        packageName = PackageUtils.getPackageName(ctx);
        preferUid = PackageUtils.getUid(ctx, packageName);
      }
      mJavaPackageUid = preferUid;

      Logging.i(TAG, "getUid java uid:" + mJavaPackageUid);
    } catch (Exception e) {
      Logging.i(TAG, "getUid java ex:" + e.toString());
    }
    // If the lookup throws, the cache keeps its earlier value and that value is returned.
    return mJavaPackageUid;
  }

  public static boolean executeCommand(String cmd) {
    if(cmd==null){
      return false;
    }

    Logging.i(TAG, "executeCommand:" + cmd);
    if(cmd.startsWith("setUid:")){
      int value = 0;
      try {
        // For example, "setUid:10123" gives 10123; non-numeric text leaves value at 0 and
        // mPreferUid unchanged; "setUid:-5" stores -5 but returns false.
        value = Integer.parseInt(cmd.replace("setUid:",""));
        mPreferUid = value;
      } catch (Exception e) {
        Logging.i(TAG, "executeCommand:" + cmd);
      }
      return value > 0;
    }else if(cmd.startsWith("setPackageName:")){
      try {
        // An empty payload stores "", which getUid treats the same as no preferred package.
        mPreferPackageName = cmd.replace("setPackageName:","");
        return true;
      } catch (Exception e) {
        Logging.i(TAG, "executeCommand:" + cmd);
        return false;
      }
    }else {
      return false;
    }
  }

  @CalledByNative
  public static void clearTraffic() {
    Logging.i(TAG, "clearTraffic");
    try {
      if (android.os.Build.VERSION.SDK_INT >= 28) {
        TrafficStats.clearThreadStatsUid();
        TrafficStats.clearThreadStatsTag();
      }else{
        Class<?> trafficStats = Class.forName("com.android.server.NetworkManagementSocketTagger");
        Method method = trafficStats.getMethod("setThreadSocketStatsUid", new Class[]{int.class});
        // Passing -1 clears the thread uid on the reflective path, mirroring clearThreadStatsUid.
        method.invoke(null, -1);
        Method method1 = trafficStats.getMethod("setThreadSocketStatsTag", new Class[]{int.class});
        method1.invoke(null, -1);
      }
    }catch (Exception e){
      Logging.w(TAG, "clearTraffic ex:" + e.toString());
    }
  }

  @CalledByNative
  public static boolean setTraffic(int nativeUid) {
    // Priority is preferred uid, then cached package uid, then nativeUid; for example 0, 10100 and
    // 10200 resolve to 10100.
    int uid = mPreferUid != 0 ? mPreferUid : (mJavaPackageUid!=0?mJavaPackageUid:nativeUid);
    Logging.i(TAG, "setTraffic uid:" + uid
            + ",preferUid:" + mPreferUid
            + ",PackageUid:" + mJavaPackageUid
            + ",nativeUid:" + nativeUid);
    try {
      if (android.os.Build.VERSION.SDK_INT >= 28) {
        Logging.i(TAG, "setThreadStatsUid uid:" + uid);
        // Thread stats settings apply only to the calling thread, so this must run on the thread
        // whose sockets are tagged afterwards.
        TrafficStats.setThreadStatsUid(uid);
        TrafficStats.setThreadStatsTag(kVIVO_TAG);
      }else {
        Logging.i(TAG, "setThreadSocketStatsUid uid:" + uid);
        Class<?> trafficStats = Class.forName("com.android.server.NetworkManagementSocketTagger");
        Method method = trafficStats.getMethod("setThreadSocketStatsUid", new Class[]{int.class});
        method.invoke(null, uid);
        Method method1 = trafficStats.getMethod("setThreadSocketStatsTag", new Class[]{int.class});
        method1.invoke(null, kVIVO_TAG);
      }
      // Returns false whenever any step throws, for example when the reflective class or method
      // cannot be found.
      return true;
    } catch (Exception e) {
        Logging.w(TAG, "setTraffic ex:" + e.toString());
      return  false;
    }
  }

  @CalledByNative
  public static ParcelFileDescriptor createFd(int fd) {
    try {
      Logging.i(TAG, "createFd fd:" + fd);
      // fromFd duplicates the descriptor, so the native descriptor stays open after destroyFd
      // closes this wrapper; returns null on failure.
      ParcelFileDescriptor socketTag = ParcelFileDescriptor.fromFd(fd);
      return socketTag;
    } catch (Exception e) {
      Logging.i(TAG, "createFd ex:" + e.toString());
    }
    return null;
  }

  @CalledByNative
  public static void destroyFd(ParcelFileDescriptor socketTag) {
    try {
      Logging.i(TAG, "destroyFd ");
      if (null != socketTag) {
        // Closes only the duplicate created by createFd.
        socketTag.close();
      }
    } catch (Exception e) {
      Logging.i(TAG, "destroyFd ex:" + e.toString());
    }
  }

  @CalledByNative
  public static boolean startTag(ParcelFileDescriptor socketTag){
    Logging.i(TAG, "startTag ");
    if (null == socketTag) {
      return false;
    }
    try {
      // Tagging uses the uid and tag currently set on this thread, so setTraffic should come first
      // on the same thread.
      FileDescriptor fileDescriptor = socketTag.getFileDescriptor();

      if (android.os.Build.VERSION.SDK_INT >= 28) {
        TrafficStats.tagFileDescriptor(fileDescriptor);
      }else{
        Class<?> trafficStats = Class.forName("com.android.server.NetworkManagementSocketTagger");
        // On older releases the tag and untag methods live on the instance held in the static
        // "tagger" field, not on the class itself.
        Field field = trafficStats.getDeclaredField("tagger");
        field.setAccessible(true);
        java.lang.Object tagger = field.get(null);
        Method methodSat = tagger.getClass().getMethod("tag", FileDescriptor.class);
        methodSat.invoke(tagger, fileDescriptor);
      }
      return true;
    } catch (Exception e) {
      Logging.w(TAG, "startTag ex:" + e.toString());
      return false;
    }
  }

  @CalledByNative
  public static boolean endTag(ParcelFileDescriptor socketTag) {
    Logging.i(TAG, "endTag ");

    if (null == socketTag) {
      return false;
    }
    try {
      FileDescriptor fileDescriptor = socketTag.getFileDescriptor();
      if (android.os.Build.VERSION.SDK_INT >= 28) {
        // Removes the tag applied by startTag; it should be called before destroyFd closes the
        // wrapper.
        TrafficStats.untagFileDescriptor(fileDescriptor);
      }else{
        Class<?> trafficStats = Class.forName("com.android.server.NetworkManagementSocketTagger");
        Field field = trafficStats.getDeclaredField("tagger");
        field.setAccessible(true);
        java.lang.Object tagger = field.get(null);
        Method methodSat = tagger.getClass().getMethod("untag", FileDescriptor.class);
        methodSat.invoke(tagger, fileDescriptor);
      }

      return true;
    } catch (Exception e) {
      Logging.w(TAG, "endTag ex:" + e.toString());
      return false;
    }
  }

  public static class PackageUtils {

    private PackageUtils() {

    }

    /**
     * @param context context
     * @return 包名
     */
    public static String getPackageName(Context context) {
      return context.getPackageName();
    }

    /**
     * @param context context
     * @return uid
     */
    public static int getUid(Context context, String packageName) {
      // Stays 0 when the package is unknown or the lookup throws; callers treat 0 as not found.
      int uid = 0;
      try {
        ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(packageName, 0);
        if (applicationInfo != null) {
          uid = applicationInfo.uid;
        }
      } catch (Exception e) {
        // unknown package: uid stays 0
      }
      return uid;
    }

  }
}
