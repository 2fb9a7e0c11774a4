package cn.melsavio.libraries.base;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments: a log tag, a reference to itself and the activity that hosts it.
 */
public abstract class BasicFragment extends Fragment {

    public final String logTag = getClass().getSimpleName();
    public final BasicFragment selfFragment = this;
    /**
     * Set in onAttach only when the host is a BasicActivity, so it is null before attach and under
     * any other host. mActivity holds the same reference.
     */
    public BasicActivity hostActivity;
    public BasicActivity mActivity;
    private long lastClickTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BasicActivity) {
            hostActivity = (BasicActivity) context;
            mActivity = hostActivity;
        }
    }

    /**
     * Whether the last click came less than the given milliseconds ago.
     */
    public boolean isFrequentClick(long millis) {
        long now = SystemClock.elapsedRealtime();
        // The first call never counts as frequent. Every call becomes the new last click, even one
        // reported as frequent.
        boolean frequent = lastClickTime != 0 && now - lastClickTime < millis;
        lastClickTime = now;
        return frequent;
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
