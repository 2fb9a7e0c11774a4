/*
 * Groups left and right controller halves into shared slots, so input from either half of a pair
 * reports one logical index and one merged JoyStickBean. setConfig fills the enable flag, the work
 * mode and the matching lists from string settings. isJoyCon and getJoyConType then classify an
 * InputDevice by its source bits, a device-name match, its vendor id and its product id. addDevice
 * puts each device into the first JoyConCombine that lacks its side, or into a new one, and
 * removeDevice clears it again and drops any group left empty. getDeviceIndex maps an event to the
 * smallest index in its group, and handleJoyStickBean caches each half's state and writes both
 * halves into the bean once both are present; all of this state lives in one shared instance.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Switch 手柄控制器管理类
 * <p>
 * 根据配置识别 Joy-Con 设备，管理左右手柄的组合，在组合模式下合并左右手柄数据并返回组合后的手柄逻辑 ID
 * <p>
 * 该类提供了两种工作模式：
 * <ul>
 *   <li>组合模式：左右 Joy-Con 组合为一个手柄使用
 *     <ul>
 *       <li>使用单例模式，确保全局只有一个管理器实例</li>
 *       <li>通过 addDevice 和 removeDevice 方法添加/移除 Joy-Con 设备</li>
 *       <li>使用 getDeviceIndex 方法获取当前所应该使用的手柄逻辑 ID</li>
 *       <li>使用 release 方法释放所有保存的设备信息</li>
 *       <li>左右 Joy-Con 分别管理</li>
 *     </ul>
 *   </li>
 *
 *   <li>分离模式：使用原始设备 ID，不进行任何组合</li>
 * </ul>
 * <p>
 * 该类不直接负责定义手柄键值，单纯是依靠名称，厂商和产品 id 进行辨别以及管理
 * <p>
 * 使用 setConfig 将传入的配置字段进行设置
 */
public class SwitchControllerManager {
  private static final String TAG = "SwitchControllerManager";

  /**
   * 单例模式实现
   */
  public static class SingletonHelper {
    /**
     * The instance is built when SingletonHelper is first initialised, which happens on the first
     * getInstance call; JVM class initialisation runs only once, so every caller shares this
     * object and its lists.
     */
    private static final SwitchControllerManager INSTANCE = new SwitchControllerManager();

    private SingletonHelper() {
    }
  }

  /**
   * 获取单例实例
   *
   * @return SwitchControllerManager实例
   */
  public static SwitchControllerManager getInstance() {
    return SingletonHelper.INSTANCE;
  }

  /**
   * 私有构造函数，防止外部实例化
   */
  private SwitchControllerManager() {
  }

  /**
   * The product id of left JoyCon
   */
  private static final int JOY_CON_L_PRODUCT_ID = 8198;

  /**
   * The product id of right JoyCon
   */
  private static final int JOY_CON_R_PRODUCT_ID = 8199;

  /**
   * The vendor id of Nintendo
   */
  private static final int NINTENDO_VENDOR_ID = 1406;

  /**
   * Separate mode: Each JoyCon independently
   */
  public static final int JOY_CON_MODE_SEPARATE = 0;
  /**
   * Combined mode: Two JoyCons as one controller
   */
  public static final int JOY_CON_MODE_COMBINED = 1;

  /**
   * None JoyCon
   */
  public static final int JOY_CON_TYPE_NONE = 0;

  /**
   * Left JoyCon
   */
  public static final int JOY_CON_TYPE_LEFT = 1;

  /**
   * Right JoyCon
   */
  public static final int JOY_CON_TYPE_RIGHT = 2;

  /**
   * 控制器工作模式：0=分离模式，1=组合模式
   */
  private int joyConWorkMode = JOY_CON_MODE_COMBINED;


  /**
   * 是否支持Joy-con配置
   */
  private boolean enable = true;

  /**
   * Joy-con name keywords list
   */
  private static final String KEY_JOY_CON_NAME_KEYWORDS_LIST = "switch_joy_con_name_keywords_list";

  /**
   * Left Joy-con product id list
   */
  private static final String KEY_SWITCH_JOY_CON_LEFT_PRODUCT_ID_LIST = "switch_joy_con_left_product_id_list";

  /**
   * Right Joy-con product id list
   */
  private static final String KEY_SWITCH_JOY_CON_RIGHT_PRODUCT_ID_LIST = "switch_joy_con_right_product_id_list";

  /**
   * Joy-con vendor id list
   */
  private static final String KEY_SWITCH_VENDOR_ID_LIST = "switch_joy_con_vendor_id_list";
  /**
   * Joy-con work mode key
   */
  private static final String KEY_JOY_CON_WORK_MODE = "switch_joy_con_work_mode";
  /**
   * Joy-con enable key
   */
  private static final String KEY_JOY_CON_ENABLE = "switch_joy_con_enable";


  /**
   * Joy-con name keywords list
   */
  private final ArrayList<ArrayList<String>> nameKeywordsList = new ArrayList<>();

  /**
   * Joy-con vendor id list
   */
  private final ArrayList<String> vendorIdList = new ArrayList<>();

  /**
   * Left Joy-con product id list
   */
  private final ArrayList<String> leftJoyConProductIdList = new ArrayList<>();

  /**
   * Right Joy-con product id list
   */
  private final ArrayList<String> rightJoyConProductIdList = new ArrayList<>();

  /**
   * The combine joy-con list(One combine is left + right)
   */
  private final ArrayList<JoyConCombine> combineJoyConList = new ArrayList<>();


  /**
   * Combine Joy-con object
   */
  public static class JoyConCombine {
    /**
     * Device in the left slot, or null while the slot is empty; addDevice fills this slot only
     * when it is null.
     */
    private JoyConDevice left;

