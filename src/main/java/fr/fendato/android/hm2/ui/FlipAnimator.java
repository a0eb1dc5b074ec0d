/*
 * Plays a card flip between two views. When showFrontView is true, backView runs the left-in
 * animator while frontView runs right-out; when false, backView runs left-out while frontView runs
 * right-in. All four animators are inflated anew on each call, and only one of the two paired sets
 * is started.
 */
package fr.fendato.android.hm2.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import fr.fendato.android.hm2.R;

public class FlipAnimator {

    private FlipAnimator() {

    }

    public static void flipView(Context context, View backView, View frontView, boolean showFrontView) {
        AnimatorSet leftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_in);
        AnimatorSet rightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out);
        AnimatorSet leftOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_out);
        AnimatorSet rightIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in);

        AnimatorSet goesToFront = new AnimatorSet();
        AnimatorSet goesToBack = new AnimatorSet();

        leftIn.setTarget(backView);
        rightOut.setTarget(frontView);
        goesToFront.playTogether(leftIn, rightOut);

        leftOut.setTarget(backView);
        rightIn.setTarget(frontView);
        goesToBack.playTogether(rightIn, leftOut);

        // Only the chosen pair starts; the other set is built but never run.
        if (showFrontView) {
            goesToFront.start();
        } else {
            goesToBack.start();
        }
    }
}
