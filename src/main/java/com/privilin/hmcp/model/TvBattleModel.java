/*
 * Tracks a two-player network battle on a TV client and turns launch data, server replies and
 * D-pad presses into battle state and outgoing messages. All state sits in one BattleMode:
 * handBattleBundle sets it up as host (player 1), joinBattle as joiner (player 2), and
 * handleSaasResponse updates it from server replies. The getters and handleSaasOperation read
 * player and gamePad to choose a pad number or a scene message. Every outward effect (scene
 * messages, raw events, release, input type, pressed-key records) goes through the
 * TvBattleModelListener, so setListener must come first or those calls only log. setConfig may
 * build a ButtonMappingUtil so that handleKeyEvent can turn D-pad keys into "gamePad…" events.
 */
package com.privilin.hmcp.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.Battle;
import com.privilin.hmcp.beans.BattleMode;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.JoinBattle;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.TvBattleModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 对战逻辑处理
 */
public class TvBattleModel {

    private static final String TAG = "TvBattleModel";
    // 对战模式信息
    private BattleMode mBattleMode = new BattleMode();
    // 方向键按键操作映射
    private ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    // Callback
    private TvBattleModelListener listener;
    // 映射数据工具类
    private ButtonMappingUtil buttonMappingUtil;

    /**
     * Returns the live instance, so callers that change its fields change this model's battle
     * state directly.
     */
    public BattleMode getBattleMode() {
        return mBattleMode;
    }

    /**
     * A null value is accepted; isBattle, getGamePadNumInBattle, getBattlePlayer and the needStop
     * checks treat null as not being in a battle.
     */
    public void setBattleMode(BattleMode battleMode) {
        this.mBattleMode = battleMode;
    }

    /**
     * Stays null until setConfig sees a non-empty mapping that contains the keyword. The util is
     * kept even when the later version or flag checks in initDpadBattleMappingData fail.
     */
    public ButtonMappingUtil getButtonMappingUtil() {
        return buttonMappingUtil;
    }

    public void setListener(TvBattleModelListener listener) {
        this.listener = listener;
    }

    // 处理play请求
    public void specialPlayRequest(Bundle bundle) {
        // Only the host (player 1) in network mode (mode 1) adds its Battle under "battle", the
        // key handBattleBundle reads. For a joiner, a local battle or no battle, the bundle is
        // left unchanged.
        if (bundle == null) {
            return;
        }
        //对战状态添加battle
        boolean isMaster = mBattleMode.player == 1;
        boolean isBattleMode = mBattleMode.battle != null
                && mBattleMode.battle.mode == 1;
        if (isMaster && isBattleMode) {
            bundle.putSerializable("battle", mBattleMode.battle);
            LogUtils.d(TAG, "tv_battle->playRequest battle info: " + mBattleMode);
        } else {
            LogUtils.d(TAG, "tv_battle->playRequest battle info fail");
        }
    }