    private JoyConDevice right;

    /**
     * Left Joy-con data
     */
    private JoyStickBean joyBeanLeft = new JoyStickBean();

    /**
     * Right Joy-con data
     */
    private JoyStickBean joyBeanRight = new JoyStickBean();

    /**
     * Set from the size of combineJoyConList when the group is created, and used only in log text
     * and toString, not for lookups.
     */
    private int group;

    public JoyConCombine(int group) {
      this.group = group;
    }

    /**
     * Caches only the left-side fields of data in joyBeanLeft. A MotionEvent updates just the
     * stick axes, and any other event updates just the buttons and d-pad, so a key event never
     * overwrites the cached stick position. Each guarded write ends with the same value as a plain
     * assignment.
     */
    private void combineLeft(InputEvent event, JoyStickBean data) {
      if (event == null || data == null) {
        return;
      }
      if (event instanceof MotionEvent) {
        if (data.L_X != joyBeanLeft.L_X || data.L_Y != joyBeanLeft.L_Y) {
          joyBeanLeft.L_X = data.L_X;
          joyBeanLeft.L_Y = data.L_Y;
        }
      } else {
        if (data.L1 != joyBeanLeft.L1) {
          joyBeanLeft.L1 = data.L1;
        }

        if (data.L2 != joyBeanLeft.L2) {
          joyBeanLeft.L2 = data.L2;
        }

        if (data.LS != joyBeanLeft.LS) {
          joyBeanLeft.LS = data.LS;
        }

        // L2AxisValue goes through equalsObjects, which compares by value and treats two nulls as
        // equal.
        if (!equalsObjects(data.L2AxisValue, joyBeanLeft.L2AxisValue)) {
          joyBeanLeft.L2AxisValue = data.L2AxisValue;
        }

        if (data.UP != joyBeanLeft.UP) {
          joyBeanLeft.UP = data.UP;
        }

        if (data.DOWN != joyBeanLeft.DOWN) {
          joyBeanLeft.DOWN = data.DOWN;
        }

        if (data.LEFT != joyBeanLeft.LEFT) {
          joyBeanLeft.LEFT = data.LEFT;
        }

        if (data.RIGHT != joyBeanLeft.RIGHT) {
          joyBeanLeft.RIGHT = data.RIGHT;
        }

        if (data.SELECT != joyBeanLeft.SELECT) {
          joyBeanLeft.SELECT = data.SELECT;
        }
      }
    }

    /**
     * Mirror of combineLeft for the right side, writing only into joyBeanRight: stick axes for a
     * MotionEvent, and R1/R2/RS, X/Y/A/B and START for other events.
     */
    private void combineRight(InputEvent event, JoyStickBean data) {
      if (event == null || data == null) {
        return;
      }
      if (event instanceof MotionEvent) {
        if (data.R_X != joyBeanRight.R_X || data.R_Y != joyBeanRight.R_Y) {
          joyBeanRight.R_X = data.R_X;
          joyBeanRight.R_Y = data.R_Y;
        }
      } else {
        if (data.R1 != joyBeanRight.R1) {
          joyBeanRight.R1 = data.R1;
        }

        if (data.R2 != joyBeanRight.R2) {
          joyBeanRight.R2 = data.R2;
        }

        if (data.RS != joyBeanRight.RS) {
          joyBeanRight.RS = data.RS;
        }

        if (!equalsObjects(data.R2AxisValue, joyBeanRight.R2AxisValue)) {
          joyBeanRight.R2AxisValue = data.R2AxisValue;
        }

        if (data.X != joyBeanRight.X) {
          joyBeanRight.X = data.X;
        }

        if (data.Y != joyBeanRight.Y) {
          joyBeanRight.Y = data.Y;
        }

        if (data.A != joyBeanRight.A) {
          joyBeanRight.A = data.A;
        }

        if (data.B != joyBeanRight.B) {
          joyBeanRight.B = data.B;
        }

        if (data.START != joyBeanRight.START) {
          joyBeanRight.START = data.START;
        }
      }
    }

    /**
     * Null-safe equality: true for the same reference or for equals() on a non-null first
     * argument, so null against non-null is false.
     */
    private boolean equalsObjects(Object o1, Object o2) {
      return o1 == o2 || o1 != null && o1.equals(o2);
    }

    /**
     * Replaces any existing left device without checking it; addDevice only calls this after
     * confirming the slot is empty.
     */
    public void addLeft(JoyConDevice device) {
      this.left = device;
      LogUtils.d(TAG, "group " + group + ": left joy-con added");
    }

    public void addRight(JoyConDevice device) {
      this.right = device;
      LogUtils.d(TAG, "group " + group + ": right joy-con added");
    }

    /**
     * Returns null only when both slots are empty, otherwise the smaller stored index. For
     * example, with left at index 2 and right at index 0 the group reports 0, and after the right
     * half is removed it reports 2.
     */
    public Integer getIndex() {
      if (left == null && right == null) {
        return null;
      } else if (left == null) {
        return right.getIndex();
      } else {
        if (right == null) {
          return left.getIndex();
        } else {
          return Math.min(left.getIndex(), right.getIndex());
        }
      }
    }

    /**
     * Clears at most one slot, testing left before right, and returns whether a slot matched. The
     * cached joyBeanLeft and joyBeanRight values stay in place after a removal.
     */
    public boolean remove(int id) {
      if (left != null && left.getId() == id) {
        left = null;
        LogUtils.d(TAG, "group " + group + ": left joy-con removed");
        return true;
      } else if (right != null && right.getId() == id) {
        right = null;
        LogUtils.d(TAG, "group " + group + ": right joy-con removed");
        return true;
      }

      return false;
    }

