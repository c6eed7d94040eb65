package br.com.garnora.app.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades the specified view in and back out using {@link AlphaAnimation}.
 * The view is made visible when the animation starts and set to
 * {@link View#GONE} when it ends.
 */
public class ViewFadeAnimation extends AlphaAnimation {

    private final View view;

    private final Animation.AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Fires once after both passes, so the view always ends hidden.
            view.setVisibility(View.GONE);
        }
    };

    /**
     * Alpha goes from 0 to 1 in 250 ms, then one reversed repeat takes it back to 0, so a full
     * fade in and out lasts 500 ms.
     */
    public ViewFadeAnimation(View view) {
        super(0, 1);
        this.view = view;
        setDuration(250);
        setRepeatCount(1);
        setRepeatMode(AlphaAnimation.REVERSE);
        setAnimationListener(animationListener);

    }
}
