/*
 * Base activity that applies a theme-defined edge glow color before creation, relays touch events
 * to visible fragments and routes the back press through the fragment on top of the back stack. A
 * back press first goes to that fragment's OnBackPressListener, and only if the fragment does not
 * consume it does onActivityBackPressed either pop the stack or finish the activity. finish is
 * sealed so that the onFinish hook always runs first.
 */
package com.sylavan.twinkle.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.mitavik.mobile.crop.R;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.ContextUtils;
import com.sylavan.twinkle.utils.SafeUtils;
import com.sylavan.twinkle.utils.ViewUtils;

import java.util.List;

/**
 * Определяет базовые методы, которые активити должна расширить
 */
public abstract class AbstractActivity extends AppCompatActivity implements ActivityResultListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // customise EdgeEffect color (set before onCreate)
        ApplicationUtils.brandGlowColor(this, ContextUtils.resolveColorAttr(getTheme(), R.attr.colorEdgeEffect, android.R.color.transparent));
        // The glow color is applied before the superclass onCreate; the theme attribute is read
        // with the transparent system color passed to resolveColorAttr as its default argument.
        super.onCreate(savedInstanceState);
    }

    public <V extends View> V findView(@IdRes int id) {
        return ViewUtils.findView(this, id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /** let the activity dispatch the event first */
        boolean interceptTouch = super.dispatchTouchEvent(ev);

        // Accumulates whether any fragment handled the event.
        boolean handledTouch = false;

        // Each added fragment is checked, so nested or hidden fragments are skipped only by the
        // visibility and view conditions below.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            int count = fragments.size();
            for (int i = 0; i < count; i++) {
                Fragment fragment = fragments.get(i);

                if (DispatchTouchEventListener.class.isInstance(fragment) // is DispatchTouchEventListener
                        && fragment != null // fragment is not null
                        && fragment.getView() != null // fragment's view is not null
                        && fragment.getUserVisibleHint()) { /** is fragment shown to user ?*/
                    // The |= does not short-circuit, so every qualifying fragment receives the
                    // event even after an earlier one returns true.
                    handledTouch |= ((DispatchTouchEventListener) fragment).dispatchTouchEvent(ev);
                }
            }
        }
        // The event counts as handled if the activity's own dispatch or any fragment handled it.
        return handledTouch || interceptTouch;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // The top back stack entry's name is used as a fragment tag, so this lookup only works
            // when fragments are added with the same string as tag and back stack name.
            Fragment fragment = fm.findFragmentByTag(fm.getBackStackEntryAt(backStackEntryCount - 1).getName());
            OnBackPressListener onBackPressListener = null;
            if (OnBackPressListener.class.isInstance(fragment)) {
                onBackPressListener = SafeUtils.cast(fragment);
            }
            // The activity-level fallback runs when the top fragment has no listener or its
            // listener returns false.
            if (onBackPressListener == null || !onBackPressListener.onBackPressed()) {
                onActivityBackPressed(backStackEntryCount);
            }
        } else {
            onActivityBackPressed(0);
        }
    }

    /**
     * Если в стеке больше одной записи, выполняется стандартная обработка нажатия назад,
     * иначе активити завершается через {@link #supportFinishAfterTransition()}.
     */
    public void onActivityBackPressed(int backStack) {
        // Example: with 2 entries the standard handling pops the top one; with 1 or 0 entries the
        // activity finishes instead of showing an empty container.
        if (backStack > 1) {
            super.onBackPressed();
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Cобытие закрытия Activity
     */
    public void onFinish() {
    }

    @Override
    public final void finish() {
        // Subclasses cannot override the final finish, so cleanup placed in onFinish runs before
        // the activity is marked finishing.
        onFinish();
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Public override that satisfies ActivityResultListener while keeping the framework
        // behaviour.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
