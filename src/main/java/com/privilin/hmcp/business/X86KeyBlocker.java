/*
 * Decides whether each keyboard down or up event should be swallowed, based on single keys and key
 * combinations loaded from a JSON config string. parseKeyBlockContent turns the config into
 * KeyMapping entries held in keyMappingCache plus a flat configKeys list. isBlockKeyEvent then
 * routes each event to handleKeyDown or handleKeyUp. Those two share pressedKeys, the configured
 * keys currently held, each with a block flag fixed on its first down so that repeats and the
 * matching up get the same answer. Config must be parsed before events are checked, since an empty
 * cache blocks nothing.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 独立的X86键盘拦截模块
 * 功能：根据配置拦截特定的按键组合
 */
public class X86KeyBlocker {

    private static final String TAG = "X86KeyBlocker";

    /**
     * Lazily created by getInstance; every caller shares the one pressed-key state.
     */
    private static X86KeyBlocker instance;

    /**
     * Action values isBlockKeyEvent compares against; any other value is logged and never blocked.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 0;

    /**
     * Keyed "mapping_0", "mapping_1" and so on in config order, but HashMap iteration does not
     * follow that order, so which mapping handleKeyDown checks first is unspecified.
     */
    private final Map<String, KeyMapping> keyMappingCache = new HashMap<>();
    /**
     * Only keys listed in configKeys are added, one entry per key code, in press order; an entry
     * leaves on that key's up event.
     */
    private final List<KeyCode> pressedKeys = new ArrayList<>();

    // 配置相关的键码列表（从解析的配置中获取）
    private final List<Integer> configKeys = new ArrayList<>();

    /**
     * State for one held key; block is set once when the key first goes down and reused for
     * auto-repeat downs and the final up.
     */
    public static class KeyCode {
        public boolean block = false;
        public Integer keyCode = null;

        @Override
        public String toString() {
            return "KeyCode{" +
                    "block=" + block +
                    ", keyCode=" + keyCode +
                    '}';
        }
    }

    // 单例模式
    public static synchronized X86KeyBlocker getInstance() {
        if (instance == null) {
            instance = new X86KeyBlocker();
        }
        return instance;
    }

    private X86KeyBlocker() {
        // 私有构造函数
    }

    /**
     * 按键映射数据类
     */
    public static class KeyMapping {
        private List<Integer> codes;  // 键码列表
        private String name;          // 按键名称

        public KeyMapping(String name, List<Integer> codes) {
            this.codes = codes;
            this.name = name;
        }

        public List<Integer> getCodes() {
            return codes;
        }

        /**
         * Joins codes with commas and no spaces, e.g. [10, 20] gives "10,20"; an empty list gives
         * an empty string.
         */
        public String getCodeString() {
            StringBuilder codeString = new StringBuilder();
            for (int i = 0; i < codes.size(); i++) {
                if (i > 0) {
                    codeString.append(",");
                }
                codeString.append(codes.get(i));
            }
            return codeString.toString();
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KeyMapping that = (KeyMapping) o;
            // name is never null for mappings built by the parser, which defaults it to an empty
            // string.
            return name.equals(that.name) &&
                    codes.equals(that.codes);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields equals compares, so equal mappings hash alike.
            int result = name.hashCode();
            result = 31 * result + codes.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "KeyMapping{" +
                    "name='" + name + '\'' +
                    ", codes=" + codes +
                    '}';
        }
    }

    /**
     * 解析X86按键拦截配置
     *
     * @param config 包含按键拦截配置的HashMap
     */
    public void parseKeyBlockContent(HashMap<String, String> config) {
        final String TAG = "X86KeyBlocker";
        final String KEY = "x86_key_block_content";

        // A missing key and an empty value both take the early return below.
        String content = config.get(KEY);
        LogUtils.d(TAG, "开始解析按键拦截配置，内容: " + content);

        if (TextUtils.isEmpty(content)) {
            LogUtils.w(TAG, "按键拦截配置内容为空");
            // Clearing the cache makes isBlockKeyEvent return false for every event until a
            // non-empty config is parsed.
            keyMappingCache.clear();
            return;
        }

        // A malformed string yields only the entries parsed before the error, possibly none, and
        // cacheKeyMappings still replaces whatever was cached.
        List<KeyMapping> mappings = parseX86KeyBlockContent(content);
        LogUtils.d(TAG, "解析到 " + mappings.size() + " 个按键映射");

        cacheKeyMappings(mappings);

        LogUtils.d(TAG, "按键拦截配置解析完成");
    }
    
