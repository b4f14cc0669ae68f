/*
 * Listens for a fragment view animation to end, then posts work to the container's thread queue.
 * That work clears the fragment's animating-away marker and moves the fragment to the state it was
 * waiting to reach. The start and repeat callbacks do nothing.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class FragmentManagerImplClosure3 implements Animation.AnimationListener {
    public final FragmentManagerImpl fragmentManager;
    public final ViewGroup container;
    public final Fragment fragment;

    public FragmentManagerImplClosure3(FragmentManagerImpl fragmentManagerImpl, ViewGroup viewGroup, Fragment fragment) {
        this.fragmentManager = fragmentManagerImpl;
        this.container = viewGroup;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the state change on a later pass of the container's queue rather than
        // inside the animation callback itself.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // If the marker was already cleared, the move is skipped, so this path does not
                // repeat a state change.
                if (FragmentManagerImplClosure3.this.fragment.getAnimatingAway() != null) {
                    FragmentManagerImplClosure3.this.fragment.setAnimatingAway(null);
                    FragmentManagerImplClosure3.this.fragmentManager.moveToState(FragmentManagerImplClosure3.this.fragment, FragmentManagerImplClosure3.this.fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
