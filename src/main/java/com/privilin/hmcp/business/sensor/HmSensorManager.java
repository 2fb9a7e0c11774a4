/*
 * Bridges Android device sensors to a remote peer over a WebSocket. JSON commands arrive through
 * processSensorSingle or processSensorList; an enable request registers this object as listener
 * for the device's default sensor of that type and stores per-type state in mLocalDataMap, while
 * other commands unregister it. onSensorChanged throttles each type by its send period, may flip
 * gyroscope axes for the display rotation, and sends readings as "sensor" messages; when the
 * config switch is on, it also batches readings into analytics events. mLocalDataMap is the state
 * shared by the command handlers and the sensor callbacks, and stopAllSensors empties it.
 */
package com.privilin.hmcp.business.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.beans.ReportInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.sensor.bean.HmSensorLocalData;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorAccuracyReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionListReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorBaseMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorReceivedMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorSendMsg;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HmSensorManager implements SensorEventListener {

    private final String TAG = HmSensorManager.class.getSimpleName();

    /**
     * Command name put on outgoing reading messages by sendSensorData.
     */
    private final String SENSOR_ORIGIN_DATA_MSG_KEY = "sensor";

    /**
     * Command name put on the request built by sendToGetSensorList.
     */
    private final String SENSOR_GET_SENSOR_LIST_MSG_KEY = "getSensorList";

    private SensorManager mSensorManager;

    /**
     * Keyed by Android sensor type; an entry exists only while that type is registered, and
     * onSensorChanged drops events for types without one.
     */
    private final Map<Integer, HmSensorLocalData> mLocalDataMap = new HashMap<>();

    private IWebSocket mWebSocketManager;

    /**
     * Optional; when null, failures to find a sensor are only reported, not signalled.
     */
    private IHmSensorStatusListener mIHmSensorStatusListener;

    private WindowManager mWindowManager = null;

    /**
     * With a null argument all manager fields stay null; later methods check them, so registration
     * and sending then do nothing.
     */
    private HmSensorManager(Context context, IWebSocket iWebSocket) {
        if (context == null || iWebSocket == null) {
            LogUtils.e(TAG, "HmSensorManager init failed : Context is" + context + ",IWebSocket is " + iWebSocket);
            return;
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWebSocketManager = iWebSocket;
    }

    public static HmSensorManager newInstance(Context context, IWebSocket iWebSocket) {
        return new HmSensorManager(context, iWebSocket);
    }

    /**
     * A cmd of 1 enables the sensor; any other cmd value disables the given type. A parse
     * exception is logged and leaves baseMsg null, so the method returns.
     */
    public void processSensorSingle(String msgContent) {
        LogUtils.d(TAG, "start processSensorSingle : " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        HmSensorBaseMsg<HmSensorReceivedMsg> baseMsg = null;
        try {
            baseMsg = JSON.parseObject(msgContent, new TypeReference<HmSensorBaseMsg<HmSensorReceivedMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processSensorSingle : parse json exception : " + e);
        }
        if (baseMsg == null || baseMsg.data == null) {
            LogUtils.e(TAG, "processSensorSingle content is empty!");
            return;
        }
        int cmd = baseMsg.data.cmd;
        HmSensorReceivedMsg dataMsg = baseMsg.data;
        if (cmd == 1) {
            processSensorInternal(dataMsg, SourceFrom.SINGLE);
        } else {
            // The stop event is recorded even if the type was never registered.
            int sensorType = baseMsg.data.sensorType;
            reportImmediately("13293",
                    new HmSensorActionReportInfo(sensorType));
            unregisterSensor(sensorType);
        }
    }

    /**
     * Every list entry is handled as an enable request (cmd is not read), then one combined report
     * lists all non-null entries.
     */
    public void processSensorList(String msgContent) {
        LogUtils.d(TAG, "start processSensorList : " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        HmSensorBaseMsg<List<HmSensorReceivedMsg>> baseMsg = null;
        try {
            baseMsg = JSON.parseObject(msgContent, new TypeReference<HmSensorBaseMsg<List<HmSensorReceivedMsg>>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "parse json exception : " + e);
        }
        if (baseMsg == null || baseMsg.data == null) {
            return;
        }
        HmSensorActionListReportInfo report = new HmSensorActionListReportInfo();
        List<HmSensorActionReportInfo> infoList = new ArrayList<>();
        List<HmSensorReceivedMsg> data = baseMsg.data;
        for (int i = 0; i < data.size(); i++) {
            HmSensorReceivedMsg receivedMsg = data.get(i);
            processSensorInternal(receivedMsg, SourceFrom.LIST);
            if (receivedMsg != null) {
                // Uses the requested sampling period, not the value adjusted by
                // processSamplingPeriodUs.
                infoList.add(new HmSensorActionReportInfo(
                        receivedMsg.sensorType,
                        receivedMsg.samplingPeriodUs,
                        receivedMsg.sendPeriodMs));
            }
        }
        report.sensors.addAll(infoList);
        // Sent even when the list is empty or no entry registered.
        reportImmediately("13297", report);
    }

    /**
     * Unregisters every sensor at once, then records one stop event per type still in the map
     * before clearing it.
     */
    public void stopAllSensors() {
        LogUtils.d(TAG, "stop all the sensors");
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        Set<Integer> set = mLocalDataMap.keySet();
        for (int type : set) {
            reportImmediately("13293",
                    new HmSensorActionReportInfo(type));
        }
        mLocalDataMap.clear();
    }

    public void setSensorStatusListener(IHmSensorStatusListener iHmSensorStatusListener) {
        mIHmSensorStatusListener = iHmSensorStatusListener;
    }

    public void sendToGetSensorList() {
        LogUtils.d(TAG, "getSensorList from screen_ws");
        HmSensorBaseMsg<String> sensorMsg = newMsgInstance(SENSOR_GET_SENSOR_LIST_MSG_KEY);
        sensorMsg.data = "";
        // The message id is "A" followed by the current millisecond clock value.
        sensorMsg.mid = "A" + (System.currentTimeMillis());
        String msg = JSON.toJSONString(sensorMsg);
        sendWsMsg(msg);
    }

    /**
     * Runs for every registered type; the per-type entry holds the throttle clock, the batch clock
     * and the pending batch.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        HmSensorLocalData hmSensorLocalData = mLocalDataMap.get(type);
        if (hmSensorLocalData == null) {
            LogUtils.e(TAG, "eventType=" + type + " has not been registered!");
            return;
        }
        int interval = hmSensorLocalData.sendPeriodMs;
        long currentTimeMillis = System.currentTimeMillis();
        HmSensorDataReportInfo report = hmSensorLocalData.report;
        // The first event for a type only starts the clock, so it is sent only if sendPeriodMs is
        // 0 or less. With 100 ms and events at t, t+50 and t+120, only the one at t+120 is sent,
        // and the clock moves to t+120.
        if (hmSensorLocalData.timeStamp == 0) {
            hmSensorLocalData.timeStamp = currentTimeMillis;
        }
        if (currentTimeMillis - hmSensorLocalData.timeStamp >= interval) {
            hmSensorLocalData.timeStamp = currentTimeMillis;
            // Changes event.values in place, so both the sent message and the stored sample hold
            // the corrected values.
            correctData(type, event.values);
            HmSensorSendMsg sensorSendMsg = new HmSensorSendMsg(type, event.accuracy, event.values);
            sendSensorData(sensorSendMsg);
            if (isSensorDataReport() && null != report) {
                report.type = type;
                List<HmSensorDataReportInfo.InnerData> list = report.data;
                if (list != null) {
                    HmSensorDataReportInfo.InnerData data = new HmSensorDataReportInfo.InnerData();
                    data.timestamp = currentTimeMillis;
                    // Copied so the stored sample no longer shares the event's array.
                    data.value = Arrays.copyOf(event.values, event.values.length);
                    list.add(data);
                }
            }
        }
        // The batch flush below runs on every event, not just on those sent.
        if (!isSensorDataReport()) {
            return;
        }
        HmSensorDataReportInfo dataReportInfo = hmSensorLocalData.report;
        if (dataReportInfo == null) {
            return;
        }
        List<HmSensorDataReportInfo.InnerData> list = dataReportInfo.data;
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        // The batch clock starts at the first event that finds the batch non-empty.
        if (hmSensorLocalData.reportTimeStamp == 0) {
            hmSensorLocalData.reportTimeStamp = currentTimeMillis;
        }
        // Once the configured interval has passed, the whole batch is recorded and emptied; report
        // is the same object as dataReportInfo.
        if (currentTimeMillis - hmSensorLocalData.reportTimeStamp >= HmSensorConfig.getInstance().getCountlyDataIntervalMs()) {
            hmSensorLocalData.reportTimeStamp = currentTimeMillis;
            reportImmediately("13296", report);
            hmSensorLocalData.report.data.clear();
        }
    }

    /**
     * Accuracy changes are recorded as analytics only and are not sent to the peer.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        reportImmediately("13298",
                new HmSensorAccuracyReportInfo(sensor.getType(), accuracy));
    }

    /**
     * The raw return type lets callers assign any payload type to data; cloud id and access key
     * come from CountlyUtil.
     */
    private HmSensorBaseMsg newMsgInstance(String cmd) {
        return new HmSensorBaseMsg(cmd, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    private void sendSensorData(HmSensorSendMsg msg) {
        HmSensorBaseMsg<HmSensorSendMsg> dataMsg = newMsgInstance(SENSOR_ORIGIN_DATA_MSG_KEY);
        dataMsg.data = msg;
        String toJsonMsg = JSON.toJSONString(dataMsg);
        sendWsMsg(toJsonMsg);
    }

    /**
     * Messages are dropped without notice when no WebSocket was supplied.
     */
    private void sendWsMsg(String string) {
        if (mWebSocketManager != null) {
            mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, string);
        }
    }

    /**
     * Only gyroscope data at ROTATION_180 or ROTATION_270 is changed: x and y are negated, so
     * {0.2, -0.5, 0.1} becomes {-0.2, 0.5, 0.1}.
     */
    private void correctData(int type, float[] originDatas) {
        if (!needCorrect(type)) {
            return;
        }
        if (mWindowManager != null) {
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                if (type == Sensor.TYPE_GYROSCOPE) {
                    minusData(0, originDatas);
                    minusData(1, originDatas);
                }
            }
        }
    }

    private boolean needCorrect(int type) {
        if (type == Sensor.TYPE_GYROSCOPE) {
            return true;
        }
        return false;
    }

    /**
     * Skips indexes past the end of the array.
     */
    private void minusData(int index, float[] originDatas) {
        if (index > originDatas.length - 1) {
            return;
        }
        originDatas[index] = -originDatas[index];
    }

    /**
     * A switch value of 1 turns on batching of readings for analytics.
     */
    private boolean isSensorDataReport() {
        return HmSensorConfig.getInstance().getSensorCountlySwitch() == 1;
    }

    private int getSensorSampleMin() {
        return HmSensorConfig.getInstance().getSensorSamplingMinUs();
    }

    /**
     * The map entry is removed even when no sensor of that type exists, so later events for the
     * type are ignored.
     */
    private void unregisterSensor(int sensorType) {
        LogUtils.d(TAG, "unregister the sensor which type is " + sensorType);
        Sensor sensor = null;
        if (mSensorManager != null) {
            sensor = mSensorManager.getDefaultSensor(sensorType);
            if (sensor != null) {
                mSensorManager.unregisterListener(this, sensor);
            }
        }
        mLocalDataMap.remove(sensorType);
    }

    /**
     * Order matters: the request is recorded first, then a missing sensor triggers the failure
     * callback and failure event, and only a found sensor with a non-negative period gets
     * registered and a success event.
     */
    private void processSensorInternal(HmSensorReceivedMsg sensorReceivedMsg, @SourceFrom int from) {
        if (sensorReceivedMsg == null) {
            return;
        }
        int sensorType = sensorReceivedMsg.sensorType;
        int samplingUs = sensorReceivedMsg.samplingPeriodUs;
        int sendPeriodMs = sensorReceivedMsg.sendPeriodMs;
        samplingUs = processSamplingPeriodUs(samplingUs);
        LogUtils.d(TAG, "start processSensorInternal,sensorType is " + sensorType + ",samplingPeriodUs is "
                + samplingUs + ",sendPeriodMs is " + sendPeriodMs);
        reportImmediately("13290",
                new HmSensorActionReportInfo(sensorType, samplingUs, sendPeriodMs));
        if (mSensorManager != null) {
            Sensor defaultSensor = mSensorManager.getDefaultSensor(sensorType);
            if (defaultSensor == null) {
                LogUtils.e(TAG, "sensorType is " + sensorType + ",getDefaultSensor failed!");
                onFailedProcess(sensorType);
                reportImmediately("13292",
                        new HmSensorActionReportInfo(sensorType, samplingUs, sendPeriodMs));
                return;
            }
            // Returns without registering, after the request event was already recorded.
            if (samplingUs < 0) {
                return;
            }
            LogUtils.d(TAG, "sensorType =" + sensorType + " register succeed!");
            // A fresh entry resets the throttle clock and discards any pending batch for this
            // type.
            HmSensorLocalData hmSensorLocalData = new HmSensorLocalData(sendPeriodMs, new HmSensorDataReportInfo());
            mLocalDataMap.put(sensorType, hmSensorLocalData);
            // Unregistering first lets a repeated request for the same type take its new sampling
            // period.
            mSensorManager.unregisterListener(this, defaultSensor);
            mSensorManager.registerListener(this, defaultSensor, samplingUs);
            reportImmediately("13291",
                    new HmSensorActionReportInfo(sensorType, samplingUs, sendPeriodMs, from));
        }
    }

    /**
     * Tags the source of a request; SINGLE and LIST go into the success event.
     */
    public @interface SourceFrom {
        int SINGLE = 1;
        int LIST = 0;
    }

    /**
     * Public, so other callers can record events too; a null info records nothing. The info is
     * serialized with fastjson and recorded under the given event id.
     */
    public void reportImmediately(String eventId, ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        String jsonContent = JSON.toJSONString(reportInfo);
        LogUtils.d(TAG, "jsonContent reportImmediately " + eventId);
        CountlyUtil.recordEvent(eventId, jsonContent);
    }

    /**
     * The listener gets a JSON string such as {"sensorType":4}; with no listener nothing happens.
     */
    private void onFailedProcess(int sensorType) {
        if (mIHmSensorStatusListener != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sensorType", sensorType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mIHmSensorStatusListener.onSensorFailure(jsonObject.toString());
        }
    }

    /**
     * From Android S on, any value other than the NORMAL, UI and GAME delay constants that is at
     * or below the configured minimum is raised to it. With a minimum of 5000, 0 and -1 become
     * 5000, 20000 stays, and SENSOR_DELAY_NORMAL stays. Older versions return the value unchanged.
     */
    private int processSamplingPeriodUs(int samplingUs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (samplingUs != SensorManager.SENSOR_DELAY_NORMAL
                    && samplingUs != SensorManager.SENSOR_DELAY_UI &&
                    samplingUs != SensorManager.SENSOR_DELAY_GAME &&
                    samplingUs <= getSensorSampleMin()) {
                samplingUs = getSensorSampleMin();
            }
        }
        return samplingUs;
    }
}
