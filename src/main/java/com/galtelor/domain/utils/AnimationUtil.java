/*
 * Shows and hides views with animation: an alpha fade, plus circular reveal and conceal effects.
 * Each circular effect uses an AnimDto that supplies the view, the centre, the radius and a
 * runnable to run afterwards. On Lollipop and later the clip animates with a decelerating curve
 * and the runnable runs when it ends. On older versions the visibility changes at once and the
 * runnable runs straight away.
 */
package com.galtelor.domain.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.galtelor.domain.models.dto.AnimDto;

public class AnimationUtil {

    /**
     * Fades from the view's current alpha to the given one with the default duration, and does
     * nothing when it ends.
     */
    public static void animateAlpha(View target, float alpha){
        ViewCompat.animate(target).
                alpha(alpha).
                setInterpolator(new DecelerateInterpolator()).
                start();
    }

    public static void hideEffect(final AnimDto hideDto) {
        // With a null dto nothing happens and no follow-up runnable runs.
        if (hideDto != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator anim = ViewAnimationUtils.createCircularReveal(hideDto.getView(), hideDto.getcX(), hideDto.getcY(),
                        hideDto.getRadius(), 0);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The view becomes invisible only after the clip has shrunk to zero, so
                        // the shrinking circle stays on screen while it runs.
                        hideDto.getView().setVisibility(View.INVISIBLE);
                        hideDto.executeRunnable();
                    }
                });
                anim.start();
            } else {
                hideDto.getView().setVisibility(View.INVISIBLE);
                hideDto.executeRunnable();
            }
        }
    }

    public static void revealEffect(final AnimDto revealDto) {
        if (revealDto != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator anim = ViewAnimationUtils.createCircularReveal(revealDto.getView(), revealDto.getcX(), revealDto.getcY(), 0,
                        revealDto.getRadius());
                anim.setInterpolator(new DecelerateInterpolator());

                // Made visible before the animation starts, since the growing clip is drawn on the
                // view itself.
                revealDto.getView().setVisibility(View.VISIBLE);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        revealDto.executeRunnable();
                    }
                });

                anim.start();
            } else {
                revealDto.getView().setVisibility(View.VISIBLE);
                revealDto.executeRunnable();
            }
        }
    }
}
