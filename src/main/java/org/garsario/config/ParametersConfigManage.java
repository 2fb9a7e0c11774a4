/*
 * Holds settings read from a JSON file at a fixed vendor path: a signalling address, a serial
 * value, two API strings and a map from external to internal TURN addresses. initObsConfigFile
 * starts a SingleFileObserver on the file's folder and parses the file once if it already exists.
 * After that, each debounced MODIFY event calls onNotify, which queues a re-parse of the same file
 * on a single-thread executor. parseProtocol reads the file, retrying briefly while it is empty,
 * then overwrites the fields. The getters return whatever the last parse left, starting from empty
 * strings and an empty map.
 */
package org.garsario.config;

import android.os.FileObserver;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class ParametersConfigManage {
    private static final String TAG = "ParametersConfigManage";
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it, and
     * SingleFileObserver uses it to deliver change events.
     */
    private final static ParametersConfigManage INSTANCE = new ParametersConfigManage();
    /**
     * One worker thread, so the parses queued by onNotify run one at a time in the order they were
     * queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SingleFileObserver mSingleFileObserver;

    /**
     * Set from a plain existence check in initObsConfigFile, and set to true by parseProtocol once
     * the file name matches, before any content is read.
     */
    private boolean obsFileExists;
    private String obsFolder = "/vendor/mp/";
    private String obsFile = "/vendor/mp/push_stream_config";
    private String signalAddress = "";
    private String sn = "";
    private String mediaReportApi = "";
    private String mediaAuthApi = "";
    /**
     * Maps each externalIp to its internalIp from the turnIps array; emptied and rebuilt on every
     * parse that gets non-empty content.
     */
    private Map<String, String> turnIps = new HashMap<>();

    private ParametersConfigManage() {
    }

    /**
     * 检查文件是否存在
     *
     * @param fileName 文件名
     * @param isCreate 是否创建文件
     * @return 如果文件存在且不为空，返回 true；否则返回 false
     */
    private boolean checkFile(String fileName, boolean isCreate) {
        File file = new File(fileName);
        if (!file.exists()) {
            if (isCreate) {
                try {
                    // The boolean result of createNewFile is ignored, and an IOException is only
                    // printed.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A missing file yields false even when it was just created, so true means the file
            // exists and holds at least one byte.
            return false;
        }
        return file.length() != 0;
    }

    /**
     * 检查文件是否存在
     *
     * @param fileName 文件名
     * @return 如果文件存在，返回 true；否则返回 false
     */
    private boolean checkObsFileExists(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 获取单例实例
     *
     * @return ParametersConfigManage 单例实例
     */
    public static ParametersConfigManage getInstance() {
        return INSTANCE;
    }

    /**
     * 根据文件名读取文件内容，并转为字符串返回
     *
     * @param filePath 文件路径
     * @return 文件内容，如果读取失败，返回 null
     */
    private String readFileAsString(String filePath) {
        // While the file exists but is empty, each pass sleeps 100 ms and decrements count;
        // starting from 5, the loop stops after at most six checks.
        int count = 5;
        while (true) {
            File file = new File(filePath);
            if (!file.exists()) {
                Logging.e(TAG, "file is not exist");
                return null;
            }
            if (file.length() == 0) {
                Logging.e(TAG, "file is empty");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is rethrown unchecked, so it escapes
                    // parseProtocol and any executor task running it.
                    throw new RuntimeException(e);
                }
                count--;
            } else {
                break;
            }
            if (count < 0) {
                break;
            }
        }
        // Any run that brought count down to 0 or below yields an empty string, which
        // parseProtocol treats as a failed read.
        if (count <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which still parses as JSON when the line
                // breaks fall between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    /**
     * 通过外网 IP 获取内网 IP
     *
     * @param externalIp 外网 IP
     * @return 内网 IP，如果不存在，则返回 null
     */
    public String getInternalIp(String externalIp) {
        // Returns null both when no map has been loaded and when the external address has no
        // entry.
        if (turnIps.size() > 0) {
            return turnIps.get(externalIp);
        }
        return null;
    }

    /**
     * 获取媒体验证 API
     *
     * @return 媒体验证 API
     */
    public String getMediaAuthApi() {
        return mediaAuthApi;
    }

    /**
     * 获取媒体报表 API
     *
     * @return 媒体报表 API
     */
    public String getMediaReportApi() {
        return mediaReportApi;
    }

    /**
     * 获取 obs 文件是否存在
     *
     * @return 如果存在返回 true，否则返回 false
     */
    public boolean getObsFileExists() {
        return obsFileExists;
    }

    /**
     * 获取信令地址
     *
     * @return 信令地址
     */
    public String getSignalAddress() {
        return signalAddress;
    }

    /**
     * 获取 SN
     * @return SN
     */
    public String getSn() {
        return sn;
    }

    /**
     * 初始化 obs 配置文件
     */
    public void initObsConfigFile() {
        // The watch is on the folder, with only MODIFY in its mask, so a modification to any file
        // in that folder triggers a re-parse.
        mSingleFileObserver = new SingleFileObserver(obsFolder, FileObserver.MODIFY);
        mSingleFileObserver.startWatching();
        obsFileExists = checkObsFileExists(obsFile);
        if (obsFileExists) {
            Logging.d(TAG, "initObsConfigFile: " + obsFile);
            // This first parse runs on the calling thread; later parses run on the executor.
            parseProtocol(false, obsFile);
        }
    }

    /**
     * 通知回调方法
     * @param path 文件路径
     */
    public void onNotify(@Nullable String path) {
        // The path argument is not used; each queued task re-reads obsFile.
        executor.execute(() -> {
            Logging.d(TAG, "Path: " + obsFile);
            parseProtocol(false, obsFile);
        });
    }

    /**
     * 停止 obs 配置文件监听
     */
    public void onStopObsConfigFile() {
        // Does nothing if initObsConfigFile has never run.
        if (mSingleFileObserver != null) {
            mSingleFileObserver.stopWatching();
        }
    }
    /**
     * 解析协议文件
     * @param isCreate 是否创建文件
     * @param fileName 文件名
     */
    public void parseProtocol(boolean isCreate, String fileName) {
        // 检查输入是否为空
        if (fileName == null || fileName.isEmpty()) {
            Logging.e(TAG, "error, input path is null");
            return;
        }

        // 检查文件是否存在
        if (isCreate && !checkFile(fileName, false)) {
            // Only when isCreate is true does the method require an existing, non-empty file;
            // checkFile is called with false, so nothing is created here.
            Logging.w(TAG, fileName + " is not exist and create it, or file content is empty");
            return;
        }

        // 检查文件名是否匹配
        if (!fileName.equals(obsFile)) {
            // Only the configured obsFile path is accepted; any other name is logged and ignored.
            Logging.e(TAG, "error, [" + obsFile + "] + mismatch [" + fileName + "]");
            return;
        }

        obsFileExists = true;

        // 读取文件内容
        String json = readFileAsString(fileName);
        // Both a read error (null) and content still empty after the retries (empty string) stop
        // the parse before any field or the map is touched.
        if (json == null || json.isEmpty()) {
            Logging.e(TAG, "readFileAsString failed: content is null");
            return;
        }

        // 清空 turnIps
        turnIps.clear();

        // The map was emptied just above, so if the JSON is malformed or a turnIps entry lacks
        // either key, the map keeps only the entries added before the exception, possibly none.
        try {
            JSONObject jsonObject = new JSONObject(json);
            Logging.d(TAG, "json: " + jsonObject.toString());

            // 解析 signalAddress
            if (jsonObject.has("signalAddress")) {
                // Each scalar field is replaced only when its key is present; an absent key keeps
                // the value from an earlier parse.
                signalAddress = jsonObject.getString("signalAddress");
            }

            // 解析 sn
            if (jsonObject.has("sn")) {
                sn = jsonObject.getString("sn");
            }

            // 解析 mediaReportApi
            if (jsonObject.has("mediaReportApi")) {
                mediaReportApi = jsonObject.getString("mediaReportApi");
            }

            // 解析 mediaAuthApi
            if (jsonObject.has("mediaAuthApi")) {
                mediaAuthApi = jsonObject.getString("mediaAuthApi");
            }

            // 解析 turnIps
            if (jsonObject.has("turnIps")) {
                JSONArray turnIpsArray = jsonObject.getJSONArray("turnIps");
                for (int i = 0; i < turnIpsArray.length(); i++) {
                    JSONObject ipObject = turnIpsArray.getJSONObject(i);
                    String externalIp = ipObject.getString("externalIp");
                    String internalIp = ipObject.getString("internalIp");
                    // A repeated externalIp keeps the internalIp of its last occurrence.
                    turnIps.put(externalIp, internalIp);
                }
                Logging.d(TAG, "turnIps: " + turnIps.toString());
            }
        } catch (JSONException e) {
            // Parse errors are only printed; fields set before the failing key keep their new
            // values.
            e.printStackTrace();
        }
    }
}
