/*
 * Runs a payment through PayTask on a new background thread and returns the outcome through a
 * Handler to a boolean callback. pay stores the product and callback in fields, then the thread
 * posts the raw result map as an SDK_PAY_FLAG message. handleMessage wraps the map in PayResult,
 * reports whether the status matches the success code and stamps the product with the current
 * time.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayHelper {

    public static final int SDK_PAY_FLAG = 1;

    public ProductEntity product;
    public PayCallback callback;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult(); // 交易信息
                    String resultStatus = payResult.getResultStatus(); // 状态码
                    // resultStatus 为“9000”代表支付成功
                    if (callback != null) {
                        callback.onResult(TextUtils.equals(resultStatus, "9000"));
                    }
                    // 记录本次支付时间
                    product.setTimestamp(System.currentTimeMillis());
                    break;
            }
        }
    };

    public interface PayCallback {
        void onResult(boolean success);
    }

    public void pay(Activity activity, final String orderInfo, ProductEntity product, PayCallback callback) {
        // A second pay started before the first result arrives overwrites both fields, so the
        // first result goes to the newer callback and product.
        this.product = product;
        this.callback = callback;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until payment finishes, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
