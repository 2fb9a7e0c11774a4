/*
 * Button that requests a verification code and then counts down before it allows another request.
 * init subscribes to throttled clicks. Each click either starts the countdown at once, when the
 * captcha is off or the button shows the 收不到 prompt, or first opens a WebView captcha dialog and
 * stores its ticket and ranStr. startCountdown runs the caller's network function after a 500 ms
 * delay, and only after that disables the button and ticks once a second. The flags
 * enableVoiceCode, countOver and endSend record whether a finished countdown offers the voice-code
 * prompt; reset and setCountOver stop any running countdown.
 */
package com.a3733.gamebox.widget;

import app.settings.PrefsManager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.a3733.gamebox.widget.dialog.WebViewVerificationDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GetCodeButton extends androidx.appcompat.widget.AppCompatButton {

    public Activity activity;
    public String ticket;
    public String ranStr;
    /**
     * Subscription of the current countdown; dispose() cancels it and each startCountdown
     * overwrites it.
     */
    public Disposable disposable;
    public Consumer<Long> countdownConsumer;

    /**
     * When true, a finished countdown shows the 收不到 prompt and sets countOver instead of returning
     * to normalText.
     */
    public boolean enableVoiceCode;
    public boolean sendVoiceCode;
    public boolean endSend;
    /**
     * While true, startCountdown completes right after the network step, so the button is neither
     * disabled nor counted down.
     */
    public boolean countOver;

    public Observable<Long> countdown;
    public String normalText = "获取验证码";

    public GetCodeButton(Context context) {
        super(context);
    }

    public GetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void reset() {
        Log.i("Ghunt", "reset: ");
        // Disposing first stops any pending tick from overwriting the restored text.
        dispose();
        setEnabled(true);
        Log.i("Ghunt", "setenable-1: true");
        setText(normalText);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isSendVoiceCode() {
        return sendVoiceCode;
    }

    public void setSendVoiceCode(boolean sendVoiceCode) {
        this.sendVoiceCode = sendVoiceCode;
    }

    public void setCountOver(boolean countOver) {
        Log.i("Ghunt", "setCountOver--: " + countOver);
        this.countOver = countOver;
        // setCountOver(false) only stores the flag and leaves the button's text and enabled state
        // as they are.
        if (countOver) {
            dispose();
            setEnabled(true);
            Log.i("Ghunt", "setenable-2: true");
            setText("收不到验证码？");
        }
    }

    public void setEnableVoiceCode(boolean enableVoiceCode) {
        this.enableVoiceCode = enableVoiceCode;
        // Turning voice code off also clears countOver, so the next countdown is not skipped.
        if (!enableVoiceCode) {
            countOver = false;
        }
    }

    /**
     * countdownSec is the countdown length and the number of ticks; function sends the request,
     * and its Boolean result is only logged. Call once per button, because each call adds another
     * click subscription.
     */
    public void init(Activity activity, int countdownSec, Function<Object, ObservableSource<Boolean>> function) {
        setText(normalText);
        PrefsManager prefsManager = PrefsManager.getInstance();
        this.activity = activity;

        // Only the first click in each second reaches onClickSend.
        RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onClickSend(prefsManager, countdownSec, function, o));
    }

    private void onClickSend(PrefsManager prefsManager, int countdownSec,
                             Function<Object, ObservableSource<Boolean>> function, Object o) throws Exception {
        // The 收不到 text appears only after a finished countdown with voice code enabled, and then
        // the captcha is skipped; it is also skipped when PrefsManager reports the captcha closed.
        // In both cases any running countdown is disposed first.
        if (getText().toString().contains("收不到") || !prefsManager.isCaptchaOpen()) {
            dispose();
            startCountdown(countdownSec, function);
        } else {
            WebViewVerificationDialog dialog = new WebViewVerificationDialog(activity);
            dialog.setOnVerifyListener((ticket, ranStr) -> onTicketReceived(countdownSec, function, ticket, ranStr));
            // Closing the dialog re-enables the button; if a ticket arrived, the countdown
            // disables it again once the network step emits.
            dialog.setOnDismissListener(new DismissResetListener(this));
            dialog.setWebViewUrl(prefsManager.getCaptchaUrl());
            dialog.show();
        }
    }

    private void onTicketReceived(int countdownSec, Function<Object, ObservableSource<Boolean>> function,
                                  String ticket, String ranStr) {
        Log.i("Ghunt", "iticket=" + ticket);
        this.setTicket(ticket);
        this.setRanStr(ranStr);
        startCountdown(countdownSec, function);
    }

    /**
     * delay runs on RxJava's computation scheduler, so the first observeOn moves the network call
     * to the main thread. Example with countdownSec 60: the button reads 重新发送(60秒), interval ticks
     * 0 to 59 map to 59 down to 0, and tick 0 ends the countdown.
     */
    public final void startCountdown(int countdownSec, Function<Object, ObservableSource<Boolean>> network) {
        // 延迟后先发送验证码请求，再按秒倒计时
        countdown = Observable.just(true)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(network)
                .flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Boolean aBoolean) throws Exception {
                        // Checked after the network step, so a countOver set while the request was
                        // pending stops the countdown before the button is disabled.
                        if (isCountOver()) {
                            return Observable.empty();
                        }
                        Log.i("Ghunt", "apply: " + aBoolean);
                        Log.i("Ghunt", "setenable-5: false");
                        RxView.enabled(GetCodeButton.this).accept(
                                false);
                        RxTextView.text(GetCodeButton.this).accept("重新发送(" + countdownSec + "秒)");
                        // interval ticks on the io scheduler; the final observeOn brings each
                        // value back to the main thread before the consumer touches the view.
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()) // 发送间隔指定频率的数字序列
                                .take(countdownSec) // 取指定数量，倒计时是60就取前60
                                .map(new Function<Long, Long>() { // 数据变换，期望输出的是倒计时，数据源是Interval给出的数字
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return countdownSec - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        countdownConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // endSend is true only after the last tick, value 0, has been handled.
                endSend = aLong == 0;
                if (aLong == 0) {
                    Log.i("Ghunt", "setenable-6: true");
                    RxView.enabled(GetCodeButton.this).accept(true);
                    if (enableVoiceCode) {
                        RxTextView.text(GetCodeButton.this).accept("收不到验证码？");
                        countOver = true;
                    } else {
                        RxTextView.text(GetCodeButton.this).accept(normalText);
                        countOver = false;
                    }
                } else {
                    RxTextView.text(GetCodeButton.this).accept("重新发送(" + aLong + "秒)");
                }
            }
        };
        // Kept so that reset, setCountOver and the next click can cancel this countdown.
        disposable = countdown.subscribe(countdownConsumer);
    }

    public String getRanStr() {
        return ranStr;
    }

    public void setRanStr(String ranStr) {
        this.ranStr = ranStr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean isEndSend() {
        return endSend;
    }

    public boolean isCountOver() {
        return countOver;
    }
}
