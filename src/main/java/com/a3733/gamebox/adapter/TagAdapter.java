/*
 * Binds each AppTagBean to a TextView: its name, the horizontal alignment given at construction
 * combined with vertical centring, and its colour when one is set. The colour comes from a string
 * that Color.parseColor reads at bind time.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

/**
 * A game's tags in a row: each tag's name in its colour (the server's "#rrggbb"), aligned by
 * the Gravity given. The style type is kept for the row's look.
 */
public class TagAdapter extends HMBaseAdapter<BeanGame.AppTagBean> {

    public final int align;
    public int styleType;

    public TagAdapter(Activity activity, int align) {
        super(activity);
        this.align = align;
        enableFooter = false;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_tag));
    }

    public class ViewHolder extends HMBaseViewHolder {
        public final TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tvTag);
        }

        @Override
        public void bind(int position) {
            BeanGame.AppTagBean tag = getItem(position);
            if (tag == null) return;
            tvTag.setText(tag.getName());
            // align is OR-ed with CENTER_VERTICAL, so passing Gravity.START yields START |
            // CENTER_VERTICAL.
            tvTag.setGravity(align | Gravity.CENTER_VERTICAL);
            // A null or empty colour leaves the TextView's current text colour unchanged.
            if (!TextUtils.isEmpty(tag.getColor())) {
                try {
                    // parseColor accepts "#rrggbb", "#aarrggbb" and some colour names; anything
                    // else throws IllegalArgumentException. That exception is caught, so a bad
                    // colour only prints a stack trace and keeps the current colour.
                    tvTag.setTextColor(Color.parseColor(tag.getColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
