/*
 * Groups two serializable callback interfaces, one generic and one for int results, each with
 * success and error methods.
 */
package app.util;

import java.io.Serializable;

public class Callbacks {
    public interface ResultCallback<T> extends Serializable {
        void onSu(T data);

        void onError();
    }

    public interface IntCallback extends Serializable {
        void onSu(int data);

        void onError();
    }
}
