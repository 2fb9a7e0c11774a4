/*
 * Maps user facts: game_id and game_type as strings, and three primitive flags, is_money_card,
 * is_sign and is_svip, each of which reads as false when its key is missing. The accessors follow
 * the JSON key names, such as is_sign() and set_sign(), instead of getX/setX. Gson maps by field,
 * so renaming them does not change parsing.
 */
package com.a3733.cwbgamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** What the pop-up conditions know about the user. */
public class BeanUserData implements Serializable {

    @SerializedName("game_id")
    private String game_id;
    /**
     * game_type is held as text, so a numeric JSON value is kept as its digits, for example 2
     * becomes "2".
     */
    @SerializedName("game_type")
    private String game_type;
    @SerializedName("is_money_card")
    private boolean is_money_card;
    @SerializedName("is_sign")
    private boolean is_sign;
    @SerializedName("is_svip")
    private boolean is_svip;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public boolean is_money_card() {
        return is_money_card;
    }

    public void set_money_card(boolean is_money_card) {
        this.is_money_card = is_money_card;
    }

    public boolean is_sign() {
        return is_sign;
    }

    public void set_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public boolean is_svip() {
        return is_svip;
    }

    public void set_svip(boolean is_svip) {
        this.is_svip = is_svip;
    }

}
