/*
 * Wraps the Tracking SDK behind a lazily created singleton. init starts the SDK only when
 * IndexConfig enables tracking, and each reporting method forwards to Tracking only once init has
 * set the flag. Five seconds after init, a timer reads the SDK device id and submits it through
 * CloudApi from the top activity. Until then getDeviceId returns an empty string.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import api.CloudApi;

/**
 * 热云统计
 */
public class ReyunTracker {

    private volatile static ReyunTracker instance;

    private boolean initialized = false;

    private String deviceId = "";
    /**
     * Stays true until the timer finishes, so getDeviceId cannot hand out an id too early.
     */
    private boolean pendingDeviceId = true;

    public static ReyunTracker getInstance() {
        if (instance == null) {
            synchronized (ReyunTracker.class) {
                if (instance == null) {
                    instance = new ReyunTracker();
                }
            }
        }
        return instance;
    }

    private CountDownTimer timer;
    private void startTimer() {
        if (timer == null) {
            // Runs 5000 ms with 1000 ms ticks, and only onFinish does any work; the timer is
            // created once and reused on later calls.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    pendingDeviceId = false; //已获取到
                    deviceId = Tracking.getDeviceId();
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    // If no activity is on top when the timer ends, the device id is kept but not
                    // submitted.
                    if (activity != null)
                        CloudApi.getInstance().submitTrackingDevice(activity);
                }
            };
        }
        timer.start();
    }

    public void exitSdk() {
        if (initialized) {
            Tracking.exitSdk();
        }
    }

    public String getDeviceId() {
        // Returns an empty string before init and during the five-second wait.
        if (!initialized || pendingDeviceId)
            return "";
        // The id is cached; a null from the SDK is stored as an empty string and requested again
        // on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Tracking.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
        }
        return deviceId;
    }

    public void init(Application application) {
        // With tracking disabled the flag is reset, which turns every forwarding method into a
        // no-op.
        if (!IndexConfig.getInstance().isAccessTrackingIo()) {
            initialized = false;
            return;
        }
        if (initialized)
            return;
        // The flag is set before the SDK call, so a repeated init returns early even if the call
        // below threw.
        initialized = true;
        try {
            InitParameters initParameter = new InitParameters();
            initParameter.appKey = IndexConfig.getInstance().getAccessTrackingKey();
            initParameter.channelId = ChannelManager.getInstance().getChannel();
            Tracking.initWithKeyAndChannelId(application, initParameter);
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preInit(Context context) {
        // Pre-initialises only when a key is configured and leaves initialized untouched.
        String reyunTrackingKey = IndexConfig.getInstance().getAccessTrackingKey();
        if (!TextUtils.isEmpty(reyunTrackingKey)) {
            Tracking.preInit(context, reyunTrackingKey);
        }
    }

    public void setLoginSuccess(String loginName) {
        if (initialized) {
            Tracking.setLoginSuccessBusiness(loginName);
        }
    }

    public void trackPayment(String transactionId, String paymentType, String currencyType, float totalPrice) {
        if (initialized) {
            Tracking.setPayment(transactionId, paymentType, currencyType, totalPrice);
        }
    }

    public void trackRegister(String registerName) {
        if (initialized) {
            Tracking.setRegisterWithAccountID(registerName);
        }
    }
}
