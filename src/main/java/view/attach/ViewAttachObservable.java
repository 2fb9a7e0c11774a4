/*
 * Observable source that emits DETACH_SIGNAL whenever its view detaches from a window; it never
 * completes on its own. Subscribing must happen on the main thread, and disposing the subscription
 * removes the attach listener.
 */
package view.attach;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable implements ObservableOnSubscribe<Object> {

    /**
     * One instance shared by all subscriptions; only its arrival carries meaning.
     */
    public static final Object DETACH_SIGNAL = new Object();
    public final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        // Throws when called off the main thread, where view listeners must be added.
        MainThreadDisposable.verifyMainThread();
        AttachListenerDisposable listener = new AttachListenerDisposable(emitter);
        // Disposing the emitter disposes this listener, and MainThreadDisposable runs onDispose on
        // the main thread.
        emitter.setDisposable(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    // Emits DETACH_SIGNAL each time the view is detached from its window.
    public class AttachListenerDisposable extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        public final ObservableEmitter<Object> emitter;

        public AttachListenerDisposable(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            emitter.onNext(DETACH_SIGNAL);
        }

        @Override
        public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