    /**
     * 解析x86_key_block_content字符串
     * 格式为JSON数组，每项包含名称"n"和键码数组"c"
     * @param contentStr 要解析的JSON字符串
     * @return KeyMapping对象列表
     */
    private List<KeyMapping> parseX86KeyBlockContent(String contentStr) {
        List<KeyMapping> keyMappings = new ArrayList<>();
        
        try {
            // Expected shape is [{"n":"name","c":[10,20]}, ...]; a top-level value that is not an
            // array throws and lands in the catch.
            JSONArray jsonArray = new JSONArray(contentStr);
            
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                
                // 解析按键名称
                String name = "";
                // A missing name becomes the empty string.
                if (jsonObject.has("n")) {
                    name = jsonObject.getString("n");
                }
                
                // 解析按键代码数组
                if (jsonObject.has("c")) {
                    // Entries without "c" are skipped entirely; an empty "c" array still yields a
                    // mapping with no codes, which never matches a key.
                    JSONArray codeArray = jsonObject.getJSONArray("c");
                    
                    // 收集所有键码
                    List<Integer> codes = new ArrayList<>();
                    for (int j = 0; j < codeArray.length(); j++) {
                        // getInt throws for a non-numeric value, ending the whole loop; mappings
                        // added before it are kept.
                        codes.add(codeArray.getInt(j));
                    }
                    
                    // 添加到结果列表
                    keyMappings.add(new KeyMapping(name, codes));
                }
            }
        } catch (JSONException e) {
            LogUtils.e("X86KeyBlocker", "解析x86_key_block_content字符串失败: " + e.getMessage());
        }
        
