package com.privilin.hmcp.beans;

import org.json.JSONObject;

/**
 * Four float touchRange values, plus pointsAddedValue kept as a fastjson JSONObject rather than
 * typed fields.
 */
public class X86ScreenSlideConfig {
    public com.alibaba.fastjson.JSONObject pointsAddedValue;
    public float touchRangeD;
    public float touchRangeL;
    public float touchRangeR;
    public float touchRangeU;
}
