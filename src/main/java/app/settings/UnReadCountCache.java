package app.settings;

import android.app.Activity;

import com.a3733.gamebox.bean.homepage.BeanUnReadCount;

import api.CloudApi;
import api.ResponseCallback;
import bus.RxBus;

/**
 * The user's unread message count: asked from the server on refresh, kept, and announced on the
 * bus to the pages that show it.
 */
public class UnReadCountCache {

    private static final UnReadCountCache INSTANCE = new UnReadCountCache();
    /**
     * Null until the first answer that has data. A later failure keeps the last count.
     */
    public BeanUnReadCount.DataBean data;

    public static UnReadCountCache getInstance() {
        return INSTANCE;
    }

    public void refresh(Activity activity) {
        CloudApi.getInstance().requestUnreadCount(activity, new ResponseCallback<BeanUnReadCount>() {
            @Override
            public void onSuccess(BeanUnReadCount bean) {
                // An answer without data keeps the old count and posts nothing.
                if (bean != null && bean.getData() != null) {
                    data = bean.getData();
                    // The DataBean itself is posted, so subscribers listen for that type.
                    RxBus.getDefault().post(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
