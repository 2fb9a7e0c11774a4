/*
 * Turns raw gyroscope angular rates into accumulated rotation angles and reports them to an
 * AngleListener once they move far enough. The sensor thread feeds onSensorChanged, which
 * multiplies each rate by the time since the previous event and adds the result to rotationAngles
 * in radians. A single-thread scheduler started by startDetection polls those totals at a fixed
 * rate. Each poll converts them to degrees and calls the listener only when X or Y has moved past
 * the configured threshold since the last report. Reporting starts only after startDetection, and
 * stopDetection unregisters the sensor, stops the scheduler and zeroes the angles.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GyroscopeHelper implements SensorEventListener {

    private static final String TAG = GyroscopeHelper.class.getSimpleName();

    private final SensorManager sensorManager;
    private final Sensor gyroscopeSensor;
    private AngleListener angleListener;

    public boolean isXAxisReverse = false;
    public boolean isYAxisReverse = false;

    /**
     * Running sums in radians. The sensor callback writes them and the scheduler thread reads
     * them.
     */
    private float[] rotationAngles = new float[3]; // 累积角度x,y,z轴
    /**
     * Nanosecond timestamp of the previous sensor event. Zero means the next event only seeds it
     * and adds no angle.
     */
    private long lastTimestamp = 0;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Volatile because startDetection and stopDetection set it on the caller's thread while the
     * scheduler thread reads it.
     */
    private volatile boolean isCallbackRunning = false;
    /**
     * Degrees as of the last listener call. Change is measured against these, not against the
     * previous poll, so slow drift builds up until it crosses the threshold.
     */
    private float[] lastCallbackAngles = new float[3];
    private ScreenOrientation mScreenOrientation;
    // 定时任务句柄，用于停止任务
    private ScheduledFuture<?> scheduledTask;

    public GyroscopeHelper(Context mContext, AngleListener listener, ScreenOrientation screenOrientation) {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.angleListener = listener;
        this.mScreenOrientation = screenOrientation;
        resetAngles();
    }

    /**
     * 检查角度变化并回调
     */
    private void checkAngleChangesAndCallback() {
        if (!isCallbackRunning || angleListener == null) return;
        // 计算当前角度
        float currentX = (float) Math.toDegrees(rotationAngles[0]);
        float currentY = (float) Math.toDegrees(rotationAngles[1]);
        float currentZ = (float) Math.toDegrees(rotationAngles[2]);

        // 计算角度变化
        float xChange = Math.abs(currentX - lastCallbackAngles[0]);
        float yChange = Math.abs(currentY - lastCallbackAngles[1]);
        float zChange = Math.abs(currentZ - lastCallbackAngles[2]);

        // Only X and Y are compared, so a change in Z alone never triggers a call. Example with a
        // threshold of 5: X moves 3 degrees and then 3 more; the first poll sees 3 and stays
        // silent, and the second sees 6 and reports.
        float gravityThreshold = Constants.CONFIG_GYROSCOPE_SENSOR_DEGREE_THRESHOLD;
        LogUtils.d(TAG, "checkAngleChangesAndCallback===rollChange=" + xChange + " pitchChange=" + xChange);
        // 判断是否有显著的角度变化（XY轴超过阈值）
        if (xChange > gravityThreshold || yChange > gravityThreshold) {
            // Portrait passes Y first and X second, every other orientation passes X then Y, and Z
            // is always last.
            if (mScreenOrientation == ScreenOrientation.PORTRAIT) { // 手机屏幕方向 纵向
                //Y轴 Y 的正值：设备向右倾斜 Y 的负值：设备向左倾斜
                //X轴 梯形上底向上角度为正，梯形上底向下角度为负
                //Z轴 顺时针为正 逆时针为负
                angleListener.onAngleChanged(currentY, currentX, currentZ);
            } else {
                //X轴 梯形上底向右角度为正 梯形上底向左角度为负
                //Y轴 梯形上底向上角度为正 梯形上底向下角度为负
                //Z轴 顺时针负  逆时针正
                angleListener.onAngleChanged(currentX, currentY, currentZ);
            }
            LogUtils.d(TAG, "Gravity change detected, calling listener");
            // 更新上次回调的角度
            lastCallbackAngles[0] = currentX;
            lastCallbackAngles[1] = currentY;
            lastCallbackAngles[2] = currentZ;
        }
    }

    /**
     * Maps degrees in [-180, 180] linearly onto [0, width] and [0, height]. Example: axisX 90 with
     * width 1080 normalizes to 0.5, then (0.5 + 1) * 1080 * 0.5 = 810; axisY -180 gives 0. Inputs
     * beyond ±180 land outside the screen, and the int cast truncates toward zero.
     */
    public static android.graphics.Point convertAngleToScreenCoords(float axisX, float axisY, int screenWidth, int screenHeight) {
        // 1. 归一化到[-1, 1]
        float normalizedX = axisX / 180.0f;
        float normalizedY = axisY / 180.0f;
        LogUtils.d(TAG, "nx=" + normalizedX + " ny=" + normalizedY);
        // 2. 转换到[0, screenWidth]和[0, screenHeight]
        float screenX = (normalizedX + 1.0f) * screenWidth * 0.5f;
        float screenY = (normalizedY + 1.0f) * screenHeight * 0.5f;
        LogUtils.d(TAG, "mappedX=" + screenX + " mappedY=" + screenY);

        // 3. 返回整数坐标点
        return new android.graphics.Point((int) screenX, (int) screenY);
    }

    /**
     * 创建定时任务
     */
    private void createScheduledTask() {
        // 创建单线程的ScheduledExecutorService
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> new Thread(runnable, "GravitySensorCallback"));

        // 设置定时任务，按配置的间隔执行
        scheduledTask = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            // The first run has no initial delay; later runs come every
            // CONFIG_SENSOR_SEND_INTERVAL_MS on the single scheduler thread.
            @Override
            public void run() {
                if (!isCallbackRunning) return;
                checkAngleChangesAndCallback();
            }
        }, 0L, Constants.CONFIG_SENSOR_SEND_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public boolean isXAxisReverse() {
        return isXAxisReverse;
    }

    public boolean isYAxisReverse() {
        return isYAxisReverse;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor type delivered to this listener add nothing.
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        LogUtils.d(TAG, "=sensorSampling=onSensorChanged===values[0]" + event.values[0] + " values[1]=" + event.values[1]);
        // Example: events 20,000,000 ns apart give dT = 0.02 s, so a rate of 1.5 rad/s on X adds
        // 0.03 rad.
        final float dT = (event.timestamp - lastTimestamp) * 1e-09F;
        lastTimestamp = event.timestamp;
        // 增量累加每个轴的角速度乘以时间
        rotationAngles[0] += event.values[0] * dT; // X轴 弧度
        rotationAngles[1] += event.values[1] * dT; // Y轴 弧度
        rotationAngles[2] += event.values[2] * dT; // Z轴 弧度
    }

    public void resetAngles() {
        for (int i = 0; i < 3; i++) {
            lastCallbackAngles[i] = 0f;
            rotationAngles[i] = 0f;
        }
    }

    public void setXAxisReverse(boolean XAxisReverse) {
        isXAxisReverse = XAxisReverse;
    }

    public void setYAxisReverse(boolean YAxisReverse) {
        isYAxisReverse = YAxisReverse;
    }

    public void startDetection() {
        if (sensorManager != null && gyroscopeSensor != null) {
            // Cleared so that the first event after registering only seeds the timestamp.
            // Otherwise the whole gap since the last session would be integrated as one step.
            lastTimestamp = 0;
            // The third argument is the requested sampling period in microseconds.
            sensorManager.registerListener(this, gyroscopeSensor, Constants.CONFIG_SENSOR_SAMPLING_INTERVAL_US);
            isCallbackRunning = true;
            // 创建定时任务
            createScheduledTask();
            LogUtils.d(TAG, "Started detection with ScheduledExecutorService, interval: " + Constants.CONFIG_SENSOR_SEND_INTERVAL_MS + "ms");
            // One event code is recorded on a successful start and another when no gyroscope is
            // available.
            CountlyUtil.recordEvent("13291");
        } else {
            CountlyUtil.recordEvent("13292");
            LogUtil.e(TAG, "device not support, start gravitySensor failure!");
        }
    }

    public void stopDetection() {
        if (sensorManager != null) {
            // Unregistered before the flag is cleared, so no new rates accumulate while the
            // scheduler winds down.
            sensorManager.unregisterListener(this);
        }
        isCallbackRunning = false;

        // 停止定时任务
        if (scheduledTask != null) {
            // cancel(true) may interrupt a poll in progress; shutdown below then lets the thread
            // end.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }

        // 关闭线程池
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }

        // Zeroed last so the next startDetection measures from a fresh zero reference.
        resetAngles();
    }

    /**
     * Receives degrees. The argument order depends on the orientation given to the constructor, as
     * chosen in checkAngleChangesAndCallback.
     */
    public interface AngleListener {
        void onAngleChanged(float currentX, float currentY, float currentZ);
    }
}
