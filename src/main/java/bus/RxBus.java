package bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on RxJava: post an event, and every subscriber of its type receives it.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /**
     * Serialized so that post can be called from several threads at once. Subscribers get only the
     * events posted after they subscribe.
     */
    private Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Posts a plain string tag; subscribers of String receive it.
     */
    public void postTag(String tag) {
        post(tag);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // Only events whose type is eventType or a subclass of it are delivered.
        return bus.ofType(eventType);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    /**
     * Ends the bus for every subscriber and starts a fresh one.
     */
    public void clear() {
        stickyEvents.clear();
        // Current subscribers receive onComplete. Anything subscribed before this point gets no
        // later posts; it has to subscribe again to the new subject.
        bus.onComplete();
        bus = PublishSubject.create().toSerialized();
    }

    public static void dispose(Disposable disposable) {
        // Null and already disposed subscriptions are skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
