/*
 * Maps BeanUser objects to and from rows of a SQLite table named BEAN_USER through greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable issue the schema statements.
 * Four things all describe the same sixty columns and must stay aligned: the Properties ordinals,
 * the CREATE TABLE column order, the 1-based parameter indices in both bindValues methods, and the
 * cursor offsets in both readEntity methods. On write, AbstractDao calls bindValues to fill a
 * statement and then updateKeyAfterInsert to store the new row id on the entity. On read it calls
 * readEntity or readKey on a cursor positioned at a row. String columns and the id may hold NULL,
 * while every boolean, int and long field lives in a NOT NULL INTEGER column, with booleans stored
 * as 1 or 0.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BEAN_USER".
 */
public class BeanUserDao extends AbstractDao<BeanUser, Long> {

    /**
     * The same name is also written out as a quoted literal inside createTable and dropTable
     * rather than taken from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "BEAN_USER";

    /**
     * Properties of entity BeanUser.
     */
    public static class Properties {
        /**
         * Each Property records its 0-based ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the cursor offset used by readEntity and is one less than
         * the bind index used by bindValues. For example, UserId has ordinal 1, binds at index 2
         * and is read at offset + 1. Only Id has the primary-key flag set, and it maps to the
         * column "_id" rather than an upper-cased name. In greenDAO queries these constants name
         * the columns, for example Properties.UserId.eq(value) builds a condition on USER_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        /**
         * A boolean property has no SQL boolean type behind it; bindValues writes 1 or 0 into the
         * INTEGER column AVATAR_REVIEW, and readEntity turns any non-zero value back into true.
         */
        public final static Property AvatarReview = new Property(7, boolean.class, "avatarReview", false, "AVATAR_REVIEW");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public final static Property RegTime = new Property(9, String.class, "regTime", false, "REG_TIME");
        public final static Property IsOfficial = new Property(10, boolean.class, "isOfficial", false, "IS_OFFICIAL");
        public final static Property IsSvip = new Property(11, boolean.class, "isSvip", false, "IS_SVIP");
        /**
         * long properties such as this one and SvipTime are read with getLong, so the full 64-bit
         * value is kept, whereas int properties are read with getInt.
         */
        public final static Property VipEndTime = new Property(12, long.class, "vipEndTime", false, "VIP_END_TIME");
        public final static Property ClockedIn = new Property(13, boolean.class, "clockedIn", false, "CLOCKED_IN");
        /**
         * int properties are widened to long when bound and narrowed back with getInt when read,
         * so the stored value round-trips as long as it was written from an int field.
         */
        public final static Property Gold = new Property(14, int.class, "gold", false, "GOLD");
        public final static Property Ptb = new Property(15, String.class, "ptb", false, "PTB");
        /**
         * The underscore in the property name is used as it stands, so the getter and setter are
         * getPtb_fake and setPtb_fake while the column is PTB_FAKE.
         */
        public final static Property Ptb_fake = new Property(16, String.class, "ptb_fake", false, "PTB_FAKE");
        public final static Property Lijin = new Property(17, int.class, "lijin", false, "LIJIN");
        public final static Property Coupon = new Property(18, int.class, "coupon", false, "COUPON");
        public final static Property ExpSum = new Property(19, int.class, "expSum", false, "EXP_SUM");
        public final static Property ExpNext = new Property(20, int.class, "expNext", false, "EXP_NEXT");
        public final static Property ExpLevel = new Property(21, int.class, "expLevel", false, "EXP_LEVEL");
        public final static Property ExpLevelName = new Property(22, String.class, "expLevelName", false, "EXP_LEVEL_NAME");
        public final static Property ExpLevelColor = new Property(23, String.class, "expLevelColor", false, "EXP_LEVEL_COLOR");
        public final static Property ExpLevelImg = new Property(24, String.class, "expLevelImg", false, "EXP_LEVEL_IMG");
        public final static Property PaySum = new Property(25, int.class, "paySum", false, "PAY_SUM");
        public final static Property PayNext = new Property(26, int.class, "payNext", false, "PAY_NEXT");
        public final static Property PayLevel = new Property(27, int.class, "payLevel", false, "PAY_LEVEL");
        public final static Property PayLevelName = new Property(28, String.class, "payLevelName", false, "PAY_LEVEL_NAME");
        public final static Property PayLevelColor = new Property(29, String.class, "payLevelColor", false, "PAY_LEVEL_COLOR");
        public final static Property PayLevelImg = new Property(30, String.class, "payLevelImg", false, "PAY_LEVEL_IMG");
        public final static Property PlayTime = new Property(31, String.class, "playTime", false, "PLAY_TIME");
        public final static Property CountryCode = new Property(32, int.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property SvipTime = new Property(33, long.class, "svipTime", false, "SVIP_TIME");
        public final static Property IsVisitor = new Property(34, boolean.class, "isVisitor", false, "IS_VISITOR");
        public final static Property IsSign = new Property(35, boolean.class, "isSign", false, "IS_SIGN");
        public final static Property TotalClockDays = new Property(36, int.class, "totalClockDays", false, "TOTAL_CLOCK_DAYS");
        public final static Property ExtraGetGold = new Property(37, int.class, "extraGetGold", false, "EXTRA_GET_GOLD");
        public final static Property AuthStatus = new Property(38, int.class, "authStatus", false, "AUTH_STATUS");
        public final static Property WxNickname = new Property(39, String.class, "wxNickname", false, "WX_NICKNAME");
        public final static Property PriceInfo = new Property(40, String.class, "priceInfo", false, "PRICE_INFO");
        public final static Property AgentId = new Property(41, String.class, "agentId", false, "AGENT_ID");
        public final static Property AgentName = new Property(42, String.class, "agentName", false, "AGENT_NAME");
        public final static Property WxInfoId = new Property(43, String.class, "wxInfoId", false, "WX_INFO_ID");
        public final static Property Msg = new Property(44, String.class, "msg", false, "MSG");
        /**
         * IsCwkMember and the flag-like properties after it are declared int rather than boolean,
         * so they are stored and read back as plain integers, and a value such as 2 keeps its
         * exact value instead of being collapsed to true.
         */
        public final static Property IsCwkMember = new Property(45, int.class, "isCwkMember", false, "IS_CWK_MEMBER");
        public final static Property CwkRemainDays = new Property(46, int.class, "cwkRemainDays", false, "CWK_REMAIN_DAYS");
        public final static Property SqkRemainDays = new Property(47, int.class, "sqkRemainDays", false, "SQK_REMAIN_DAYS");
        public final static Property Is_sqk_member = new Property(48, int.class, "is_sqk_member", false, "IS_SQK_MEMBER");
        public final static Property IsSecurity = new Property(49, int.class, "isSecurity", false, "IS_SECURITY");
        /**
         * A nullable String property like the others of its type; a null value is stored as SQL
         * NULL and read back as null.
         */
        public final static Property Security_pwd_msg = new Property(50, String.class, "security_pwd_msg", false, "SECURITY_PWD_MSG");
        public final static Property IsPwd = new Property(51, int.class, "isPwd", false, "IS_PWD");
        public final static Property IsHw = new Property(52, boolean.class, "isHw", false, "IS_HW");
        public final static Property SmsLogin = new Property(53, int.class, "smsLogin", false, "SMS_LOGIN");
        public final static Property BangEmail = new Property(54, boolean.class, "bangEmail", false, "BANG_EMAIL");
        public final static Property IsNewBackUser = new Property(55, boolean.class, "isNewBackUser", false, "IS_NEW_BACK_USER");
        public final static Property IsHmyVip = new Property(56, boolean.class, "isHmyVip", false, "IS_HMY_VIP");
        public final static Property AvatarPendant = new Property(57, String.class, "avatarPendant", false, "AVATAR_PENDANT");
        public final static Property NicknameChange = new Property(58, String.class, "nicknameChange", false, "NICKNAME_CHANGE");
        /**
         * Duration has the last ordinal, 59, and binds at index 60. A new property would need
         * ordinal 60, a column appended at the end of createTable, bind index 61 in both
         * bindValues methods and offset + 60 in both readEntity methods.
         */
        public final static Property Duration = new Property(59, int.class, "duration", false, "DURATION");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no DaoSession to AbstractDao.
     */
    public BeanUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands a DaoSession to AbstractDao.
     */
    public BeanUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS "BEAN_USER" and
        // does nothing when the table is already there. Without it, creating the table a second
        // time makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so a row inserted
        // with the id left NULL is given a new key by SQLite. The primitive fields get NOT NULL
        // because their Java types cannot hold null, while the String columns are plain TEXT and
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"EMAIL\" TEXT," + // 4: email
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"AVATAR_REVIEW\" INTEGER NOT NULL ," + // 7: avatarReview
                "\"TOKEN\" TEXT," + // 8: token
                "\"REG_TIME\" TEXT," + // 9: regTime
                "\"IS_OFFICIAL\" INTEGER NOT NULL ," + // 10: isOfficial
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 11: isSvip
                "\"VIP_END_TIME\" INTEGER NOT NULL ," + // 12: vipEndTime
                "\"CLOCKED_IN\" INTEGER NOT NULL ," + // 13: clockedIn
                "\"GOLD\" INTEGER NOT NULL ," + // 14: gold
                "\"PTB\" TEXT," + // 15: ptb
                "\"PTB_FAKE\" TEXT," + // 16: ptb_fake
                "\"LIJIN\" INTEGER NOT NULL ," + // 17: lijin
                "\"COUPON\" INTEGER NOT NULL ," + // 18: coupon
                "\"EXP_SUM\" INTEGER NOT NULL ," + // 19: expSum
                "\"EXP_NEXT\" INTEGER NOT NULL ," + // 20: expNext
                "\"EXP_LEVEL\" INTEGER NOT NULL ," + // 21: expLevel
                "\"EXP_LEVEL_NAME\" TEXT," + // 22: expLevelName
                "\"EXP_LEVEL_COLOR\" TEXT," + // 23: expLevelColor
                "\"EXP_LEVEL_IMG\" TEXT," + // 24: expLevelImg
                "\"PAY_SUM\" INTEGER NOT NULL ," + // 25: paySum
                "\"PAY_NEXT\" INTEGER NOT NULL ," + // 26: payNext
                "\"PAY_LEVEL\" INTEGER NOT NULL ," + // 27: payLevel
                "\"PAY_LEVEL_NAME\" TEXT," + // 28: payLevelName
                "\"PAY_LEVEL_COLOR\" TEXT," + // 29: payLevelColor
                "\"PAY_LEVEL_IMG\" TEXT," + // 30: payLevelImg
                "\"PLAY_TIME\" TEXT," + // 31: playTime
                "\"COUNTRY_CODE\" INTEGER NOT NULL ," + // 32: countryCode
                "\"SVIP_TIME\" INTEGER NOT NULL ," + // 33: svipTime
                "\"IS_VISITOR\" INTEGER NOT NULL ," + // 34: isVisitor
                "\"IS_SIGN\" INTEGER NOT NULL ," + // 35: isSign
                "\"TOTAL_CLOCK_DAYS\" INTEGER NOT NULL ," + // 36: totalClockDays
                "\"EXTRA_GET_GOLD\" INTEGER NOT NULL ," + // 37: extraGetGold
                "\"AUTH_STATUS\" INTEGER NOT NULL ," + // 38: authStatus
                "\"WX_NICKNAME\" TEXT," + // 39: wxNickname
                "\"PRICE_INFO\" TEXT," + // 40: priceInfo
                "\"AGENT_ID\" TEXT," + // 41: agentId
                "\"AGENT_NAME\" TEXT," + // 42: agentName
                "\"WX_INFO_ID\" TEXT," + // 43: wxInfoId
                "\"MSG\" TEXT," + // 44: msg
                "\"IS_CWK_MEMBER\" INTEGER NOT NULL ," + // 45: isCwkMember
                "\"CWK_REMAIN_DAYS\" INTEGER NOT NULL ," + // 46: cwkRemainDays
                "\"SQK_REMAIN_DAYS\" INTEGER NOT NULL ," + // 47: sqkRemainDays
                "\"IS_SQK_MEMBER\" INTEGER NOT NULL ," + // 48: is_sqk_member
                "\"IS_SECURITY\" INTEGER NOT NULL ," + // 49: isSecurity
                "\"SECURITY_PWD_MSG\" TEXT," + // 50: security_pwd_msg
                "\"IS_PWD\" INTEGER NOT NULL ," + // 51: isPwd
                "\"IS_HW\" INTEGER NOT NULL ," + // 52: isHw
                "\"SMS_LOGIN\" INTEGER NOT NULL ," + // 53: smsLogin
                "\"BANG_EMAIL\" INTEGER NOT NULL ," + // 54: bangEmail
                "\"IS_NEW_BACK_USER\" INTEGER NOT NULL ," + // 55: isNewBackUser
                "\"IS_HMY_VIP\" INTEGER NOT NULL ," + // 56: isHmyVip
                "\"AVATAR_PENDANT\" TEXT," + // 57: avatarPendant
                "\"NICKNAME_CHANGE\" TEXT," + // 58: nicknameChange
                "\"DURATION\" INTEGER NOT NULL );"); // 59: duration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent is not an error. In either case every
        // stored BeanUser row is deleted together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills the Android SQLiteStatement's parameters from the entity. Each value goes to index
     * ordinal + 1 because SQLite parameters are numbered from 1; for example Gold, ordinal 14,
     * goes to index 15.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeanUser entity) {
        // The same compiled statement can be executed for many entities. Clearing first makes
        // every null field skipped below end up as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null id is left unbound and so becomes NULL, which lets SQLite choose the key on
        // insert because "_id" aliases the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // String fields follow one rule: a non-null value is bound as text, and a null value is
        // skipped, so the parameter stays NULL after clearBindings.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        // Booleans are bound as 1L for true and 0L for false, which satisfies the NOT NULL INTEGER
        // column and matches the getShort(...) != 0 decoding in readEntity.
        stmt.bindLong(8, entity.getAvatarReview() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }

        String regTime = entity.getRegTime();
        if (regTime != null) {
            stmt.bindString(10, regTime);
        }
        // These primitive getters are bound unconditionally because their columns are NOT NULL and
        // a primitive can never be null.
        stmt.bindLong(11, entity.getIsOfficial() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsSvip() ? 1L : 0L);
        // The long value is bound directly with no conversion.
        stmt.bindLong(13, entity.getVipEndTime());
        stmt.bindLong(14, entity.getClockedIn() ? 1L : 0L);
        // The int gold value is widened to long for bindLong.
        stmt.bindLong(15, entity.getGold());

        String ptb = entity.getPtb();
        if (ptb != null) {
            stmt.bindString(16, ptb);
        }

        String ptb_fake = entity.getPtb_fake();
        if (ptb_fake != null) {
            stmt.bindString(17, ptb_fake);
        }
        // This run of int fields, indices 18 to 22, is bound without null checks, in ordinal
        // order.
        stmt.bindLong(18, entity.getLijin());
        stmt.bindLong(19, entity.getCoupon());
        stmt.bindLong(20, entity.getExpSum());
        stmt.bindLong(21, entity.getExpNext());
        stmt.bindLong(22, entity.getExpLevel());

        String expLevelName = entity.getExpLevelName();
        if (expLevelName != null) {
            stmt.bindString(23, expLevelName);
        }

        String expLevelColor = entity.getExpLevelColor();
        if (expLevelColor != null) {
            stmt.bindString(24, expLevelColor);
        }

        String expLevelImg = entity.getExpLevelImg();
        if (expLevelImg != null) {
            stmt.bindString(25, expLevelImg);
        }
        // Indices 26 to 28 hold PaySum, PayNext and PayLevel, whose ordinals are 25 to 27.
        stmt.bindLong(26, entity.getPaySum());
        stmt.bindLong(27, entity.getPayNext());
        stmt.bindLong(28, entity.getPayLevel());

        String payLevelName = entity.getPayLevelName();
        if (payLevelName != null) {
            stmt.bindString(29, payLevelName);
        }

        String payLevelColor = entity.getPayLevelColor();
        if (payLevelColor != null) {
            stmt.bindString(30, payLevelColor);
        }

        String payLevelImg = entity.getPayLevelImg();
        if (payLevelImg != null) {
            stmt.bindString(31, payLevelImg);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(32, playTime);
        }
        // CountryCode is an int bound as a number, so the INTEGER column stores its numeric value
        // without any padding or sign formatting.
        stmt.bindLong(33, entity.getCountryCode());
        stmt.bindLong(34, entity.getSvipTime());
        stmt.bindLong(35, entity.getIsVisitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsSign() ? 1L : 0L);
        stmt.bindLong(37, entity.getTotalClockDays());
        stmt.bindLong(38, entity.getExtraGetGold());
        stmt.bindLong(39, entity.getAuthStatus());

        String wxNickname = entity.getWxNickname();
        if (wxNickname != null) {
            stmt.bindString(40, wxNickname);
        }

        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(41, priceInfo);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(42, agentId);
        }

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(43, agentName);
        }

        String wxInfoId = entity.getWxInfoId();
        if (wxInfoId != null) {
            stmt.bindString(44, wxInfoId);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(45, msg);
        }
        // These int flags are bound as their exact integer values, not converted to 1 or 0 as the
        // boolean fields are.
        stmt.bindLong(46, entity.getIsCwkMember());
        stmt.bindLong(47, entity.getCwkRemainDays());
        stmt.bindLong(48, entity.getSqkRemainDays());
        stmt.bindLong(49, entity.getIs_sqk_member());
        stmt.bindLong(50, entity.getIsSecurity());

        String security_pwd_msg = entity.getSecurity_pwd_msg();
        if (security_pwd_msg != null) {
            stmt.bindString(51, security_pwd_msg);
        }
        stmt.bindLong(52, entity.getIsPwd());
        // IsHw is a boolean, unlike the int flags around it, so it is encoded as 1 or 0.
        stmt.bindLong(53, entity.getIsHw() ? 1L : 0L);
        stmt.bindLong(54, entity.getSmsLogin());
        stmt.bindLong(55, entity.getBangEmail() ? 1L : 0L);
        stmt.bindLong(56, entity.getIsNewBackUser() ? 1L : 0L);
        stmt.bindLong(57, entity.getIsHmyVip() ? 1L : 0L);

        String avatarPendant = entity.getAvatarPendant();
        if (avatarPendant != null) {
            stmt.bindString(58, avatarPendant);
        }

        String nicknameChange = entity.getNicknameChange();
        if (nicknameChange != null) {
            stmt.bindString(59, nicknameChange);
        }
        // Index 60 is the last parameter and matches the sixtieth column, DURATION.
        stmt.bindLong(60, entity.getDuration());
    }

    /**
     * This overload does the same work through greenDAO's Database abstraction instead of
     * Android's SQLiteStatement. Its indices and null rules must match the other overload exactly,
     * or rows written through the two paths would store fields in different columns.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeanUser entity) {
        // The cleared bindings let skipped null fields become NULL here as well, rather than
        // keeping values from an earlier execution.
        stmt.clearBindings();

        // An unbound null id becomes NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        // The boolean is encoded as 1 or 0, the same as in the SQLiteStatement overload.
        stmt.bindLong(8, entity.getAvatarReview() ? 1L : 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }

        String regTime = entity.getRegTime();
        if (regTime != null) {
            stmt.bindString(10, regTime);
        }
        stmt.bindLong(11, entity.getIsOfficial() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsSvip() ? 1L : 0L);
        // The long value is bound directly, matching index 13 in the other overload.
        stmt.bindLong(13, entity.getVipEndTime());
        stmt.bindLong(14, entity.getClockedIn() ? 1L : 0L);
        stmt.bindLong(15, entity.getGold());

        String ptb = entity.getPtb();
        if (ptb != null) {
            stmt.bindString(16, ptb);
        }

        String ptb_fake = entity.getPtb_fake();
        if (ptb_fake != null) {
            stmt.bindString(17, ptb_fake);
        }
        stmt.bindLong(18, entity.getLijin());
        stmt.bindLong(19, entity.getCoupon());
        stmt.bindLong(20, entity.getExpSum());
        stmt.bindLong(21, entity.getExpNext());
        stmt.bindLong(22, entity.getExpLevel());

        String expLevelName = entity.getExpLevelName();
        if (expLevelName != null) {
            stmt.bindString(23, expLevelName);
        }

        String expLevelColor = entity.getExpLevelColor();
        if (expLevelColor != null) {
            stmt.bindString(24, expLevelColor);
        }

        String expLevelImg = entity.getExpLevelImg();
        if (expLevelImg != null) {
            stmt.bindString(25, expLevelImg);
        }
        stmt.bindLong(26, entity.getPaySum());
        stmt.bindLong(27, entity.getPayNext());
        stmt.bindLong(28, entity.getPayLevel());

        String payLevelName = entity.getPayLevelName();
        if (payLevelName != null) {
            stmt.bindString(29, payLevelName);
        }

        String payLevelColor = entity.getPayLevelColor();
        if (payLevelColor != null) {
            stmt.bindString(30, payLevelColor);
        }

        String payLevelImg = entity.getPayLevelImg();
        if (payLevelImg != null) {
            stmt.bindString(31, payLevelImg);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(32, playTime);
        }
        // CountryCode through AuthStatus occupy indices 33 to 39, which is their ordinals 32 to 38
        // plus one.
        stmt.bindLong(33, entity.getCountryCode());
        stmt.bindLong(34, entity.getSvipTime());
        stmt.bindLong(35, entity.getIsVisitor() ? 1L : 0L);
        stmt.bindLong(36, entity.getIsSign() ? 1L : 0L);
        stmt.bindLong(37, entity.getTotalClockDays());
        stmt.bindLong(38, entity.getExtraGetGold());
        stmt.bindLong(39, entity.getAuthStatus());

        String wxNickname = entity.getWxNickname();
        if (wxNickname != null) {
            stmt.bindString(40, wxNickname);
        }

        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(41, priceInfo);
        }

        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(42, agentId);
        }

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(43, agentName);
        }

        String wxInfoId = entity.getWxInfoId();
        if (wxInfoId != null) {
            stmt.bindString(44, wxInfoId);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(45, msg);
        }
        // The int flags keep their exact values here too.
        stmt.bindLong(46, entity.getIsCwkMember());
        stmt.bindLong(47, entity.getCwkRemainDays());
        stmt.bindLong(48, entity.getSqkRemainDays());
        stmt.bindLong(49, entity.getIs_sqk_member());
        stmt.bindLong(50, entity.getIsSecurity());

        String security_pwd_msg = entity.getSecurity_pwd_msg();
        if (security_pwd_msg != null) {
            stmt.bindString(51, security_pwd_msg);
        }
        stmt.bindLong(52, entity.getIsPwd());
        stmt.bindLong(53, entity.getIsHw() ? 1L : 0L);
        stmt.bindLong(54, entity.getSmsLogin());
        stmt.bindLong(55, entity.getBangEmail() ? 1L : 0L);
        stmt.bindLong(56, entity.getIsNewBackUser() ? 1L : 0L);
        stmt.bindLong(57, entity.getIsHmyVip() ? 1L : 0L);

        String avatarPendant = entity.getAvatarPendant();
        if (avatarPendant != null) {
            stmt.bindString(58, avatarPendant);
        }

        String nicknameChange = entity.getNicknameChange();
        if (nicknameChange != null) {
            stmt.bindString(59, nicknameChange);
        }
        // DURATION is the last parameter, index 60.
        stmt.bindLong(60, entity.getDuration());
    }

    /**
     * Returns null both for a null entity and for an entity that has not been given an id yet. A
     * non-null result is the value stored in "_id".
     */
    @Override
    public Long getKey(BeanUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports false for an entity that has not been inserted and has no id. Unlike getKey, it
     * calls entity.getId() directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(BeanUser entity) {
        return entity.getId() != null;
    }

    /**
     * Declares BeanUser mutable to AbstractDao. The setters in updateKeyAfterInsert and in the
     * three-argument readEntity do write into existing instances.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new BeanUser from the cursor's current row, reading each field at offset plus its
     * ordinal. Offset 0 reads a plain BEAN_USER row; a larger offset reads these columns from
     * partway through a wider row. For example, with offset 10, gold is read from column 24.
     */
    @Override
    public BeanUser readEntity(Cursor cursor, int offset) {
        // The arguments are positional, so their order must follow the BeanUser constructor's
        // parameter order. The id and the String columns are tested with isNull so that a NULL
        // column becomes null rather than a default value. The NOT NULL primitive columns are read
        // without that check, and booleans count as true for any non-zero value.
        BeanUser entity = new BeanUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.getShort(offset + 7) != 0, // avatarReview
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // regTime
                cursor.getShort(offset + 10) != 0, // isOfficial
                cursor.getShort(offset + 11) != 0, // isSvip
                cursor.getLong(offset + 12), // vipEndTime
                cursor.getShort(offset + 13) != 0, // clockedIn
                cursor.getInt(offset + 14), // gold
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ptb
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ptb_fake
                cursor.getInt(offset + 17), // lijin
                cursor.getInt(offset + 18), // coupon
                cursor.getInt(offset + 19), // expSum
                cursor.getInt(offset + 20), // expNext
                cursor.getInt(offset + 21), // expLevel
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // expLevelName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // expLevelColor
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // expLevelImg
                cursor.getInt(offset + 25), // paySum
                cursor.getInt(offset + 26), // payNext
                cursor.getInt(offset + 27), // payLevel
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // payLevelName
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // payLevelColor
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // payLevelImg
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // playTime
                cursor.getInt(offset + 32), // countryCode
                cursor.getLong(offset + 33), // svipTime
                cursor.getShort(offset + 34) != 0, // isVisitor
                cursor.getShort(offset + 35) != 0, // isSign
                cursor.getInt(offset + 36), // totalClockDays
                cursor.getInt(offset + 37), // extraGetGold
                cursor.getInt(offset + 38), // authStatus
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // wxNickname
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // priceInfo
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // agentId
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // agentName
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // wxInfoId
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // msg
                cursor.getInt(offset + 45), // isCwkMember
                cursor.getInt(offset + 46), // cwkRemainDays
                cursor.getInt(offset + 47), // sqkRemainDays
                cursor.getInt(offset + 48), // is_sqk_member
                cursor.getInt(offset + 49), // isSecurity
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // security_pwd_msg
                cursor.getInt(offset + 51), // isPwd
                cursor.getShort(offset + 52) != 0, // isHw
                cursor.getInt(offset + 53), // smsLogin
                cursor.getShort(offset + 54) != 0, // bangEmail
                cursor.getShort(offset + 55) != 0, // isNewBackUser
                cursor.getShort(offset + 56) != 0, // isHmyVip
                cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // avatarPendant
                cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // nicknameChange
                cursor.getInt(offset + 59) // duration
        );
        // The returned entity is a fresh object; nothing in this method links it to earlier
        // instances.
        return entity;
    }

    /**
     * Overwrites an existing BeanUser in place from the cursor row, using the same offsets and
     * decoding as the constructor-based overload. Every field is replaced, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, BeanUser entity, int offset) {
        // A NULL "_id" sets the id to null instead of a numeric value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value gives true, so a row holding 2 in a boolean column is read as
        // true.
        entity.setAvatarReview(cursor.getShort(offset + 7) != 0);
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsOfficial(cursor.getShort(offset + 10) != 0);
        entity.setIsSvip(cursor.getShort(offset + 11) != 0);
        // The long column is read with getLong, so its full 64-bit range is kept.
        entity.setVipEndTime(cursor.getLong(offset + 12));
        entity.setClockedIn(cursor.getShort(offset + 13) != 0);
        // The int columns are read with getInt, the counterpart of widening the value with
        // bindLong on write.
        entity.setGold(cursor.getInt(offset + 14));
        entity.setPtb(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPtb_fake(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLijin(cursor.getInt(offset + 17));
        entity.setCoupon(cursor.getInt(offset + 18));
        entity.setExpSum(cursor.getInt(offset + 19));
        entity.setExpNext(cursor.getInt(offset + 20));
        entity.setExpLevel(cursor.getInt(offset + 21));
        entity.setExpLevelName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExpLevelColor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExpLevelImg(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPaySum(cursor.getInt(offset + 25));
        entity.setPayNext(cursor.getInt(offset + 26));
        entity.setPayLevel(cursor.getInt(offset + 27));
        entity.setPayLevelName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPayLevelColor(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPayLevelImg(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPlayTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCountryCode(cursor.getInt(offset + 32));
        entity.setSvipTime(cursor.getLong(offset + 33));
        entity.setIsVisitor(cursor.getShort(offset + 34) != 0);
        entity.setIsSign(cursor.getShort(offset + 35) != 0);
        entity.setTotalClockDays(cursor.getInt(offset + 36));
        entity.setExtraGetGold(cursor.getInt(offset + 37));
        entity.setAuthStatus(cursor.getInt(offset + 38));
        entity.setWxNickname(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPriceInfo(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setAgentId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setAgentName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWxInfoId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setMsg(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The int flags are restored with their exact stored numbers.
        entity.setIsCwkMember(cursor.getInt(offset + 45));
        entity.setCwkRemainDays(cursor.getInt(offset + 46));
        entity.setSqkRemainDays(cursor.getInt(offset + 47));
        entity.setIs_sqk_member(cursor.getInt(offset + 48));
        entity.setIsSecurity(cursor.getInt(offset + 49));
        entity.setSecurity_pwd_msg(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIsPwd(cursor.getInt(offset + 51));
        entity.setIsHw(cursor.getShort(offset + 52) != 0);
        entity.setSmsLogin(cursor.getInt(offset + 53));
        entity.setBangEmail(cursor.getShort(offset + 54) != 0);
        entity.setIsNewBackUser(cursor.getShort(offset + 55) != 0);
        entity.setIsHmyVip(cursor.getShort(offset + 56) != 0);
        entity.setAvatarPendant(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setNicknameChange(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // Duration is read at offset + 59, the final column.
        entity.setDuration(cursor.getInt(offset + 59));
    }

    /**
     * Reads only the key column at the given offset, without building an entity, and returns null
     * when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Receives the row id that SQLite reported for the insert. Because "_id" aliases the rowid,
     * this is the id now stored in the row. For example, an entity inserted with a null id that
     * SQLite assigns 42 leaves this method with getId() returning 42.
     */
    @Override
    public final Long updateKeyAfterInsert(BeanUser entity, long rowId) {
        // Writing the id back here makes a later hasKey return true and lets a later update target
        // the same row.
        entity.setId(rowId);
        // Returns the same value, boxed, as the entity's key.
        return rowId;
    }

}
