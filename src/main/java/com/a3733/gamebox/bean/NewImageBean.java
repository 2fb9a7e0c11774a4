/*
 * Photo-viewer item that either wraps an image URL through PhotoItem or, through the game
 * constructor, carries a BeanGame instead, along with a flag that marks it as a thumbnail.
 */
package com.a3733.gamebox.bean;

import cn.melsavio.libraries.photoviewer.PhotoItem;

public class NewImageBean extends PhotoItem {

    private boolean isThumb;
    private BeanGame game;

    public NewImageBean(String imgUrl) {
        super(imgUrl);
    }

    public NewImageBean(BeanGame game) {
        this.game = game;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }
}
