package fragments;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container of the page.
 */
public class FragmentHelper {

    /**
     * Replaces any fragment already in the container. Allowing state loss avoids a crash after the
     * activity saved its state, but that change may be lost.
     */
    public static void attach(FragmentManager manager, Fragment fragment, @IdRes int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