    // 处理加入对战结果确认，进入对战状态
    public boolean handleSaasResponse(int operationType, String errorInfo) {
        // Returns true only when the reply changed battle state or produced a scene message. Type
        // 2 is dropped before logging, type 6 reports the result of the instance request, and type
        // 7 carries "player[,gamePad]" text. Any other type returns false.
        if (operationType == 2) {
            return false;
        }
        LogUtils.d(TAG, "tv_battle->handle battle info: " + errorInfo);
        if (operationType == 6) {
            // 收到实例申请响应，处理对战状态
            if (TextUtils.isEmpty(errorInfo)) {
                LogUtils.d(TAG, "tv_battle->handle instance apply status, data is empty");
                return false;
            }
            // Only the exact text "0" counts as success; any other non-empty text counts as
            // failure.
            boolean isSaasSuccess = errorInfo.equals("0");
            // Player 0 means no battle is active, so no scene is sent. Action is 1 for a host that
            // succeeded, 2 for a joiner that succeeded and 3 for any failure; for example, player
            // 2 with "0" sends {"player":2,"action":2}.
            if (mBattleMode != null && mBattleMode.player != 0) {
                int action;
                if (isSaasSuccess) {
                    action = mBattleMode.player == 1 ? 1 : 2;
                } else {
                    action = 3;
                }
                String battleSceneName = ResourceManager.getString(R.string.privilin_hmcp_scene_battle);
                JSONObject battleSceneData = new JSONObject();
                try {
                    battleSceneData.put("player", mBattleMode.player);
                    battleSceneData.put("action", action);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "tv_battle->handle instance apply status data, json data error");
                }
                String battleSceneDataString = battleSceneData.toString();
                LogUtils.d(TAG, "tv_battle->handle instance apply status data, battle scene: " + battleSceneDataString);
                sendSceneChangedMessage(battleSceneName, battleSceneDataString);
                return true;
            }
            LogUtils.d(TAG, "tv_battle->handle instance apply status data, is not in battle");
            return false;
        }
        int battlePlay;
        int battleGamePad;
        if (operationType == 7) {
            // 检查收到的对战信息合法性
            if (TextUtils.isEmpty(errorInfo)) {
                LogUtils.e(TAG, "tv_battle->can`t handle battle info, cause errorInfo is null or empty");
                return false;
            }
            // For "2,1" this gives player 2 and pad 1; for "1" only a player is given, so the pad
            // is chosen below. ",1" is rejected because the player part is empty.
            String[] battleInfos = errorInfo.split(",");
            if (TextUtils.isEmpty(battleInfos[0])) {
                LogUtils.e(TAG, "tv_battle->can`t handle battle info, cause player data is empty");
                return false;
            }
            try {
                // Player is stored before its range is checked, so an out-of-range number reaches
                // the reset below.
                mBattleMode.player = Integer.parseInt(battleInfos[0]);
            } catch (NumberFormatException ex) {
                LogUtils.e(TAG, "tv_battle->battle`s type is not number: " + battleInfos[0]);
                return false;
            }
            battleGamePad = 0;
            if (battleInfos.length > 1 && !TextUtils.isEmpty(battleInfos[1])) {
                try {
                    battleGamePad = Integer.parseInt(battleInfos[1]);
                } catch (NumberFormatException ex) {
                    LogUtils.e(TAG, "tv_battle->battle`s game pad is not number: " + battleInfos[1]);
                }
            }
            // 是否在对战中
            battlePlay = mBattleMode.player;
            // Only 1 (host) and 2 (joiner) are valid; anything else clears the whole battle state.
            if (battlePlay != 1 && battlePlay != 2) {
                LogUtils.d(TAG, "tv_battle->handle battle info, player type is not validate: " + mBattleMode.player);
                mBattleMode.reset();
                return false;
            }
            // 保存对战模式和手柄编号
            mBattleMode.battle.mode = 1;
            // A pad already set by handBattleBundle or joinBattle wins over the server's value.
            // Example: a joiner holding pad 2 that receives "2,1" keeps 2. With no pad set, "1,2"
            // stores 2 and "2,0" stores the default 2. A server pad is stored as is;
            // getGamePadNumInBattle falls back to the player role when it is outside 1–2.
            if (mBattleMode.battle.gamePad == 0) {
                if (battleGamePad == 0) {
                    // 收到的手柄编号为 0，使用默认值
                    mBattleMode.battle.gamePad = battlePlay == 1 ? 1 : 2;
                    LogUtils.d(TAG, "tv_battle->handle battle info, game pad is default set");
                } else {
                    mBattleMode.battle.gamePad = battleGamePad;
                    LogUtils.d(TAG, "tv_battle->handle battle info, game pad is from server set");
                }
            } else {
                LogUtils.d(TAG, "tv_battle->handle battle info, game pad is already set");
            }
            LogUtils.d(TAG, "tv_battle->after handle battle info: " + mBattleMode);
            return true;
        }
        return false;
    }

    // 判断收到SaaS对战模式消息是否在游戏中
    public boolean isBattle() {
        // True only for player 1 or 2; battle mode is not checked here.
        if (mBattleMode == null) {
            return false;
        }
        int playType = mBattleMode.player;
        if (playType == 1 || playType == 2) {
            return true;
        }
        return false;
    }

    // 获取当前对战中的手柄编号
    public String getGamePadNumInBattle(String gamePadNum) {
        LogUtils.d(TAG, "tv_battle->convert game pad number, gamePadNum=" + gamePadNum + "; BattleMode=" + mBattleMode);
        // Only "" (pad 1) and "2" (pad 2) are rewritten; other pad strings pass through unchanged.
        // In a network battle the result follows the stored pad, and if that pad is outside 1–2 it
        // follows the player role. Example: a joiner with pad 2 given "" gets "2"; a host holding
        // pad 5 gets "".
        if ("".equals(gamePadNum) || "2".equals(gamePadNum)) {
            if (mBattleMode == null) {
                LogUtils.d(TAG, "tv_battle->convert game pad number, BattleMode is null");
            } else {
                Battle battle = mBattleMode.battle;
                if ((battle != null) && (battle.mode == 1)) {
                    if ((mBattleMode.player == 1) || (mBattleMode.player == 2)) {
                        if ((mBattleMode.battle.gamePad == 1) || (mBattleMode.battle.gamePad == 2)) {
                            LogUtils.d(TAG, "tv_battle->after convert game pad number: gamePadNum=" + gamePadNum);
                            // 1 手柄 1, 否则是 手柄 2
                            return mBattleMode.battle.gamePad == 1 ? "" : "2";
                        } else {
                            LogUtils.d(TAG, "tv_battle->convert game pad number, game pad is not validate: " + mBattleMode.battle.gamePad);
                            // 1 手柄 1, 否则是 手柄 2
                            return mBattleMode.player == 1 ? "" : "2";
                        }
                    } else {
                        LogUtils.d(TAG, "tv_battle->convert game pad number, player is not in battle");
                    }
                } else {
                    LogUtils.d(TAG, "tv_battle->local battle do not convert game pad number");
                }
            }
        }
        return gamePadNum;
    }

    // 获取当前对战中的Player, 即自己的角色
    public int getBattlePlayer() {
        // Returns 0 when there is no BattleMode, the same value used for not being in a battle.
        return mBattleMode != null ? mBattleMode.player : 0;
    }

    // 根据对战角色，获取在二维码中使用的手柄 id
    public int getGamePadForQRCode(BattleMode battleMode) {
        // Reads the BattleMode passed in, not this model's own. Returns 1 or 2 only for a player
        // in a network battle with a pad in range; every other case returns -1.
        if (battleMode == null) {
            return -1;
        }
        // 如果不在游戏中，就无需使用手柄 id
        if (battleMode.player == 1 || battleMode.player == 2) {
            Battle battle = battleMode.battle;
            if (battle == null) {
                return -1;
            }
            // 如果不是对战状态，就无需使用手柄 id
            if (battle.mode != 1) {
                return -1;
            }
            // 判断手柄 id 范围
            if ((battle.gamePad == 1) || (battle.gamePad == 2)) {
                return battle.gamePad;
            }
            return -1;
        }
        return -1;
    }

    // 离开游戏后是否需要退出对战
    public boolean needStopWhenRemoved() {
        // Host and joiner both keep running after removal; only a session with no battle role
        // stops.
        if (mBattleMode == null) {
            return true;
        }
        if (mBattleMode.player == 1 || mBattleMode.player == 2) {
            return false;
        }
        return true;
    }

    /**
     * Unlike needStopWhenRemoved, only the joiner keeps running here; the host stops as well.
     */
    public boolean needStopWhenRelease() {
        if (mBattleMode == null) {
            return true;
        }
        if (mBattleMode.player == 2) {
            return false;
        }
        return true;
    }

    // 处理对战结果
    private int processBattleOperation(int op, BattleMode battleMode) {
        // Gives the player whose departure the op reports: 46 (host out) gives 1, 47 and 48
        // (joiner out) give 2. Returns 0 for any other op, a missing battle, a non-network mode, a
        // non-battle player or a departure message about oneself. Example: a joiner receiving 46
        // gets 1; a host receiving 48 gets 2.
        if (op != 46
                && op != 47
                && op != 48) {
            return 0;
        }
        if (battleMode == null) {
            LogUtils.d(TAG, "tv_battle->handle op, BattleMode is null");
            return 0;
        }
        Battle battle = battleMode.battle;
        if (battle == null) {
            String errMsg = "handle op, BattleMode.battle is null";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordErrorEvent(errMsg);
            return 0;
        }
        if (battle.mode != 1) {
            String errMsg = "handle op, battle is not "
                    + "NETWORK_BATTLE" + ": " + battleMode.battle.mode;
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordErrorEvent(errMsg);
            return 0;
        }
        if (battleMode.player == 1
                || battleMode.player == 2) {
            int battlePlay = 0;
            // 检查收到的 OperType 是否正确
            // 如果自己是主机，但收到了房主退出，就不合法
            if (battleMode.player == 1
                    && op == 46) {
                String errMsg = "handle op, receive master out message"
                        + " when player is master";
                LogUtils.d(TAG, "tv_battle->" + errMsg);
                CountlyUtil.recordErrorEvent(errMsg);
                return 0;
            }
            // 如果自己是 Player, 但收到了加入方退出，就不合法
            if (battleMode.player == 2
                    && (op == 47
                        || op == 48)) {
                String errMsg = "handle op, receive joiner out message"
                        + " when player is joiner";
                LogUtils.d(TAG, "tv_battle->" + errMsg);
                CountlyUtil.recordErrorEvent(errMsg);
                return 0;
            }
            // Ops are already limited to 46–48 and checked against the own role above, so this
            // only maps the op to the departing player.
            switch (op) {
                case 46:
                case 47:
                    if (op == 46) {
                        battlePlay = 1;
                    } else {
                        battlePlay = 2;
                    }
                    break;
                case 48:
                    battlePlay = 2;
                    break;
                default:
                    break;
            }
            return battlePlay;
        } else {
            // Player 0 or any other value outside 1–2 ends here and returns 0 below.
            String errMsg = "handle op, not battle player: " + battleMode.player;
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordErrorEvent(errMsg);
        }
        return 0;
    }

    // 发送game pad start指令
    public boolean sendBattleGamePadStart(BattleMode battleMode) {
        // Checks run in order and the first failure is logged. A valid pad 1 sends "startGamePad:"
        // and pad 2 sends "startGamePad2:". A true result means the checks passed; it does not
        // mean the listener delivered the event.
        String errMsg = "";
        if (battleMode == null) {
            errMsg = "tv_battle->send battle game pad start fail, cause BattleMode is null";
        } else if (battleMode.player != 1 && battleMode.player != 2) {
            errMsg = "tv_battle->send battle game pad start fail, cause play is not validate: "
                    + battleMode.player;
        } else if (battleMode.battle == null) {
            errMsg = "tv_battle->send battle game pad start fail, cause BattleMode.battle is null";
        } else if ((battleMode.battle.gamePad != 1) && (battleMode.battle.gamePad != 2)) {
            errMsg = "tv_battle->send battle game pad start fail, cause game pad is not validate: "
                    + battleMode.battle.gamePad;
        } else {
            int gamePad = battleMode.battle.gamePad;
            boolean isSuccess = sendGamePadStart("startGamePad" + (gamePad == 1 ? "" : String.valueOf(gamePad)) + ":");
            if (isSuccess) {
                LogUtils.d(TAG, "tv_battle->battle game pad start send");
            }
            return true;
        }
        LogUtils.d(TAG, errMsg);
        return false;
    }


    // 解析获取游戏呼入数据，启动游戏参数
    public void handBattleBundle(Bundle bundle) {
        // The reset comes first, so every early return below leaves no battle state from an
        // earlier session.
        mBattleMode.reset();
        if (bundle == null) {
            LogUtils.d(TAG, "tv_battle->the bundle is null");
            return;
        }
        // 检查是否有对战数据
        if (!bundle.containsKey("battle")) {
            LogUtils.d(TAG, "tv_battle->do not have battle date");
            return;
        }
        // 判断 Battle 对象
        Serializable serializable = bundle.getSerializable("battle");
        if (!(serializable instanceof Battle)) {
            LogUtils.d(TAG, "tv_battle->the BATTLE`s value is not match class type");
            return;
        }
        // 判断 Battle 有效性
        Battle battle = (Battle) serializable;
        // Mode 1 is a network battle and mode 2 a local one; any other mode is ignored.
        if (battle.mode != 1 && battle.mode != 2) {
            LogUtils.d(TAG, "tv_battle->Battle.mode is not validate: " + battle.mode);
            return;
        }
        // 如果是本地模式，直接返回
        if (battle.mode == 2) {
            LogUtils.d(TAG, "tv_battle->do not need handle local battle");
            return;
        }
        // 保存对战模式和手柄编号，并且默认自己是主机
        mBattleMode.battle = battle;
        mBattleMode.player = 1;
        if (battle.gamePad < 1 || battle.gamePad > 2) {
            battle.gamePad = 1;
        }
        LogUtils.d(TAG, "tv_battle->play(bundle) init battle info: " + mBattleMode);
        CountlyUtil.recordEvent("12806");
    }
    // 初始加入对战数据
    private void initJoinBattleData(JoinBattle joinBattle) {
        // Called before joinBattle normalizes the pad, so the listener gets the JoinBattle with
        // the caller's original gamePad.
        if (listener != null) {
            listener.onInitData(joinBattle);
        } else {
            LogUtils.d(TAG, "tv_battle->initJoinBattleData fail");
        }
    }
    // 加入对战请求
    public void joinBattle(final InternalJoinBattle internalJoinBattle, final OnJoinBattleListener internalOnJoin) {
        // Without a callback the call only logs, since there is nothing to report to. Every later
        // check reports failure through the callback with a message resource. On success the model
        // becomes joiner (player 2) in a network battle before the listener sends the request.
        LogUtils.d(TAG, "tv_battle->join battle api called");
        // 检查加入对战回调参数是否有效性
        if (internalOnJoin == null) {
            String errMsg = "OnJoinBattleListener is null when api called";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordEvent("12809", errMsg);
            return;
        }
        if (isBackground()) {
            String errMsg = "join battle fail, cause in background when api called";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordEvent("12809", errMsg);
            internalOnJoin.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_in_background));
            return;
        }
        if (!HmcpManager.INIT_SUCCESS) {
            String errMsg = "join battle fail, cause not init when api called";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordEvent("12809", errMsg);
            internalOnJoin.onJoinBattle(false, ResourceManager.getString(R.string.Error_000003));
            return;
        }
        if (internalJoinBattle == null || internalJoinBattle.joinBattle == null) {
            String errMsg = "join battle fail, cause JoinBattle is null when api called";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordEvent("12809", errMsg);
            internalOnJoin.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_sdk_params_error));
            return;
        }
        if (!hasUserinfo()) {
            String errMsg = "join battle fail, cause UserInfo is null when api called";
            LogUtils.d(TAG, "tv_battle->" + errMsg);
            CountlyUtil.recordEvent("12809", errMsg);
            internalOnJoin.onJoinBattle(false, ResourceManager.getString(R.string.privilin_hmcp_sdk_params_error));
            return;
        }
        // 初始对战数据
        JoinBattle joinBattle = internalJoinBattle.joinBattle;
        initJoinBattleData(joinBattle);
        // 手柄编号无效时，加入方默认使用手柄 2
        if (joinBattle.gamePad != 1 && joinBattle.gamePad != 2) {
            joinBattle.gamePad = 2;
        }
        Battle battle = new Battle();
        battle.mode = 1;
        battle.gamePad = joinBattle.gamePad;
        mBattleMode.player = 2;
        mBattleMode.battle = battle;
        toJoinBattle(internalJoinBattle, internalOnJoin);
    }
    // 加入对战请求
    private void toJoinBattle(InternalJoinBattle internalJoinBattle, OnJoinBattleListener internalOnJoin) {
        // Without a listener the request is never sent and internalOnJoin is never called.
        if (listener != null) {
            listener.requestJoinBattle(internalJoinBattle, internalOnJoin);
        } else {
            LogUtils.d(TAG, "tv_battle->toJoinBattle fail");
        }
    }

    // 是否有用户信息
    private boolean hasUserinfo() {
        // Without a listener this is false, so joinBattle reports a parameter error.
        return listener != null && listener.hasUserInfo();
    }

    // 处理按键事件
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // ACTION_DOWN goes to onKeyDown; every other action, including ACTION_UP, goes to onKeyUp.
        // The event must not be null.
        LogUtils.i(TAG, "tv_battle->handleKeyEvent called: keyCode = " + keyCode + ", event = " + event);
        return event.getAction() == KeyEvent.ACTION_DOWN
                ? onKeyDown(keyCode, event)
                : onKeyUp(keyCode, event);
    }

    private boolean onKeyUp(int keyCode, KeyEvent event) {
        // Maps only D-pad-source events, and only while keyboard input is off. Both the joypad
        // (type 1) and dpad (type 2) lists must be non-empty, but on release only the dpad entries
        // are sent.
        if ((event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD && !isKeyboardInputState()) {
            //若键盘发送的是dpad
            PointCoord pointCoord = getMappingEvent(keyCode);
            int player = getBattlePlayer();

            String[] joypad = getMappingContents(1, pointCoord, player);
            String[] dpad = getMappingContents(2, pointCoord, player);
            //映射数据有效性判断
            boolean mappingDataValidate = dpad != null && dpad.length > 0 && joypad != null && joypad.length > 0;

            LogUtils.d(TAG, "tv_battle->mapping data validation is: " + mappingDataValidate + "， when key up event");
            //有效则发起映射事件上报
            if (mappingDataValidate) {
                // The pad prefix follows the battle role. Example: a joiner on pad 2 with entry
                // "X" sends "gamePad2:X", and pad 1 sends "gamePad:X".
                String gamePadNumInBattle = getGamePadNumInBattle("");
                for (String eventCodes : dpad) {
                    sendMappingEvent(String.format(Locale.ENGLISH, "gamePad%s:%s", gamePadNumInBattle, eventCodes));
                }
                //若映射数据仅有1个，则移除对应keyCode记录
                if (dpad.length == 1 && pointCoord != null) {
                    removeDownEventMap(pointCoord.joypad.keyCodeEvent, dpad[0]);
                } else {
                    //多对一记录常量
                    removeDownEventMap("gamePadABS", "");
                }
            }
            return mappingDataValidate;
        }
        return false;
    }

    /**
     * 发送keyDown映射事件
     *
     * @param keyCode
     * @param event
     */
    private boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onKeyUp, but sends the joypad (type 1) entries and records the press so the
        // matching release can clear it.
        if ((event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD && !isKeyboardInputState()) {
            //若键盘发送的是dpad
            PointCoord pointCoord = getMappingEvent(keyCode);
            int player = getBattlePlayer();

            String[] dpad = getMappingContents(2, pointCoord, player);
            String[] joypad = getMappingContents(1, pointCoord, player);
            //映射数据有效性判断
            boolean mappingDataValidate = dpad != null && dpad.length > 0 && joypad != null && joypad.length > 0;

            LogUtils.d(TAG, "tv_battle->mapping data validation is: " + mappingDataValidate + "， when key down event");
            //有效则发起映射事件上报
            if (mappingDataValidate) {
                String gamePadNumInBattle = getGamePadNumInBattle("");
                for (String eventCodes : joypad) {
                    sendMappingEvent(String.format(Locale.ENGLISH, "gamePad%s:%s", gamePadNumInBattle, eventCodes));
                }
                //若joypad数据仅有1个，则记录keyCode
                if (joypad.length == 1) {
                    putDownEventMap(pointCoord.joypad.keyCodeEvent, joypad[0]);
                } else {
                    //多对一记录常量
                    putDownEventMap("gamePadABS", "");
                }
            }
            return mappingDataValidate;
        }
        return false;
    }

    /**
     * Uses the same listener channel as sendGamePadStart and returns the listener's result, or
     * false when there is no listener.
     */
    private boolean sendMappingEvent(String content) {
        if (listener != null) {
            return listener.onEvent(content);
        }
        LogUtils.i(TAG, "tv_battle->sendMappingEvent fail");
        return false;
    }

    /**
     * Without a listener this is false, so D-pad mapping goes ahead.
     */
    private boolean isKeyboardInputState() {
        if (listener != null) {
            return listener.onKeyboardInputState();
        } else {
            LogUtils.d(TAG, "tv_battle->isKeyboardInputState fail");
        }
        return false;
    }

    /**
     * 根据键值事件，获取配置的映射数据
     *
     * @param mapDataType 映射数据类型
     * @param pointCoord  键值事件
     * @param playerType  玩家类型
     * @return 映射数据项
     */
    private String[] getMappingContents(int mapDataType, PointCoord pointCoord, int playerType) {
        // Before a mapping is configured this returns null, so both key handlers report false and
        // send nothing.
        if (buttonMappingUtil == null) {
            return null;
        }

        return buttonMappingUtil.getDpad2JoypadMappingData(mapDataType, pointCoord, playerType);
    }
    // 是否处于后台
    private boolean isBackground() {
        // Without a listener this is false, so joinBattle moves on to its next check.
        return listener != null && listener.isBackground();
    }

    /**
     * The config map must not be null; a missing key gives null, which initDpadBattleMappingData
     * ignores.
     */
    public void setConfig(HashMap<String, String> config) {
        initDpadBattleMappingData(config.get("dpad_battle_map_content"));
    }

    /**
     * 初始化 dpad 映射数据
     *
     * @param mapData 映射数据
     */
    private void initDpadBattleMappingData(String mapData) {
        // Mapping is enabled only after the text is non-empty, contains the keyword, has a version
        // after parsing and has its flag set. Only then is the key map replaced and input type 1
        // set. Otherwise the previous key map stays in place.
        if (TextUtils.isEmpty(mapData)) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause contents is empty or null");
            return;
        }

        //若没有isDpad2JoypadInBattle关键字，按协议处理
        if (!mapData.contains("isDpad2JoypadInBattle")) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found isDpad2JoypadInBattle");
            return;
        }

        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(mapData);
        //未找到version不解析
        if (TextUtils.isEmpty(buttonMappingUtil.getVersion())) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found version");
            return;
        }
        //为false则不使用映射功能
        if (!buttonMappingUtil.isDpad2JoypadInBattle()) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause isDpad2JoypadInBattle is false");
            return;
        }

        mappingEventMap = buttonMappingUtil.getMappingEventMap();
        LogUtils.d(TAG, "tv_battle->init dpad battle mapping data success");

        // Reached only when the mapping was parsed and enabled.
        setInputType(1);
    }

    private void setInputType(int inputType) {
        if (listener != null) {
            listener.setInputType(inputType);
        } else {
            LogUtils.d(TAG, "tv_battle->configData fail");
        }
    }
    /**
     * 根据keycode获取键值事件
     *
     * @param keyCode 按键事件值
     * @return PointCoord映射事件项
     */
    public PointCoord getMappingEvent(int keyCode) {
        // A key code with no entry gives null, which is passed on to the mapping lookup as is.
        if (mappingEventMap == null) {
            return null;
        }

        return mappingEventMap.get(keyCode);
    }

    /*
    * 保存对应的按键事件值
    * */
    private void putDownEventMap(String joypadKeyCode, String content) {
        // The listener keeps the pressed-key records; without it the press is not recorded and the
        // later release has nothing to clear.
        if (listener != null) {
            listener.onPutDownEventMap(joypadKeyCode, content);
        } else {
            LogUtils.i(TAG, "tv_battle->putDownEventMap fail");
        }
    }

    private void removeDownEventMap(String joypadKeycodeEvent, String keycode) {
        if (listener != null) {
            listener.onRemoveDownEventMap(joypadKeycodeEvent, keycode);
        } else {
            LogUtils.i(TAG, "tv_battle->removeDownEventMap fail");
        }
    }

    // 处理SaaS服务器返回 operate
    public void handleSaasOperation(int op, String data) {
        // Example: a joiner receiving 46 sends {"player":1,"action":4} and then releases. A host
        // receiving 48 sends {"player":2,"action":2}, and 47 sends action 4. Only 46 triggers
        // release, so a host stays in the session when the joiner leaves.
        int battlePlay = processBattleOperation(op, mBattleMode);
        if (battlePlay == 0) {
            String errMsg = "handle battle op error, cause bad battle play: "
                    + battlePlay;
            CountlyUtil.recordErrorEvent(errMsg);
            LogUtils.e(TAG, "tv_battle->" + errMsg);
            return;
        }
        CountlyUtil.recordEvent(
                battlePlay == 1 ?
                "12810" : "12813");
        String battleSceneName = ResourceManager.getString(R.string.privilin_hmcp_scene_battle);
        JSONObject battleSceneData = new JSONObject();
        try {
            battleSceneData.put("player", battlePlay);
            battleSceneData.put("action", op == 48 ? 2 : 4);
        } catch (JSONException e) {
            LogUtils.e(TAG, "tv_battle->handle op, json data error");
        }
        sendSceneChangedMessage(battleSceneName, battleSceneData.toString());
        if (op == 46) {
            release("master out of battle");
        }
    }

    /**
     * Shared by handleSaasResponse and handleSaasOperation; without a listener the scene change is
     * only logged.
     */
    private void sendSceneChangedMessage(String sence, String message) {
        if (listener != null) {
            listener.onSceneChangedMessage(sence, message);
        } else {
            LogUtils.d(TAG, "tv_battle->sendSceneChangedMessage fail");
        }
    }

    /**
     * Sends through the same onEvent channel as the mapped key events.
     */
    private boolean sendGamePadStart(String content) {
        if (listener != null) {
            return listener.onEvent(content);
        }
        LogUtils.d(TAG, "tv_battle->sendGamePadStart fail");
        return false;
    }

    /**
     * Called only when the host has left; the listener decides how the session ends.
     */
    private void release(String str) {
        if (listener != null) {
            listener.onRelease(str);
        } else {
            LogUtils.d(TAG, "tv_battle->release fail");
        }
    }
}
