package com.galtelor.domain.models.dto;

import android.view.View;

/**
 * What a circular reveal or hide works on: the view, the circle's centre and radius, and the
 * runnable to run once the animation ends.
 */
public class AnimDto {
    View view;
    int cX, cY;
    float radius;
    Runnable runnable;

    public AnimDto(View view, int cX, int cY, float radius, Runnable runnable) {
        this.view = view;
        this.cX = cX;
        this.cY = cY;
        this.radius = radius;
        this.runnable = runnable;
    }

    public View getView() {
        return view;
    }

    public int getcX() {
        return cX;
    }

    public int getcY() {
        return cY;
    }

    public float getRadius() {
        return radius;
    }

    public void executeRunnable() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
