/*
 * Turns lists of input operations into touch events for a listener, using a mapping table that
 * setConfig parses from a metadata string. sendInputOp looks up each operation by its value and
 * routes it one of three ways. Direction keys drive a virtual joystick around a configured centre,
 * view operations press and then drag a point in fixed steps, and any other mapped operation is
 * pressed or released at its configured position. The joystick and view paths keep state in fields
 * across calls, so their press, move and release operations must arrive in order. Each result is
 * reported to the caller's HmInputOpListener.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.InputOpModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.TouchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class InputOpModel {
    private static final String TAG = "InputOpModel";
    public static final String HM_INPUT_OP_TAG = "HmInputOp-->";

    /**
     * Receives every generated event. While it is null, events are dropped but operations are
     * still reported as successes.
     */
    private InputOpModelListener listener;
    /**
     * Joystick centre and radii from the parsed config. A zero rx or ry is filled in place with
     * the Constants defaults, so the change lasts until setConfig replaces the object.
     */
    protected PointCoord hmInputOpDirection = null;
    /**
     * Parsed mapping table, looked up by operation value, plus the view step size. While it is
     * null, sendInputOp fails every call.
     */
    protected HmInputMappings hmInputMappings;

    /**
     * Step added to the view point per slide. sendInputOp overwrites it from viewMoveOffset before
     * each view operation.
     */
    protected float inputOpViewOffset = 0.005f;
    /**
     * Origin set by a view press (viewState 1). A slide that goes out of range restarts from here.
     */
    protected float oriInputOpViewX = 0;
    protected float oriInputOpViewY = 0;
    /**
     * Current view point, set back to 0 by a view release.
     */
    protected float inputOpViewMoveX = 0;
    protected float inputOpViewMoveY = 0;


    // 方向键累计偏移量
    private int keyboardX = 0;
    /**
     * Pressing direction 1 or 3 changes Y by -1 or +1, and 2 or 4 changes X the same way. Both
     * counts return to 0 on any release.
     */
    private int keyboardY = 0;
    // 方向操作是否已按下
    private boolean keyboardDown = false;


    // 事件动作：1 按下，2 抬起，3 移动
    private void processDirectionHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent
            , HmInputOpListener hmInputOpListener) {
        // Each press adds one step to the running counts, and TouchUtil.getDirectionPoint turns
        // the centre plus the counts into the target of a move event. Releasing any one direction
        // resets both counts and, if the joystick is down, moves back to the centre and lifts
        // there. So holding two keys and releasing one ends the whole gesture.
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: process fail, not config. HmInputOp = "
                    + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }
        // Without a joystick centre nothing is sent, and the listener gets neither success nor
        // failure.
        if (hmInputOpDirection == null) {
            return;
        }

        if (hmInputOpDirection.rx == 0) {
            hmInputOpDirection.rx = Constants.KEYBOARD_RX;
        }
        if (hmInputOpDirection.ry == 0) {
            hmInputOpDirection.ry = Constants.KEYBOARD_RY;
        }

        int tmpYNum = 0;
        int tmpXNum = 0;

        int action = hmInputOp.actionType;
        int direction = hmInputMappingContent.direction;
        if (direction == 1) {
            if (action == 1) {
                // These formulas are only reached with action 1, so 2*1-3 gives -1 (up, left) and
                // 3-2*1 gives +1 (down, right).
                tmpYNum = 2 * action - 3;
            }
        } else if (direction == 2) {
            if (action == 1) {
                tmpXNum = 2 * action - 3;
            }
        } else if (direction == 3) {
            if (action == 1) {
                tmpYNum = 3 - 2 * action;
            }
        } else if (direction == 4) {
            if (action == 1) {
                tmpXNum = 3 - 2 * action;
            }
        }

        // This runs before the step is added. So the first press of a gesture puts the joystick
        // down at its centre, and later presses only move it.
        if (!keyboardDown && action == 1) {
            sendMotionEvent(action, hmInputOpDirection);
            keyboardDown = true;
        }
        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: keyboardX = " + keyboardX + ", " +
                "keyboardY = " + keyboardY + ", tmpx = " + tmpXNum + ", tmpy = " + tmpYNum);
        keyboardX += tmpXNum;
        keyboardY += tmpYNum;

        // Example: pressing up and then right gives counts (0,-1) and then (1,-1), so the second
        // move goes to the diagonal point for those counts.
        if (action == 1) {
            float[] fPoint = TouchUtil.getDirectionPoint(hmInputOpDirection, keyboardX, keyboardY, 0, 0);
            if (fPoint != null) {
                PointCoord pointCoord = new PointCoord();
                pointCoord.x = fPoint[0];
                pointCoord.y = fPoint[1];
                sendMotionEvent(3, pointCoord);
            }
        } else if (action == 2) {
            // Counts are cleared even when no press was seen, so a stray release sends nothing but
            // still reports success.
            keyboardX = keyboardY = 0;
            if (keyboardDown) {
                sendMotionEvent(3, hmInputOpDirection);
                sendMotionEvent(2, hmInputOpDirection);
            }
            keyboardDown = false;
        }

        if (hmInputOpListener != null) {
            hmInputOpListener.onSendSuccess(hmInputOp);
        }
        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processDirectionHmInputOp: process success. HmInputOp = "
                + hmInputOp);
    }

    /**
     * Sends one event at the configured position and passes the operation's own action through, so
     * a press and a release become down and up at the same point. A value with no mapping also
     * arrives here and is reported as not configured.
     */
    private void processHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener hmInputOpListener) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputOp: process fail, not config. HmInputOp = "
                    + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }

        PointCoord pointCoord = new PointCoord();
        pointCoord.x = (float) hmInputMappingContent.posX;
        pointCoord.y = (float) hmInputMappingContent.posY;
        sendKeyboardEvent(hmInputOp.actionType, pointCoord);
        if (hmInputOpListener != null) {
            hmInputOpListener.onSendSuccess(hmInputOp);
        }

        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputOp: process success. HmInputOp = " + hmInputOp);
    }

    /**
     * viewState 1 sets both the origin and the current point to the configured position and
     * presses there. viewState 2 moves to the current point and lifts there. Any other state
     * slides the current point one step in the mapped direction. A slide that would leave the open
     * range (0,1) lifts, presses again at the origin and steps from there, so the drag can go on.
     */
    private void processHmInputView(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener hmInputOpListener) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process fail, not config. HmInputOp = "
                    + hmInputOp);
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }

        if (hmInputMappingContent.type != 3) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process fail, is not view type");
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "require type is 3, but find type is "
                        + hmInputMappingContent.type);
            }
            return;
        } else {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: hmInputOp = " + hmInputOp
                    + ", hmInputMappingContent = " + hmInputMappingContent);
        }

        // point
        if (hmInputMappingContent.viewState == 1) {
            // 点位
            oriInputOpViewX = inputOpViewMoveX = (float) hmInputMappingContent.posX;
            oriInputOpViewY = inputOpViewMoveY = (float) hmInputMappingContent.posY;

            PointCoord pointCoord = new PointCoord();
            pointCoord.x = inputOpViewMoveX;
            pointCoord.y = inputOpViewMoveY;
            sendKeyboardEvent(1, pointCoord);
        } else {
            if (hmInputMappingContent.viewState == 2) {
                // point end
                PointCoord pointCoord = new PointCoord();
                pointCoord.x = inputOpViewMoveX;
                pointCoord.y = inputOpViewMoveY;
                sendKeyboardEvent(3, pointCoord);
                sendKeyboardEvent(2, pointCoord);

                inputOpViewMoveX = 0;
                inputOpViewMoveY = 0;
            } else {
                // 滑动
                float tmpViewMoveX = inputOpViewMoveX;
                float tmpViewMoveY = inputOpViewMoveY;

                // Example with offset 0.005 at (0.5, 0.5): direction 4 gives (0.505, 0.5) and
                // direction 1 gives (0.5, 0.495).
                int direction = hmInputMappingContent.direction;
                if (direction == 1) {
                    // up
                    tmpViewMoveY -= inputOpViewOffset;
                } else if (direction == 2) {
                    // left
                    tmpViewMoveX -= inputOpViewOffset;
                } else if (direction == 3) {
                    // down
                    tmpViewMoveY += inputOpViewOffset;
                } else if (direction == 4) {
                    tmpViewMoveX += inputOpViewOffset;
                }

                // Example: x at 0.998 moving right gives 1.003, which is over the limit. This
                // lifts at 0.998, presses at the origin, say (0.5, 0.5), and then moves to (0.505,
                // 0.5).
                if (isOverLimit(tmpViewMoveX, tmpViewMoveY)) {
                    LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: x or y point is over limit");
                    LogUtils.d(TAG, String.format(Locale.CHINA, HM_INPUT_OP_TAG + "processHmInputView: move point "
                            + "[%.4f, %.4f]" + " is " + "over limit ", tmpViewMoveX, tmpViewMoveY));


                    // 抬起
                    PointCoord pointCoord = new PointCoord();
                    pointCoord.x = inputOpViewMoveX;
                    pointCoord.y = inputOpViewMoveY;
                    sendKeyboardEvent(2, pointCoord);
                    LogUtils.d(TAG, String.format(Locale.CHINA, HM_INPUT_OP_TAG + "processHmInputView: up point " +
                            "= " + "[%.4f, %.4f]", inputOpViewMoveX, inputOpViewMoveY));

                    // 返回原点
                    tmpViewMoveX = oriInputOpViewX;
                    tmpViewMoveY = oriInputOpViewY;
                    PointCoord pointCoord1 = new PointCoord();
                    pointCoord1.x = tmpViewMoveX;
                    pointCoord1.y = tmpViewMoveY;
                    sendKeyboardEvent(1, pointCoord1);
                    LogUtils.d(TAG, String.format(Locale.CHINA, HM_INPUT_OP_TAG + "processHmInputView: down point " +
                                    "[%.4f, %.4f]",
                            tmpViewMoveX, tmpViewMoveY));

                    //继续操作
                    if (direction == 1) {
                        // up
                        tmpViewMoveY -= inputOpViewOffset;
                    } else if (direction == 2) {
                        // left
                        tmpViewMoveX -= inputOpViewOffset;
                    } else if (direction == 3) {
                        // down
                        tmpViewMoveY += inputOpViewOffset;
                    } else if (direction == 4) {
                        tmpViewMoveX += inputOpViewOffset;
                    }
                }
                // Stores the new point so the next slide steps from it.
                PointCoord pointCoord = new PointCoord();
                inputOpViewMoveX = tmpViewMoveX;
                pointCoord.x = tmpViewMoveX;
                inputOpViewMoveY = tmpViewMoveY;
                pointCoord.y = tmpViewMoveY;
                sendKeyboardEvent(3, pointCoord);
            }
        }

        // Only a press whose configured position is exactly (0, 0) counts as "view off". The press
        // event has already been sent by then.
        if (hmInputMappingContent.viewState == 1 && inputOpViewMoveX == 0 && inputOpViewMoveY == 0) {
            // 关闭视角
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(hmInputOp, "view off");
            }
        } else {
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendSuccess(hmInputOp);
            }
        }
        LogUtils.d(TAG, HM_INPUT_OP_TAG + "processHmInputView: process success. HmInputOp = "
                + hmInputOp);
    }


    /**
     * Same as sendMotionEvent except that it passes true as the last listener argument. The plain
     * and view paths use this one, while the joystick uses the other.
     */
    private void sendKeyboardEvent(int action, PointCoord pointCoord) {
        if (pointCoord == null) {
            LogUtils.d(TAG, "sendKeyboardEvent fail, cause pointCoord is null");
            return;
        }
        if (listener != null) {
            listener.onInputOpEvent(action, new FPoint(pointCoord.x, pointCoord.y), true);
        }
    }

    private void sendMotionEvent(int action, PointCoord pointCoord) {
        if (pointCoord == null) {
            LogUtils.d(TAG, "sendMotionEvent fail, cause pointCoord is null");
            return;
        }
        if (listener != null) {
            listener.onInputOpEvent(action, new FPoint(pointCoord.x, pointCoord.y), false);
        }
    }

    /**
     * True only when both the table and the joystick centre were parsed. sendInputOp checks only
     * the table, so plain and view operations can still run when this returns false.
     */
    public boolean hasMapping() {
        // validate is need send
        if (hmInputMappings == null || hmInputOpDirection == null) {
            LogUtils.i(TAG, HM_INPUT_OP_TAG + "setButtonMappingMode: GAMEPAD_MODE_INPUT_OP fail, not config");
            return false;
        }
        return true;
    }

    /**
     * A type 2 entry is a direction key unless its own value is 888. A null entry means there is
     * no mapping.
     */
    public boolean isInputOpDirection(HmInputMappingContent hmInputMappingContent) {
        if (hmInputMappingContent == null) {
            return false;
        }
        return hmInputMappingContent.value != 888 && hmInputMappingContent.type == 2;
    }

    public boolean isInputOpView(HmInputMappingContent hmInputMappingContent) {
        if (hmInputMappingContent == null) {
            return false;
        }
        return hmInputMappingContent.type == 3;
    }

    /**
     * The edges count as over, so 0.0 and 1.0 are both rejected and a valid point lies strictly
     * inside the unit square.
     */
    public boolean isOverLimit(float x, float y) {
        return x <= 0 || x >= 1 || y <= 0 || y >= 1;
    }


    /**
     * Runs the operations in list order, so joystick and view state carry from one to the next. A
     * null or empty list, or a missing config, gives a single onSendFail with a null op. A null
     * entry also fails with null, and the loop goes on.
     */
    public void sendInputOp(ArrayList<HmInputOp> inputOps, HmInputOpListener hmInputOpListener) {
        if (inputOps == null || inputOps.isEmpty()) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: inputOps is null or empty");
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(null, "no HmInputOp can be send");
            }
            return;
        }

        if (hmInputMappings == null || hmInputMappings.mapping == null) {
            if (hmInputOpListener != null) {
                hmInputOpListener.onSendFail(null, "not config hm input op mapping");
            }
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: fail, cause is not config hm input mapping");
            return;
        }
        LogUtils.d(TAG, HM_INPUT_OP_TAG + "sendInputOp: ops " + Arrays.toString(inputOps.toArray()));

        for (HmInputOp hmInputOp : inputOps) {
            if (hmInputOp == null) {
                if (hmInputOpListener != null) {
                    hmInputOpListener.onSendFail(null, "HmInputOp is null");
                }
                continue;
            }
            if (hmInputOp.value == 888) {
                if (hmInputOpListener != null) {
                    hmInputOpListener.onSendFail(hmInputOp, "not support input op value: " + hmInputOp.value);
                }
                continue;
            }

            // 执行操作码
            HmInputMappingContent hmInputMappingContent = hmInputMappings.mapping.get(hmInputOp.value);
            if (isInputOpDirection(hmInputMappingContent)) {
                // process direction input op
                processDirectionHmInputOp(hmInputOp, hmInputMappingContent, hmInputOpListener);
            } else if (isInputOpView(hmInputMappingContent)) {
                // process view input op
                inputOpViewOffset = (float) hmInputMappings.viewMoveOffset;
                processHmInputView(hmInputOp, hmInputMappingContent, hmInputOpListener);
            } else {
                // process common input op
                processHmInputOp(hmInputOp, hmInputMappingContent, hmInputOpListener);
            }
        }
    }


    /**
     * A null map or an empty "key_input_op_mapping_content" entry clears both the table and the
     * centre. Otherwise both are parsed from that string, with the centre taken from the parsed
     * table. The joystick counts, the down flag and the view points are left unchanged.
     */
    public void setConfig(HashMap<String, String> metaInfos) {
        if (metaInfos == null) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op not config");
            hmInputMappings = null;
            hmInputOpDirection = null;
            return;
        }
        String hmInputOpConfig = metaInfos.get("key_input_op_mapping_content");

        if (!TextUtils.isEmpty(hmInputOpConfig)) {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op config = " + hmInputOpConfig);
            hmInputMappings = ButtonMappingUtil.getHmInputOpMappings(hmInputOpConfig);
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: parsed hm input op config = " + hmInputMappings);

            hmInputOpDirection = ButtonMappingUtil.getHmInputOpDirection(hmInputMappings);
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: get hm input op direction = " + hmInputOpDirection);
        } else {
            LogUtils.d(TAG, HM_INPUT_OP_TAG + "onReceiveMetaInfos: hm input op not config");
            hmInputMappings = null;
            hmInputOpDirection = null;
        }
    }

    public void setListener(InputOpModelListener listener) {
        this.listener = listener;
    }
}
