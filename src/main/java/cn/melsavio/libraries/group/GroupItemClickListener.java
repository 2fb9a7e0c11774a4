/*
 * Turns touch events on a GroupView into group item click and long-press callbacks. Each
 * intercepted event is fed to a GestureDetector, which finds the GroupItem under the touch point
 * and calls the GroupClickCallback. The listener never claims events, so the RecyclerView keeps
 * scrolling and handling touches itself.
 */
package cn.melsavio.libraries.group;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import groupview.GroupItem;

public class GroupItemClickListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public groupview.GroupView groupView;
    public GroupClickCallback listener;

    public GroupItemClickListener(final groupview.GroupView groupView, GroupClickCallback listener) {
        this.groupView = groupView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(groupView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                GroupItem item = groupView.findGroupItemUnder((int) event.getX(), (int) event.getY());
                // Touches outside any group item, or with no callback set, are ignored; the
                // callback field is read at event time, so it can be replaced after construction.
                if (item != null && GroupItemClickListener.this.listener != null) {
                    GroupItemClickListener.this.listener.onGroupItemLongPress(item);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                GroupItem item = groupView.findGroupItemUnder((int) event.getX(), (int) event.getY());
                if (item != null && GroupItemClickListener.this.listener != null) {
                    GroupItemClickListener.this.listener.onGroupItemClick(item);
                }
                // The value is discarded by onInterceptTouchEvent, so it has no effect on event
                // handling.
                return false;
            }
        });
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the gesture with the RecyclerView, so onTouchEvent here never
        // receives events.
        return false;
    }

    public interface GroupClickCallback {
        void onGroupItemClick(GroupItem item);

        void onGroupItemLongPress(GroupItem item);
    }
}
