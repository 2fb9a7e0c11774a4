/*
 * Groups named string tags for cloud player requests. As interface fields, each one is implicitly
 * public, static and final. As compile-time constants, their values are copied into every class
 * that reads them, so changing a value also means recompiling those classes.
 */
package com.privilin.hmcp.business;

public interface RequestConstant {

    String CLOUD_REQUEST_TAG_EMPTY = "";


    /**
     * Each tag is a five-digit numeric code held as a String. The values are not declared in
     * numeric order: for example, ARCHIVE_QUERY 11120 is declared after START 12110.
     */
    String CLOUD_PLAYER_REQUEST_TAG_CONFIGURE                   = "11080";
    String CLOUD_PLAYER_REQUEST_TAG_GET_STREAM_TYPE             = "11090";
    String CLOUD_PLAYER_REQUEST_TAG_SPEED_URL                   = "11100";
    String CLOUD_PLAYER_REQUEST_TAG_DEVICE_ID                   = "11040";
    String CLOUD_PLAYER_REQUEST_TAG_EXTRA_CONFIGURE             = "11150";

    /**
     * The three queue tags differ only in their last digit (12010, 12011, 12012). All 32 non-empty
     * codes in this interface are distinct, so each code maps back to exactly one name.
     */
    String CLOUD_PLAYER_REQUEST_TAG_QUEUE_NORMAL                = "12010";
    String CLOUD_PLAYER_REQUEST_TAG_QUEUE_REFRESH_STOKEN        = "12011";
    String CLOUD_PLAYER_REQUEST_TAG_QUEUE_RESOLUTION            = "12012";
    String CLOUD_PLAYER_REQUEST_TAG_STOP                        = "12020";
    String CLOUD_PLAYER_REQUEST_TAG_START                       = "12110";
    String CLOUD_PLAYER_REQUEST_TAG_ARCHIVED                    = "11130";
    String CLOUD_PLAYER_REQUEST_TAG_ARCHIVE_QUERY               = "11120";
    String CLOUD_PLAYER_REQUEST_TAG_UPDATE_UID                  = "12140";
    String CLOUD_PLAYER_REQUEST_TAG_GAIN_CONTROL                = "12210";
    String CLOUD_PLAYER_REQUEST_TAG_GET_AUTH_CODE               = "12200";
    String CLOUD_PLAYER_REQUEST_TAG_DNS_PARSE                   = "13070";

    /**
     * 12220 is a separate code from START's 12110, so a request sent with one tag is never matched
     * by a check against the other.
     */
    String CLOUD_PLAYER_REQUEST_TAG_START_V3                    = "12220";

    String CLOUD_PLAYER_REQUEST_TAG_STOP_LIVING                 = "12230";

    String CLOUD_PLAYER_REQUEST_TAG_SWITCH_STREAM               = "12260";
    String CLOUD_PLAYER_REQUEST_TAG_START_STREAMING             = "12360";
    String CLOUD_PLAYER_REQUEST_TAG_UPDATE_INSTANCE_TIME        = "12350";

    String CLOUD_PLAYER_REQUEST_TAG_SET_STREAMING_MODE          = "12370";


    String CLOUD_PLAYER_REQUEST_TAG_RESERVED_INSTANCE           = "12170";
    String CLOUD_PLAYER_REQUEST_TAG_RELEASE_INSTANCE            = "12180";

    String CLOUD_PLAYER_REQUEST_TAG_START_LIVING                = "12190";

    String CLOUD_PLAYER_REQUEST_TAG_CHECK_PLAYING_CID_STAUTS    = "12280";

    /**
     * Start and stop tags here come in pairs with adjacent codes (13080/13090, and below
     * 13200/13210).
     */
    String CLOUD_PLAYER_REQUEST_TAG_START_FORCE_KEEP_ALIVE      = "13080";
    String CLOUD_PLAYER_REQUEST_TAG_STOP_FORCE_KEEP_ALIVE       = "13090";

    String CLOUD_PLAYER_REQUEST_TAG_JOIN_BATTLE                 = "13110";
    String CLOUD_PLAYER_REQUEST_TAG_RELAUNCH_GAME               = "13120";

    String CLOUD_PLAYER_REQUEST_TAG_START_RECORD                = "13200";
    String CLOUD_PLAYER_REQUEST_TAG_STOP_RECORD                 = "13210";
}
