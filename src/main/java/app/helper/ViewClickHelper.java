/*
 * Attaches a click subscription to a view that passes only the first click in each one-second
 * window to the given consumer.
 */
package app.helper;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 通用点击辅助类
 */
public class ViewClickHelper {

    /**
     * 为View绑定点击订阅，1秒内只响应第一次点击
     * @param view 目标View
     * @param observer 回调
     */
    public static void subscribeThrottledClick(View view,
                                                             Consumer observer) {
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(observer);
    }

}