    @Override
    public String toString() {
      return "JoyConCombine{" +
          "left=" + left +
          ", right=" + right +
          ", joyBeanLeft=" + joyBeanLeft +
          ", joyBeanRight=" + joyBeanRight +
          ", group=" + group +
          '}';
    }
  }


  /**
   * Pairs an InputDevice with the logical index given to addDevice. Groups match devices by
   * getId(), while getIndex() supplies the value that getDeviceIndex hands back.
   */
  public static class JoyConDevice {
    private InputDevice device;
    private int index;

    public JoyConDevice(InputDevice device, int index) {
      this.device = device;
      this.index = index;
    }

    public InputDevice getDevice() {
      return device;
    }

    /**
     * Returns -1 when no InputDevice is held, so such an entry matches a lookup only if the
     * searched id is also -1.
     */
    public int getId() {
      if (device != null) {
        return device.getId();
      }
      return -1;
    }

    public int getIndex() {
      return index;
    }

    public void setDevice(InputDevice device) {
      this.device = device;
    }

    public void setIndex(int index) {
      this.index = index;
    }

    @Override
    public String toString() {
      return "JoyConDevice{" +
          "device=" + device +
          ", index=" + index +
          '}';
    }
  }


  /**
   * Set Joy-con workModel
   */
  private void parseWorkModel(HashMap<String, String> configs) {
    // Unlike the list parsers, this always resets the mode. A null map, a missing key, non-numeric
    // text, or any number other than 0 or 1 gives combined mode. For example "0" gives separate,
    // "1" gives combined, and "2" or "abc" give combined.
    if (configs == null) {
      joyConWorkMode = JOY_CON_MODE_COMBINED;
      LogUtils.d(TAG, "parseWorkModel--> configs is null, use combined mode");
      return;
    }

    String configStr = configs.get(KEY_JOY_CON_WORK_MODE);

    if (configStr == null) {
      joyConWorkMode = JOY_CON_MODE_COMBINED;
      LogUtils.d(TAG, "parseWorkModel--> work mode not set, use combined mode");
      return;
    }

    LogUtils.i(TAG, "parseWorkModel--> work mode: " + configStr);

    try {
      int modeInt = Integer.parseInt(configStr);
      if (modeInt == JOY_CON_MODE_SEPARATE || modeInt == JOY_CON_MODE_COMBINED) {
        joyConWorkMode = modeInt;
        LogUtils.d(TAG, "parseWorkModel--> mode: " + (modeInt == JOY_CON_MODE_SEPARATE ? "separate" : "combined"));
      } else {
        joyConWorkMode = JOY_CON_MODE_COMBINED;
        LogUtils.d(TAG, "parseWorkModel--> invalid mode: " + modeInt + ", use combined mode");
      }
    } catch (NumberFormatException e) {
      joyConWorkMode = JOY_CON_MODE_COMBINED;
      LogUtils.d(TAG, "parseWorkModel--> parse mode failed: " + configStr + ", use combined mode");
    }
  }

  /**
   * Parse Joy-con name keywords list
   */
  private void parseNameKeywordsList(HashMap<String, String> configs) {
    // Expects a JSON array of string arrays, such as [["a","b"],["c"]]. Each keyword is
    // lower-cased, and empty strings and groups that end up empty are dropped. A missing key keeps
    // the previous list, and text that is not a JSON array throws before the clear, so the old
    // list also survives that. An element error later in the loop leaves the groups parsed before
    // it.
    if (configs == null) {
      LogUtils.d(TAG, "parseNameKeywordsList--> configs is null");
      return;
    }

    String configStr = configs.get(KEY_JOY_CON_NAME_KEYWORDS_LIST);

    if (!TextUtils.isEmpty(configStr)) {
      LogUtils.i(TAG, "parseNameKeywordsList--> name keywords list: " + configStr);
    } else {
      LogUtils.d(TAG, "parseNameKeywordsList--> name keywords list not set");
      return;
    }

    try {
      JSONArray jsonArray = new JSONArray(configStr);
      nameKeywordsList.clear();

      for (int i = 0; i < jsonArray.length(); i++) {
        JSONArray group = jsonArray.getJSONArray(i);
        ArrayList<String> keywords = new ArrayList<>();

        for (int j = 0; j < group.length(); j++) {
          String keyword = group.getString(j);
          if (!TextUtils.isEmpty(keyword)) {
            keywords.add(keyword.toLowerCase());
          }
        }

        if (!keywords.isEmpty()) {
          nameKeywordsList.add(keywords);
        }
      }

      LogUtils.d(TAG, "parseNameKeywordsList--> parsed name keywords list: " + nameKeywordsList);
    } catch (Exception e) {
      LogUtils.d(TAG, "parseNameKeywordsList--> parse name keywords list failed: " + configStr);
      e.printStackTrace();
    }
  }

  /**
   * Parse vendor id list
   */
  private void parseVendorIdList(HashMap<String, String> configs) {
    // Expects a flat JSON array. Entries are later compared with String.valueOf(vendorId), so only
    // decimal text such as "1234" can match; hex text would not. The previous list is kept when
    // the key is missing or the text cannot be parsed.
    if (configs == null) {
      LogUtils.i(TAG, "parseVendorIdList--> configs is null");
      return;
    }

    String configStr = configs.get(KEY_SWITCH_VENDOR_ID_LIST);

    if (!TextUtils.isEmpty(configStr)) {
      LogUtils.i(TAG, "parseVendorIdList--> vendor id list: " + configStr);
    } else {
      LogUtils.i(TAG, "parseVendorIdList--> vendor id list not set");
      return;
    }

    try {
      JSONArray jsonArray = new JSONArray(configStr);
      vendorIdList.clear();

      for (int i = 0; i < jsonArray.length(); i++) {
        String vendorId = jsonArray.getString(i);
        if (!TextUtils.isEmpty(vendorId)) {
          vendorIdList.add(vendorId);
        }
      }

      LogUtils.d(TAG, "parseVendorIdList--> parsed vendor id list: " + vendorIdList);
    } catch (Exception e) {
      LogUtils.d(TAG, "parseVendorIdList--> parse vendor id list failed: " + configStr);
      e.printStackTrace();
    }
  }