        return keyMappings;
    }
    
    /**
     * 缓存按键映射到内存缓存中
     * @param keyMappings 要缓存的按键映射列表
     */
    private void cacheKeyMappings(List<KeyMapping> keyMappings) {
        // 清空之前的缓存
        keyMappingCache.clear();
        // configKeys is rebuilt together with the cache so the membership test in handleKeyDown
        // matches the new mappings; a code shared by several mappings appears once per mapping.
        configKeys.clear();

        // 缓存按键映射
        for (int i = 0; i < keyMappings.size(); i++) {
            KeyMapping mapping = keyMappings.get(i);
            // Index-based keys keep two mappings with the same name from overwriting each other.
            String key = "mapping_" + i; // 使用索引作为唯一键值

            keyMappingCache.put(key, mapping);

            // 同时更新配置键码列表
            configKeys.addAll(mapping.getCodes());
        }

        LogUtils.d("X86KeyBlocker", "缓存了 " + keyMappings.size() + " 个按键映射");
    }

    // 主要的拦截方法
    public boolean isBlockKeyEvent(int action, int keyCode) {
        // 如果配置缓存为空，不进行拦截
        if (keyMappingCache.isEmpty()) {
            // With no mappings, events pass through without touching pressedKeys.
            return false;
        }

        boolean result = false;

        LogUtils.d(TAG, "拦截方法 - 按键: " + keyCode + ", 动作: " + (action == ACTION_DOWN ? "DOWN" : "UP"));

        if (action == ACTION_DOWN) {
            result = handleKeyDown(keyCode);
        } else if (action == ACTION_UP) {
            result = handleKeyUp(keyCode);
        } else {
             LogUtils.w(TAG, "未知的按键事件类型: " + action + ", keyCode: " + keyCode);
         }

        return result;
    }

    // 生成按键集合的字符串表示，用于日志输出
    private String getPressedKeyCodes() {
        // Builds a list string such as [10, 20] for log messages.
        List<Integer> codes = new ArrayList<>();
        for (KeyCode keyCode : pressedKeys) {
            if (keyCode.keyCode != null) {
                codes.add(keyCode.keyCode);
            }
        }
        return codes.toString();
    }

    // 按下处理逻辑
    private boolean handleKeyDown(int keyCode) {
        // True means this down event is swallowed.
        boolean result = false;
        
        LogUtils.d(TAG, "按键按下: " + keyCode + ", 当前按下按键集合: " + getPressedKeyCodes());

        // 检查这个按键是否在配置列表中
        if (configKeys.contains(keyCode)) {
            // Keys outside every mapping are neither tracked nor blocked, so holding one does not
            // stop a combo from matching.
            KeyCode targetCode = null;

            // 查找现有按键
            for (KeyCode code : pressedKeys) {
                if (code.keyCode == keyCode) {
                    targetCode = code;
                    break;
                }
            }

            // A repeat down of a key already held skips matching and returns the decision made on
            // its first down.
            if (targetCode == null) {
                // 新按键，默认不拦截
                KeyCode newKey = new KeyCode();
                newKey.keyCode = keyCode;
                // The new key is added before matching so containsKeyCode counts it as held.
                pressedKeys.add(newKey);
                LogUtils.d(TAG, "添加按键到集合: " + keyCode + " (block=false), 新集合: " + getPressedKeyCodes());

                // 检查是否为拦截的组合键
                boolean shouldBlock = false;

                // 检查当前按键是否命中任一已配置的单键或组合键
                for (KeyMapping mapping : keyMappingCache.values()) {
                    List<Integer> codes = mapping.getCodes();
                    
                    // 处理单键情况
                    if (codes.size() == 1 && codes.get(0) == keyCode) {
                        // A single-key mapping blocks its key on press no matter what else is
                        // held.
                        shouldBlock = true;
                        LogUtils.d(TAG, "拦截单键 (keyCode: " + keyCode + ")");
                        break;
                    }
                    
                    // 处理组合键情况
                    if (codes.size() > 1 && codes.contains(keyCode)) {
                        // 检查当前按键是否存在于组合中
                        LogUtils.d(TAG, "当前按键 " + keyCode + " 在组合键 " + codes + " 中，检查匹配条件");
                        
                        // 检查是否所有组合按键都已按下
                        if (containsKeyCode(codes)) {
                            // 现在检查是否满足拦截条件
                            // 条件1: 最后压入的键是当前键
                            KeyCode lastKey = pressedKeys.get(pressedKeys.size() - 1);
                            // On this path newKey was just appended, so the last entry holds the
                            // current key; the block also fires when an earlier held key was
                            // blocked.
                            boolean isLastKeyPressed = lastKey != null && keyCode == lastKey.keyCode;
                            
                            // 条件2: 之前有键被拦截过
                            boolean hasBlockedKeyBefore = false;
                            for (KeyCode key : pressedKeys) {
                                if (key.block) {
                                    hasBlockedKeyBefore = true;
                                    break;
                                }
                            }
                            
                            // Example with mapping [10, 20]: down 10 gives pressedKeys [10], one
                            // of two codes held, no block; down 20 gives [10, 20], both held and
                            // nothing else, 20 is last, so 20's down is blocked, later its up too,
                            // while 10's up is not.
                            if (isLastKeyPressed || hasBlockedKeyBefore) {
                                shouldBlock = true;
                                LogUtils.d(TAG, "✅ 拦截组合键按键: " + codes.toString() + 
                                      " (keyCodes: " + codes + "), 当前按键: " + keyCode + 
                                      ", 当前集合: " + getPressedKeyCodes());
                            } else {
                                LogUtils.d(TAG, "❌ 组合键 " + codes.toString() + " 当前键位（" + keyCode + 
                                      "）非拦截位，当前集合: " + getPressedKeyCodes());
                            }
                            // The first combo whose codes exactly match the held set ends the
                            // search whether or not it blocked, so later mappings are not checked.
                            break;
                        }
                    }
                }

                // Stored so that repeats and the up event of this key return the same answer.
                newKey.block = shouldBlock;
                result = shouldBlock;
                LogUtils.d(TAG, "\n");
            } else {
                // 按键已存在
                result = targetCode.block;
                LogUtils.d(TAG, "按键 " + keyCode + " 已按下，拦截状态：" + targetCode.block);
            }
        } else {
            // 不在配置中，不拦截
            LogUtils.d(TAG, "按键 " + keyCode + " 不存在配置列表中");
        }

        return result;
    }

    // 释放处理逻辑
    private boolean handleKeyUp(int keyCode) {
        LogUtils.d(TAG, "按键释放: " + keyCode + ", 释放前集合: " + getPressedKeyCodes());

        // 查找按键
        KeyCode targetCode = null;
        for (KeyCode code : pressedKeys) {
            // The null check keeps the comparison from unboxing a missing code.
            if (code.keyCode != null && code.keyCode == keyCode) {
                targetCode = code;
                break;
            }
        }

        boolean result = false;
        if (targetCode != null) {
            // 根据按下时的拦截状态决定是否拦截
            result = targetCode.block;
            if (result) {
                LogUtils.d(TAG, "拦截按键释放 (keyCode: " + keyCode + ", 按下时已拦截)");
            } else {
                LogUtils.d(TAG, "不拦截按键释放 (keyCode: " + keyCode + ", 按下时未拦截)");
            }
        } else {
            // Up events for untracked keys, including keys outside the config, pass through.
            LogUtils.d(TAG, "按键 " + keyCode + " 不在集合中，不拦截");
        }

        // 移除按键
        pressedKeys.remove(targetCode);
        LogUtils.d(TAG, "从集合中移除按键: " + keyCode + ", 释放后集合: " + getPressedKeyCodes() + "\n");

        return result;
    }

    // 检查是否包含所有组合键
    private boolean containsKeyCode(List<Integer> getCodes) {
        // True only when the held configured keys are exactly the combo: every code held and no
        // other configured key held. E.g. combo [10, 20] with pressedKeys [10, 30, 20] gives
        // hasAllKeys [10, 20], matching the combo size 2 but not the held count 3, so false. A
        // combo listing a code twice never matches, since a key is held at most once.
        boolean startPressed = false;
        // A null or empty combo always yields false.
        if (getCodes != null && !getCodes.isEmpty()) {
            // 先检查是否所有组合键都在当前按键集合中
            List<Integer> hasAllKeys = new ArrayList<>();
            for (KeyCode keyCode : pressedKeys) {
                if (getCodes.contains(keyCode.keyCode)) {
                    hasAllKeys.add(keyCode.keyCode);
                }
            }
            
            // 如果找到的按键数量等于组合键的数量，且等于当前按键集合的数量，则所有组合键都已按下
            if (hasAllKeys.size() == getCodes.size() && hasAllKeys.size() == pressedKeys.size()) {
                startPressed = true;
            }
        }
        return startPressed;
    }

    /**
     * 检查当前配置和状态
     * 用于调试和验证配置是否正确
     */
    public void checkConfiguration() {
        // Only writes logs; it reads the cache and changes no state.
        LogUtils.d("X86KeyBlocker", "=== 检查X86KeyBlocker配置 ===");
        LogUtils.d("X86KeyBlocker", "按键映射缓存大小: " + keyMappingCache.size());
        
        if (keyMappingCache.isEmpty()) {
            LogUtils.e("X86KeyBlocker", "❌ 按键映射缓存为空！请检查配置是否正确加载");
            return;
        }
        
        LogUtils.d("X86KeyBlocker", "已加载的按键映射:");
        for (Map.Entry<String, KeyMapping> entry : keyMappingCache.entrySet()) {
            KeyMapping mapping = entry.getValue();
            LogUtils.d("X86KeyBlocker", "  " + entry.getKey() + " -> " + mapping.getCodes());
        }
        
        // 检查是否有组合键配置
        boolean hasComboKeys = false;
        // Stops at the first multi-code mapping, so only one combo is logged here.
        for (KeyMapping mapping : keyMappingCache.values()) {
            if (mapping.getCodes().size() > 1) {
                hasComboKeys = true;
                LogUtils.d("X86KeyBlocker", "✅ 找到组合键配置: " + mapping.getCodes());
                break;
            }
        }
        
        if (!hasComboKeys) {
            LogUtils.w("X86KeyBlocker", "⚠️ 未找到组合键配置！");
        }
        
        LogUtils.d("X86KeyBlocker", "=== 配置检查结束 ===");
    }
}
