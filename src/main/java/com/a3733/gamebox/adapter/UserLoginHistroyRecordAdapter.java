/*
 * Lists saved login accounts, one row per BeanUserLogin, showing the username and a small square
 * avatar. Each bound row subscribes to throttled clicks on two views. The delete button goes
 * through ItemDeleteClickConsumer and a confirmation dialog before reaching the external listener
 * with DELETE_MODE, while a tap on the row body reaches it directly with CHOOSE_MODE. Both paths
 * report through the one listener stored by setGetUserClickLogin.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.jakewharton.rxbinding2.view.RxView;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UserLoginHistroyRecordAdapter extends HMBaseAdapter<BeanUserLogin> {

    public UserLoginHistroyRecordAdapter(Activity activity) {
        super(activity);
        enableFooter = false;
    }

    /**
     * These three accessors each return the same activity; ItemDeleteClickConsumer uses the dialog
     * and resource ones.
     */
    public static Activity getImageActivity(UserLoginHistroyRecordAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getDialogActivity(UserLoginHistroyRecordAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getResourceActivity(UserLoginHistroyRecordAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever the viewType.
        return new ViewHolder(inflateView(parent, R.layout.item_user_login_histroy));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.btnDeleteUser)
        RelativeLayout btnDeleteUser;
        @BindView(R.id.rl_layoutItem)
        RelativeLayout rl_layoutItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final int position) {
            BeanUserLogin beanUserLogin = UserLoginHistroyRecordAdapter.this.getItem(position);
            // A missing entry returns before any view is set or any click subscription is made.
            if (beanUserLogin == null) return;
            String user1 = beanUserLogin.getUsername();
            String ivAvatar1 = beanUserLogin.getIvAvatar();
            if(!TextUtils.isEmpty(user1)){
                tvUser.setText(user1);
            }
            ImageLoader.showSquareSmall(activity,ivAvatar1,ivAvatar);
            // throttleFirst passes the first click and drops others for the next 500 ms: taps at
            // 0, 200 and 600 ms give clicks at 0 and 600.
            RxView.clicks(btnDeleteUser)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ItemDeleteClickConsumer(UserLoginHistroyRecordAdapter.this, position));
            RxView.clicks(rl_layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Re-reads the entry at tap time, using the position captured when the row was
                    // bound.
                    BeanUserLogin item = UserLoginHistroyRecordAdapter.this.getItem(position);
                    clickListener.onItemClick(item,CHOOSE_MODE,position);
                }
            });
        }

    }

    /**
     * 定义暴露给外部的点击事件的方法
     */
    public interface OnLoginItemClickListener {
        /**
         * In this adapter, state is DELETE_MODE or CHOOSE_MODE, and position is the adapter index
         * of item.
         */
        void onItemClick(BeanUserLogin item, int state, int position);
    }

    public OnLoginItemClickListener clickListener;

    /**
     * 设置获取用户登录接口的点击事件
     *
     * @param clickListener 获取接口的回调对象
     */
    public void setGetUserClickLogin(OnLoginItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //删除item
    public static final int DELETE_MODE = 0;
    //选择登录item
    public static final int CHOOSE_MODE = 1;

}