  /**
   * Parse left Joy-con product id list
   */
  private void parseLeftJoyConProductIdList(HashMap<String, String> configs) {
    // Same format and keep-on-missing rule as the vendor list. An id found here is treated as a
    // left device even if it is also in the right list, because getJoyConType checks left first.
    if (configs == null) {
      LogUtils.d(TAG, "parseLeftJoyConProductIdList--> configs is null");
      return;
    }

    String configStr = configs.get(KEY_SWITCH_JOY_CON_LEFT_PRODUCT_ID_LIST);

    if (!TextUtils.isEmpty(configStr)) {
      LogUtils.i(TAG, "parseLeftJoyConProductIdList--> left joy-con product id list: " + configStr);
    } else {
      LogUtils.d(TAG, "parseLeftJoyConProductIdList--> left joy-con product id list not set");
      return;
    }

    try {
      JSONArray jsonArray = new JSONArray(configStr);
      leftJoyConProductIdList.clear();

      for (int i = 0; i < jsonArray.length(); i++) {
        String productId = jsonArray.getString(i);
        if (!TextUtils.isEmpty(productId)) {
          leftJoyConProductIdList.add(productId);
        }
      }

      LogUtils.d(TAG, "parseLeftJoyConProductIdList--> parsed left joy-con product id list: " + leftJoyConProductIdList);
    } catch (Exception e) {
      LogUtils.d(TAG, "parseLeftJoyConProductIdList--> parse left joy-con product id list failed: " + configStr);
      e.printStackTrace();
    }
  }

  /**
   * Parse right Joy-con product id list
   */
  private void parseRightJoyConProductIdList(HashMap<String, String> configs) {
    // Same parsing rules as the left list, filling rightJoyConProductIdList.
    if (configs == null) {
      LogUtils.d(TAG, "parseRightJoyConProductIdList--> configs is null");
      return;
    }

    String configStr = configs.get(KEY_SWITCH_JOY_CON_RIGHT_PRODUCT_ID_LIST);

    if (!TextUtils.isEmpty(configStr)) {
      LogUtils.i(TAG, "parseRightJoyConProductIdList--> right joy-con product id list: " + configStr);
    } else {
      LogUtils.d(TAG, "parseRightJoyConProductIdList--> right joy-con product id list not set");
      return;
    }

    try {
      JSONArray jsonArray = new JSONArray(configStr);
      rightJoyConProductIdList.clear();

      for (int i = 0; i < jsonArray.length(); i++) {
        String productId = jsonArray.getString(i);
        if (!TextUtils.isEmpty(productId)) {
          rightJoyConProductIdList.add(productId);
        }
      }

      LogUtils.d(TAG, "parseRightJoyConProductIdList--> parsed right joy-con product id list: " + rightJoyConProductIdList);
    } catch (Exception e) {
      LogUtils.d(TAG, "parseRightJoyConProductIdList--> parse right joy-con product id list failed: " + configStr);
      e.printStackTrace();
    }
  }

  /**
   * Parse work enable
   */
  private void parseWorkEnable(HashMap<String, String> configs) {
    // Boolean.parseBoolean returns true only for "true", ignoring case. Any other non-empty text,
    // for example "1" or "yes", sets enable to false. A null map or a missing key keeps the
    // current value.
    if (configs == null) {
      LogUtils.d(TAG, "parseWorkEnable--> configs is null, use default " + enable);
      return;
    }

    String configStr = configs.get(KEY_JOY_CON_ENABLE);

    if (!TextUtils.isEmpty(configStr)) {
      LogUtils.i(TAG, "parseWorkEnable--> enable: " + configStr);
    } else {
      LogUtils.d(TAG, "parseWorkEnable--> enable not set, use default " + enable);
      return;
    }

    try {
      enable = Boolean.parseBoolean(configStr);
    } catch (Exception e) {
      LogUtils.d(TAG, "parseWorkEnable--> parse enable failed, use default " + enable);
      e.printStackTrace();
    }
  }

