/*
 * Abstract base for Android services that logs each overridden lifecycle callback at verbose level
 * under the subclass's simple class name, then passes the call on to the framework Service. The
 * two start callbacks also report the start to PushAutoTrackHelper before logging. Subclasses that
 * override these hooks keep the logging and tracking only if they call super.
 */
package cn.melsavio.libraries.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.util2.AppLogger;

public abstract class HMBaseService extends Service {
    /**
     * Read from the runtime class per instance, so a subclass's log lines carry the subclass's
     * name, not HMBaseService.
     */
    public final String tag = this.getClass().getSimpleName();

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        AppLogger.v(tag, "dump");
        super.dump(fd, writer, args);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.v(tag, "onBind");
        // Returning null gives binding clients no interface; a subclass that supports binding must
        // override this.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        AppLogger.v(tag, "onConfigurationChanged");
        super.onConfigurationChanged(newConfiguration);
    }

    @Override
    public void onCreate() {
        AppLogger.v(tag, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        AppLogger.v(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        AppLogger.v(tag, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        AppLogger.v(tag, "onRebind");
        super.onRebind(intent);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // Reports the start to the analytics push tracker first, then logs, then runs the
        // framework's handling.
        PushAutoTrackHelper.onServiceStart(this,intent,startId);
        AppLogger.v(tag, "onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId);
        AppLogger.v(tag, "onStartCommand");
        // Returns the framework's default start mode; a subclass wanting another mode overrides
        // this and still calls super so the tracking runs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.v(tag, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLogger.v(tag, "onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.v(tag, "onUnbind");
        return super.onUnbind(intent);
    }
}
