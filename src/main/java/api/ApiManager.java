package api;

import android.app.Activity;

import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanInform;

/** The message-centre requests, made through {@link CloudApi}. */
public class ApiManager {

    /**
     * Created eagerly and holds no state; every call is passed on to CloudApi.
     */
    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /** A page of the user's messages (user/user/inform). */
    public void getMessageList(int page, Activity activity, ApiCallback<JBeanInform> callback) {
        // The result, or a failure via onFailure, arrives on the callback.
        CloudApi.getInstance().requestInform(page, activity, callback);
    }

    /** Marks all messages read on the server. */
    public void readAllMessages(Activity activity, ApiCallback<JBeanBase> callback) {
        CloudApi.getInstance().setCommentRead(activity, callback);
    }
}
