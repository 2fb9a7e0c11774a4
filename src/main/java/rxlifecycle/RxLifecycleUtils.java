/*
 * Shared RxJava 2 functions for lifecycle binding: a handler that turns OutsideLifecycleException
 * into true, a predicate that passes a Boolean through, and a mapper that turns any signal into a
 * failing Completable. The constructor throws AssertionError, so only the static fields are used.
 */
package rxlifecycle;

import com.trello.rxlifecycle2.OutsideLifecycleException;

import io.reactivex.Completable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.CancellationException;

public final class RxLifecycleUtils {

    public RxLifecycleUtils() {
        throw new AssertionError("No instances!");
    }

    // Treats an OutsideLifecycleException as handled, rethrows anything else.
    public static final Function<Throwable, Boolean> outsideLifecycleHandler = new Function<Throwable, Boolean>() {

        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }

            // Exceptions.propagate throws for every other throwable, so the false return after it
            // is not reached.
            Exceptions.propagate(throwable);
            return false;
        }
    };

    public static final Predicate<Boolean> isTrue = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean isOutside) throws Exception {
            // Auto-unboxing means a null Boolean throws NullPointerException here.
            return isOutside;
        }
    };

    public static final Function<Object, Completable> cancelCompletable = new Function<Object, Completable>() {
        @Override
        public Completable apply(Object signal) throws Exception {
            // A new CancellationException is created for each signal, so the Completable errors
            // immediately when subscribed.
            return Completable.error(new CancellationException());
        }
    };
}