  /**
   * 添加 Joy-con 设备
   *
   * @param device Joy-con 设备
   */
  public boolean addDevice(InputDevice device, int index) {
    // Returns false only for a null device or one that HmInputDeviceManager does not report as a
    // game controller. A device whose id is already in a group returns true without changes.
    // Otherwise the device takes the first group whose slot for its side is empty. For example,
    // with groups [L=a, R=empty], a new right device joins group 0, while a second left device
    // starts group 1.
    if (device == null) {
      LogUtils.d(TAG, "addDevice--> device is null");
      return false;
    }

    LogUtils.i(TAG, "addDevice--> device = " + device + ", \nindex: " + index);

    if (!HmInputDeviceManager.isJoyStick(device)) {
      LogUtils.i(TAG, "addDevice--> is not game-pad device");
      return false;
    }

    int type = getJoyConType(device);
    int id = device.getId();

    //is exist
    boolean isExist = false;
    // Duplicates are detected by InputDevice id, not by index, so adding the same device again
    // with another index keeps the index stored first.
    for (JoyConCombine j : combineJoyConList) {
      if (j == null) {
        continue;
      }
      if (j.left != null && j.left.getId() == id) {
        isExist = true;
        LogUtils.i(TAG, id + " is exist in " + j.group + " group left device");
        break;
      }
      if (j.right != null && j.right.getId() == id) {
        isExist = true;
        LogUtils.i(TAG, id + " is exist in " + j.group + " group right device");
        break;
      }
    }

    if (isExist) {
      return true;
    }

    boolean isAdd = false;
    for (JoyConCombine j : combineJoyConList) {
      if (j == null) {
        continue;
      }
      if (j.left == null && type == JOY_CON_TYPE_LEFT) {
        j.addLeft(new JoyConDevice(device, index));
        isAdd = true;
        LogUtils.i(TAG, id + " is add in " + j.group + " group left device");
        break;
      }
      if (j.right == null && type == JOY_CON_TYPE_RIGHT) {
        j.addRight(new JoyConDevice(device, index));
        isAdd = true;
        LogUtils.i(TAG, id + " is add in " + j.group + " group right device");
        break;
      }
    }

    // No group had a free slot for this side, so a new group is appended. Its group number is the
    // list size before the add, for example 2 when groups 0 and 1 exist.
    if (!isAdd) {
      int size = combineJoyConList.size();
      JoyConCombine combine = new JoyConCombine(size);
      if (type == JOY_CON_TYPE_LEFT) {
        combine.addLeft(new JoyConDevice(device, index));
        LogUtils.i(TAG, id + " is add in new group " + size + " left device");
      } else if (type == JOY_CON_TYPE_RIGHT) {
        combine.addRight(new JoyConDevice(device, index));
        LogUtils.i(TAG, id + " is add in new group " + size + " right device");
      }
      combineJoyConList.add(combine);
    }

    return true;
  }

  /**
   * Report game-pad device info, once per device and event type
   */
  public void reportGamePadDeviceInfo(InputEvent event) {
    // Records at most one event per device id for KeyEvents and one for all other event kinds, so
    // a device that sends both is reported twice. The remembered ids are cleared only by reset(),
    // not by release().
    boolean isGamePad = HmInputDeviceManager.isJoyStick(event);

    if (!isGamePad) {
      return;
    }

    InputDevice device = event.getDevice();
    if (device == null) {
      return;
    }
    int id = device.getId();
    if (event instanceof KeyEvent) {
      if (x86GamePadKeyEventReportList.contains(id)) {
        return;
      }
    } else {
      if (x86GamePadMotionEventReportList.contains(id)) {
        return;
      }
    }

    String source;

    if (event instanceof KeyEvent) {
      x86GamePadKeyEventReportList.add(id);
      source = "onKeyDown";
    } else {
      x86GamePadMotionEventReportList.add(id);
      source = "onGenericMotionEvent";
    }
    source = "source:" + source;

    // The event payload joins the source label ("onKeyDown" or "onGenericMotionEvent"), the
    // product id and the device's toString text.
    CountlyUtil.recordEvent("13428", source + ",product id:" +
        device.getProductId() + ",data:" + device.toString());
  }

  // Reported game-pad device ids, to avoid repeated reporting

  private final ArrayList<Integer> x86GamePadKeyEventReportList = new ArrayList<>();

  /**
   * Ids already reported for non-key events. Lookups use ArrayList.contains, so each check is a
   * linear scan.
   */
  private final ArrayList<Integer> x86GamePadMotionEventReportList = new ArrayList<>();

  /**
   * 移除 Joy-con 设备
   *
   * @param id 设备 id
   */
  public boolean removeDevice(int id) {
    // Walks the list backwards so that removing entry i does not shift any entry still to be
    // visited. It stops at the first group holding the id. A group that still has its other half
    // keeps its slot and its group number.
    boolean isRemove = false;
    for (int i = combineJoyConList.size() - 1; i >= 0; i--) {
      JoyConCombine j = combineJoyConList.get(i);
      if (j == null) {
        continue;
      }
      isRemove = j.remove(id);
      if (isRemove) {
        if (j.left == null && j.right == null) {
          combineJoyConList.remove(i);
          LogUtils.d(TAG, "removeDevice--> removed empty group " + j.group);
        }
        break;
      }
    }

    return isRemove;
  }

  /**
   * 释放所有 Joy-con 设备并恢复默认配置
   */
  public void release() {
    // Restores the default combined mode and enable flag and empties all matching lists, so until
    // setConfig runs again only the built-in vendor and product constants and the fixed name
    // fallback can identify devices. The report-id lists are kept.
    combineJoyConList.clear();
    joyConWorkMode = JOY_CON_MODE_COMBINED;
    nameKeywordsList.clear();
    vendorIdList.clear();
    leftJoyConProductIdList.clear();
    rightJoyConProductIdList.clear();
    enable = true;
  }

  /**
   * 重置已上报设备记录
   */
  public void reset() {
    // Lets reportGamePadDeviceInfo report each device again. It leaves the groups and the
    // configuration alone.
    x86GamePadKeyEventReportList.clear();
    x86GamePadMotionEventReportList.clear();
  }

