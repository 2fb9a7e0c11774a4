package com.a3733.gamebox.bean;

/**
 * A raw reply as the api layer first reads it: code and msg, "data" as text (encrypted for codes 2 and
 * 3), the RSA-wrapped "key" and "iv" of a code-3 reply, and the server's "ip" and "time".
 */
public class BeanResult {

    /**
     * For codes 2 and 3, data is encrypted and has to be decrypted before it can be parsed.
     */
    private int code;
    private String msg;
    /**
     * Kept as text even when it holds JSON; it is turned into a typed bean later.
     */
    private String data;
    /**
     * key and iv belong to code-3 replies only and are RSA-wrapped, so they cannot be used as
     * read.
     */
    private String key;
    private String iv;
    private String ip;
    /**
     * 0 when the reply has no "time" key.
     */
    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
