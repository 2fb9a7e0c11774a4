/*
 * Tracks which fragment of a list is current and drives its onMyPause and onMyResume calls,
 * keeping a resumed flag under "isResume" in the state Bundle. selectFragment pauses the current
 * fragment if it is resumed, resumes the target and moves index; pauseCurrent pauses the current
 * one. Each of the two writes the flag, true or false, in a finally block. Touch events and
 * activity results go to whatever getCurrentFragment returns. restoreState swaps in a new Bundle
 * and resets index to 0; with a null Bundle the flag reads false and writes are dropped.
 */
package basedialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.a3733.lib_solvevia.base.BaseFragment;

import java.util.ArrayList;

public class FragmentSwitcher {

    public ArrayList<BaseFragment> fragments;
    /**
     * -1 means no current fragment; getCurrentFragment and selectFragment both treat it that way.
     */
    public int index = 0;
    public Bundle state = new Bundle();

    public void init(ArrayList<BaseFragment> fragments, Bundle state) {
        this.fragments = fragments;
        restoreState(state);
    }

    public void onPause() {
        pauseCurrent();
    }

    public void restoreState(Bundle state) {
        this.state = state;
        index = 0;
    }

    public boolean isResumed() {
        return state != null && state.getBoolean("isResume", false);
    }

    public void dispatchTouch(MotionEvent ev) {
        try {
            if (fragments == null) {
                return;
            }
            BaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.dispatchTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResumed(boolean isResume) {
        if (state != null) {
            state.putBoolean("isResume", isResume);
        }
    }

    public Bundle getState() {
        return state;
    }

    /**
     * Null when the list is null, index is -1 or index is past the end.
     */
    public BaseFragment getCurrentFragment() {
        try {
            if (fragments != null && fragments.size() > index && index != -1) {
                return fragments.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ArrayList<BaseFragment> getFragments() {
        return fragments;
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
    }


    public void pauseCurrent() {
        try {
            if (fragments != null && fragments.size() > index) {
                BaseFragment fragment = fragments.get(index);
                if (fragment != null) {
                    // Only a fragment marked resumed is paused, so repeated onPause calls don't
                    // pause it twice.
                    if (isResumed()) {
                        fragment.onMyPause();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setResumed(false);
        }
    }

    public void resumeCurrent() {
        selectFragment(index);
    }

    public void selectFragment(int idx) {
        try {
            // Skips reselecting an already resumed fragment so onMyResume isn't called twice. With
            // index 0 resumed, selectFragment(0) returns at once, while selectFragment(2) pauses
            // 0, resumes 2 and sets index to 2.
            if (index == idx && isResumed()) {
                return;
            }
            if (fragments == null || fragments.size() <= idx) {
                return;
            }
            BaseFragment fragment = fragments.get(idx);
            BaseFragment curFragment = index != -1 ? fragments.get(index) : null;
            if (fragment != null) {
                if (curFragment != null) {
                    if (isResumed()) {
                        curFragment.onMyPause();
                    }
                }
                fragment.onMyResume();

                index = idx;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the flag ends true even when
            // nothing was resumed.
            setResumed(true);
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            BaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