  /**
   * 检查设备名称是否匹配关键字列表
   * <p>
   * 只要有一组关键字列表中的所有关键字都能匹配上设备名称，就认为设备名称匹配
   *
   * @param deviceName 设备名称
   * @return true表示匹配，false表示不匹配
   */
  private boolean checkDeviceNameMatch(String deviceName) {
    // An empty keyword list gives false, which sends isJoyCon to its fixed-substring fallback.
    // Otherwise a match needs every keyword of at least one group to appear in the lower-cased
    // name. For example, with groups [["pad","right"],["left"]], the name "Pad Left" fails the
    // first group on "right" and matches the second.
    if (TextUtils.isEmpty(deviceName) || nameKeywordsList.isEmpty()) {
      return false;
    }

    String lowerDeviceName = deviceName.toLowerCase();

    // 遍历每一组关键字列表
    for (ArrayList<String> keywords : nameKeywordsList) {
      boolean allMatch = true;

      // 检查该组中的所有关键字是否都在设备名称中
      for (String keyword : keywords) {
        if (!lowerDeviceName.contains(keyword)) {
          allMatch = false;
          break;
        }
      }

      // 如果该组关键字都匹配，则返回 true
      if (allMatch) {
        LogUtils.d(TAG, "checkDeviceNameMatch--> device name: " + deviceName + " matches keywords: " + keywords);
        return true;
      }
    }

    LogUtils.d(TAG, "checkDeviceNameMatch--> device name: " + deviceName + " does not match any keywords");
    return false;
  }


  /**
   * 将组合后的左右 joy-con 数据合为一组输出
   *
   * @param bean  状态值的 bean
   * @param left  左边遥杆的 bean
   * @param right 右边遥杆的 bean
   */
  private void combineJoyConData(JoyStickBean bean,
                                 JoyStickBean left,
                                 JoyStickBean right) {

    // Overwrites the bean's left-side fields from the left cache and its right-side fields from
    // the right cache. Whatever the current event set is replaced by cached values, which include
    // that same event because the caller cached it first. For example, a left UP press leaves
    // bean.A holding the right half's last cached A state.
    if (bean == null || left == null || right == null) {
      return;
    }

    // 左侧相关数据与左手柄不同时，使用左手柄的值
    if (bean.L1 != left.L1) {
      bean.L1 = left.L1;
    }

    if (bean.L2 != left.L2) {
      bean.L2 = left.L2;
    }

    if (bean.L_X != left.L_X) {
      bean.L_X = left.L_X;
    }

    if (bean.L_Y != left.L_Y) {
      bean.L_Y = left.L_Y;
    }

    if (bean.LS != left.LS) {
      bean.LS = left.LS;
    }

    if (!equalsObjects(bean.L2AxisValue, left.L2AxisValue)) {
      bean.L2AxisValue = left.L2AxisValue;
    }

    if (bean.UP != left.UP) {
      bean.UP = left.UP;
    }

    if (bean.DOWN != left.DOWN) {
      bean.DOWN = left.DOWN;
    }

    if (bean.LEFT != left.LEFT) {
      bean.LEFT = left.LEFT;
    }

    if (bean.RIGHT != left.RIGHT) {
      bean.RIGHT = left.RIGHT;
    }

    if (bean.SELECT != left.SELECT) {
      bean.SELECT = left.SELECT;
    }

    // 右侧相关数据与右手柄不同时，使用右手柄的值

    if (bean.R1 != right.R1) {
      bean.R1 = right.R1;
    }

    if (bean.R2 != right.R2) {
      bean.R2 = right.R2;
    }

    if (bean.R_X != right.R_X) {
      bean.R_X = right.R_X;
    }

    if (bean.R_Y != right.R_Y) {
      bean.R_Y = right.R_Y;
    }

    if (bean.RS != right.RS) {
      bean.RS = right.RS;
    }

    if (!equalsObjects(bean.R2AxisValue, right.R2AxisValue)) {
      bean.R2AxisValue = right.R2AxisValue;
    }

    if (bean.X != right.X) {
      bean.X = right.X;
    }

    if (bean.Y != right.Y) {
      bean.Y = right.Y;
    }

    if (bean.A != right.A) {
      bean.A = right.A;
    }

    if (bean.B != right.B) {
      bean.B = right.B;
    }
    if (bean.START != right.START) {
      bean.START = right.START;
    }
  }

  /**
   * Null-safe equality check
   */
  private boolean equalsObjects(Object o1, Object o2) {
    // Same null-safe comparison as JoyConCombine.equalsObjects, used by combineJoyConData.
    return o1 == o2 || o1 != null && o1.equals(o2);
  }

  /**
   * 获取 joy-con 在当前组合模式下使用的逻辑 id
   *
   * @param event InputEvent
   * @param index 逻辑 id
   * @return 组合下的逻辑 id
   */
  private int getJoyConIndex(InputEvent event, int index) {
    // Returns the index of the first group that holds the event's device id on either side, taken
    // as that group's smallest stored index. A device that is in no group keeps the index passed
    // in. For example, left added with index 1 and right with index 3 both report 1; once the left
    // half is removed, the right reports 3.
    if (event == null || event.getDevice() == null) {
      LogUtils.d(TAG, "getJoyConIndex--> event or device is null, return original index: " + index);
      return index;
    }

    int id = event.getDevice().getId();
    for (JoyConCombine j : combineJoyConList) {
      if (j == null) {
        continue;
      }

      // 检查是否是左手柄或右手柄的 ID
      boolean isLeftOrRight = false;
      boolean isLeft = false;
      boolean isRight = false;

      if (j.left != null && j.left.getId() == id) {
        isLeftOrRight = true;
        isLeft = true;
      }
      if (j.right != null && j.right.getId() == id) {
        isLeftOrRight = true;
        isRight = true;
      }

      if (!isLeftOrRight) {
        continue;
      }

      Integer minIndex = j.getIndex();
      if (minIndex != null) {
        LogUtils.d(TAG, "getJoyConIndex--> found matching device in group " + j.group +
            ", left match: " + isLeft + ", right match: " + isRight +
            ", min index: " + minIndex);
        return minIndex;
      }
    }

    LogUtils.d(TAG, "getJoyConIndex--> no matching device found, return original index: " + index);
    return index;
  }

