/*
 * Animator listener that MyIconSpringDraggable attaches to each horizontal snap animation. It
 * carries the draggable, the time the animation began and its target x, and only the end callback
 * does anything.
 */
package com.a3733.lib_solvevia.utils;

import android.animation.Animator;

import androidx.annotation.NonNull;

public class MyIconSpringDraggable$AnimationListener implements Animator.AnimatorListener {
    public final MyIconSpringDraggable draggable;
    public final long startTime;
    public final float endX;

    public MyIconSpringDraggable$AnimationListener(MyIconSpringDraggable draggable, long time, float endX) {
        this.draggable = draggable;
        startTime = time;
        this.endX = endX;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {

    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // One second after the snap ends, ScrollRunnable checks whether the icon was touched again
        // and, if not, dims it and tucks it toward the edge.
        HandlerTool.instance().postDelayed(new MyIconSpringDraggable$ScrollRunnable(this), 1000);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {

    }
}
