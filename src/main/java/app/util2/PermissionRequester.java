/*
 * request first checks every permission with ContextCompat and reports onGranted(true) at once
 * when all are held. Otherwise, for a FragmentActivity, it commits a RequestFragment synchronously
 * and asks through it. The fragment's result handler then decides granted or denied, removes
 * itself and calls the callback once. An activity that is not a FragmentActivity gets onDenied
 * without any request being made. showDeniedMessage is a separate helper that shows a one-button
 * dialog.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionCallback. Permissions that
 * are already held are reported at once; otherwise the system dialog is shown through a small
 * headless fragment that receives the answer.
 */
public final class PermissionRequester {
    public static final String FRAGMENT_TAG = "permission_requester";
    /**
     * The fragment compares incoming results against this code and ignores any result that carries
     * a different one.
     */
    public static final int REQUEST_CODE = 0x7e11;

    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, String deniedMsg, PermissionCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        // Stops at the first permission not held. An empty array leaves allGranted true and is
        // reported as granted.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onGranted(true);
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            // commitNow attaches the fragment before requestPermissions is called on the next
            // line. Allowing state loss lets this go through after the activity has saved its
            // state. Each call adds a new fragment; the tag is not used to find or reuse an
            // earlier one.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            callback.onDenied();
        }
    }

    public static void showDeniedMessage(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Headless fragment that holds the callback set by request and reports only its first matching
     * result.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // An empty grantResults, which the system delivers when the request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The callback is cleared before it is called, so any later result reaching this
            // fragment reports nothing.
            PermissionCallback cb = callback;
            callback = null;
            // Removes itself only while still attached. commitAllowingStateLoss lets the removal
            // run even after the host has saved its state.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted) {
                cb.onGranted(true);
            } else {
                cb.onDenied();
            }
        }
    }
}