  /**
   * 获取当前 event 对应的实际设备逻辑 ID
   *
   * @param event     输入事件
   * @param currIndex 当前逻辑 ID
   * @return 实际设备的逻辑 ID，不是 joy-con 设备则返回原值
   */
  public int getDeviceIndex(InputEvent event, int currIndex) {
    // The checks run in a fixed order: the enable flag, a null event or device, separate mode, and
    // a non-joy-con type. Each one returns currIndex unchanged, so a group index comes back only
    // in combined mode for a recognised device.
    LogUtils.d(TAG, "getDeviceIndex--> InputEvent = " + event + ", index = " + currIndex);

    if (!isEnable()) {
      LogUtils.i(TAG, "getDeviceIndex--> joy-con support disable");
      return currIndex;
    }

    if (event == null || event.getDevice() == null) {
      LogUtils.d(TAG, "getDeviceIndex--> event or device is null, return original index: " + currIndex);
      return currIndex;
    }

    InputDevice device = event.getDevice();

    if (joyConWorkMode == JOY_CON_MODE_SEPARATE) {
      LogUtils.d(TAG, "getDeviceIndex--> separate mode, return original index: " + currIndex);
      return currIndex;
    }

    // 检测是否是 joy-con 设备（包括左右手柄）
    int type = getJoyConType(device);
    if (type == JOY_CON_TYPE_NONE) {
      return currIndex;
    }

    //根据event获取对应的实际设备逻辑ID
    int joyConIndex = getJoyConIndex(event, currIndex);
    LogUtils.d(TAG, "getDeviceIndex--> joy-con index: " + joyConIndex);
    return joyConIndex;
  }

