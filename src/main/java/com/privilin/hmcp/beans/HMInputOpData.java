package com.privilin.hmcp.beans;

import android.graphics.Point;

import java.io.Serializable;
import java.util.ArrayList;

/** Input operations the app sends to the cloud game itself (custom key codes, mouse buttons, wheel). */
public class HMInputOpData implements Serializable {
    /**
     * Operations run in list order. The list starts empty and is never null unless it is
     * reassigned.
     */
    public ArrayList<HMOneInputOPData> opListArray = new ArrayList<>();

    /** One operation; mouse ops without positions take the cursor's. */
    public static class HMOneInputOPData implements Serializable {
        public enum HMOneInputOPData_InputOP {
            HMOneInputOPData_InputOP_OpKeyDown,
            HMOneInputOPData_InputOP_OpKeyUp,
            HMOneInputOPData_InputOP_OpMouseButtonLeft,
            HMOneInputOPData_InputOP_OpMouseButtonRight,
            HMOneInputOPData_InputOP_OpMouseButtonMiddle,
            HMOneInputOPData_InputOP_OpMouseWheel
        }

        /**
         * Null until set.
         */
        public HMOneInputOPData_InputOP inputOp;
        public int inputState;
        public int value;
        /**
         * Both positions are android.graphics.Point, so they hold whole numbers only.
         */
        public Point mousePosition;
        public Point cursorPosition;
    }
}
