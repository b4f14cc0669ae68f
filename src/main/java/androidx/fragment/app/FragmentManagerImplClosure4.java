/*
 * Finishes a fragment's Animator-driven exit. It ends the container's view transition, takes and
 * clears the fragment's animator, and moves the fragment to its pending state if the view has left
 * the container.
 */
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImplClosure4 extends AnimatorListenerAdapter {
    public final FragmentManagerImpl fragmentManager;
    public final ViewGroup container;
    public final View viewToAnimate;
    public final Fragment fragment;

    public FragmentManagerImplClosure4(FragmentManagerImpl fragmentManagerImpl, ViewGroup viewGroup, View view, Fragment fragment) {
        this.fragmentManager = fragmentManagerImpl;
        this.container = viewGroup;
        this.viewToAnimate = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        this.container.endViewTransition(this.viewToAnimate);
        Animator animator = this.fragment.getAnimator();
        // The animator is read before it is cleared, so the check below still sees whether one was
        // set.
        this.fragment.setAnimator(null);
        // The move runs only when an animator was present and the view is no longer a child of the
        // container (index below zero).
        if (animator != null && this.container.indexOfChild(this.viewToAnimate) < 0) {
            this.fragmentManager.moveToState(this.fragment, this.fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