  /**
   * 是否是 joy-con 设备
   *
   * @return 是否是 joy-con 设备
   */
  public boolean isJoyCon(InputDevice device) {
    // All three conditions must hold: a vendor match, a product id from either side's list or
    // constant, and a name match. The source check comes first, so a device that reports neither
    // gamepad nor joystick input is rejected before any id is read.
    if (!isEnable()) {
      LogUtils.d(TAG, "isJoyCon--> joy-con support disable");
      return false;
    }

    if (device == null) {
      LogUtils.d(TAG, "isJoyCon--> device is null");
      return false;
    }

    // 首先检查设备是否是Gamepad类型
    int sources = device.getSources();
    // Comparing the masked value with the whole constant requires every bit of that source
    // constant, including its class bits, not just any overlap.
    boolean isGamepad = (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
        (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;

    if (!isGamepad) {
      LogUtils.d(TAG, "isJoyCon--> not a valid game controller device, sources: 0x" + Integer.toHexString(sources));
      return false;
    }

    String deviceName = device.getName();
    int vendorId = device.getVendorId();
    int productId = device.getProductId();

    // 检查设备名称是否匹配关键字列表
    boolean isNameMatch = checkDeviceNameMatch(deviceName);

    // 如果关键字列表匹配不到，降级使用原有逻辑（兼容）
    if (!isNameMatch && deviceName != null) {
      // Fallback used when no keyword group matched, including when none are configured: the
      // lower-cased name must contain both fixed substrings.
      String lowerDeviceName = deviceName.toLowerCase();
      isNameMatch = lowerDeviceName.contains("nintendo") && lowerDeviceName.contains("joy-con");
    }

    boolean isNintendo = isNintendoDevice(vendorId);
    boolean isJoyConProduct = isLeftJoyConProduct(productId) || isRightJoyConProduct(productId);

    boolean isJoyCon = isNintendo && isJoyConProduct && isNameMatch;
    LogUtils.d(TAG, "isJoyCon--> name: " + deviceName
        + ", vendorId: " + vendorId
        + ", productId: " + productId
        + ", sources: " + sources
        + ", isNintendo: " + isNintendo
        + ", isJoyConProduct: " + isJoyConProduct
        + ", nameMatch: " + isNameMatch
        + ", isJoyCon: " + isJoyCon);

    return isJoyCon;
  }

  /**
   * Returns JOY_CON_TYPE_NONE unless isJoyCon passes, so the enable flag and every matching rule
   * apply here too. The left product check comes first, so an id in both lists counts as left.
   */
  private int getJoyConType(InputDevice device) {
    if (device == null) {
      LogUtils.d(TAG, "getJoyConType--> device is null");
      return JOY_CON_TYPE_NONE;
    }

    if (!isJoyCon(device)) {
      LogUtils.i(TAG, "getJoyConType--> is not joy-con device");
      return JOY_CON_TYPE_NONE;
    }

    int productId = device.getProductId();
    int type;

    if (isLeftJoyConProduct(productId)) {
      type = JOY_CON_TYPE_LEFT;
    } else if (isRightJoyConProduct(productId)) {
      type = JOY_CON_TYPE_RIGHT;
    } else {
      type = JOY_CON_TYPE_NONE;
    }
    LogUtils.d(TAG, "getJoyConType--> productId: " + productId + ", type: " + type);
    return type;
  }

  /**
   * 是否是组合模式
   *
   * @return 是否是组合模式
   */
  public boolean isCombinedMode() {
    return joyConWorkMode == JOY_CON_MODE_COMBINED;
  }

  /**
   * 处理 JoyStickBean，如果是 joy-con 设备则进行组合处理
   * <p>
   * 1. 判断是否是组合模式
   * 2. 判断是否是 joy-con 设备
   * 3. 如果是左手柄，暂存左侧按键（L1/L2/LS/方向键/SELECT）和左摇杆；如果是右手柄，暂存右侧按键（R1/R2/RS/X/Y/A/B/START）和右摇杆；左右手柄都在时合并到 bean
   *
   * @param bean  JoyStickBean
   * @param event InputEvent
   */
  public void handleJoyStickBean(JoyStickBean bean, InputEvent event) {
    // Returns early, leaving the bean untouched, when support is disabled, the bean is null, the
    // device is null, the mode is not combined, or the device is not a recognised half.
    if (!isEnable()) {
      LogUtils.i(TAG, "handleJoyStickBean--> joy-con support disable");
      return;
    }

    if (bean == null) {
      return;
    }

    InputDevice device = event.getDevice();

    if (device == null) {
      return;
    }

    if (!isCombinedMode()) {
      return;
    }

    // 判断是否是左手柄或右手柄
    int type = getJoyConType(event.getDevice());
    if (type == JOY_CON_TYPE_NONE) {
      return;
    }

    // Only the side named by type is compared with the device id. The first group holding the
    // device caches the event's data, and the loop ends there whether or not a merge happens.
    for (JoyConCombine j : combineJoyConList) {
      if (j == null) {
        continue;
      }

      if (type == JOY_CON_TYPE_LEFT) {
        // 如果是左手柄，将左手柄的数据暂存
        if (j.left != null && j.left.getId() == device.getId()) {
          j.combineLeft(event, bean);
          // While the partner half is missing, the bean keeps only this device's own values and is
          // not merged.
          if (j.right == null || j.right.getDevice() == null) {
            return;
          }
        } else {
          continue;
        }
      } else {
        // 如果是右手柄，将右手柄的数据暂存
        if (j.right != null && j.right.getId() == device.getId()) {
          j.combineRight(event, bean);
          if (j.left == null || j.left.getDevice() == null) {
            return;
          }
        } else {
          continue;
        }
      }

      // Both halves are present, so the bean is filled with the full merged state of the pair.
      combineJoyConData(bean, j.joyBeanLeft, j.joyBeanRight);

      break;
    }
  }

  private boolean isEnable() {
    return enable;
  }

  /**
   * 检查产品 ID 是否是左 Joy-con
   */
  private boolean isLeftJoyConProduct(int productId) {
    // The configured list is tried first, then the built-in JOY_CON_L_PRODUCT_ID constant, so the
    // list adds ids rather than replacing the constant. For example, with the list ["1234"], both
    // 1234 and the constant count as left.
    boolean isLeftProduct = findLeftJoyConProductId(String.valueOf(productId));

    LogUtils.d(TAG, "product id: " + productId + (isLeftProduct ? " is" : " is not") + " in left list");

    if (!isLeftProduct) {
      return productId == JOY_CON_L_PRODUCT_ID;
    }
    return isLeftProduct;
  }

  /**
   * 检查产品 ID 是否是右 Joy-con
   */
  private boolean isRightJoyConProduct(int productId) {
    // Same rule as the left check: configured right ids first, then JOY_CON_R_PRODUCT_ID as a
    // fallback.
    boolean isRightProduct = findRightJoyConProductId(String.valueOf(productId));

    LogUtils.d(TAG, "product id: " + productId + (isRightProduct ? " is" : " is not") + " in right list");

    if (!isRightProduct) {
      return productId == JOY_CON_R_PRODUCT_ID;
    }
    return isRightProduct;
  }

  /**
   * 检查 vendor ID 是否是任天堂设备
   */
  private boolean isNintendoDevice(int vendorId) {

    // The configured vendor ids add to NINTENDO_VENDOR_ID rather than replacing it, because the
    // constant is still compared when the list has no match.
    boolean isNintendo = findVendorId(String.valueOf(vendorId));

    LogUtils.d(TAG, "vendor id: " + vendorId + (isNintendo ? " is" : " is not") + " in list");

    if (!isNintendo) {
      return vendorId == NINTENDO_VENDOR_ID;
    }
    return isNintendo;
  }

  /**
   * Parse Joy-con configs
   *
   * @param configs config value
   */
  public void setConfig(HashMap<String, String> configs) {
    // The enable flag is parsed first and the work mode second. The mode falls back to combined
    // whenever its key is absent, while the enable flag and each list keep their previous values
    // when their own key is missing or empty. Passing null therefore only resets the mode.
    parseWorkEnable(configs);
    parseWorkModel(configs);
    parseNameKeywordsList(configs);
    parseVendorIdList(configs);
    parseLeftJoyConProductIdList(configs);
    parseRightJoyConProductIdList(configs);
  }

  /**
   * Check if vendor ID exists in the list
   *
   * @param id vendor id
   * @return true if exists, false otherwise
   */
  private boolean findVendorId(String id) {
    // Matching is exact string equality with the decimal text built by the caller, so a value such
    // as "01234" in the list would not match 1234.
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    return vendorIdList.contains(id);
  }

  /**
   * Check if left Joy-con product ID exists in the list
   *
   * @param id product id
   * @return true if exists, false otherwise
   */
  private boolean findLeftJoyConProductId(String id) {
    // Exact string lookup in leftJoyConProductIdList. An empty list gives false, which leaves only
    // the built-in constant to decide.
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    return leftJoyConProductIdList.contains(id);
  }

  /**
   * Check if right Joy-con product ID exists in the list
   *
   * @param id product id
   * @return true if exists, false otherwise
   */
  private boolean findRightJoyConProductId(String id) {
    // Exact string lookup in rightJoyConProductIdList, with the same empty-list behaviour as the
    // left lookup.
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    return rightJoyConProductIdList.contains(id);
  }
}
