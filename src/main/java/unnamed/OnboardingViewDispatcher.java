/*
 * Moxy view state for the onboarding screen. Each OnboardingView call becomes a command object
 * that is saved under its strategy and then forwarded to every attached view, and views that
 * attach later receive the saved commands again. Every command uses add-to-end-single, which keeps
 * only the latest command per tag, except screen tracking, which runs once.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.Iterator;

public class OnboardingViewDispatcher extends MvpViewState<OnboardingView> implements OnboardingView {

    @Override
    public void hidePageProgressView() {
        // Hiding the progress indicator stays saved, so a recreated view hides it again on attach.
        HidePageProgressEvent command = new HidePageProgressEvent();
        // The command is saved before delivery. With views null or empty the method returns before
        // afterApply, and the saved command waits for the next attach.
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.hidePageProgressView();
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void setArrowNavigationVisible(boolean arrowNavigationVisible) {
        // Each call replaces the saved visibility command, so only the last visible or hidden
        // state is replayed.
        ArrowNavigationEvent command = new ArrowNavigationEvent(arrowNavigationVisible);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.setArrowNavigationVisible(arrowNavigationVisible);
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void updateToolbar(int position) {
        // Only the latest toolbar position is kept, so a reattached view sees the current page
        // rather than every earlier one.
        UpdateToolbarEvent command = new UpdateToolbarEvent(position);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.updateToolbar(position);
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void changePageTo(int position) {
        // Saved under add-to-end-single, so a reattached view replays only the most recent page
        // change request.
        ChangePageEvent command = new ChangePageEvent(position);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.changePageTo(position);
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void finish() {
        // Finish stays saved like the other commands, so a view that attaches after it was issued
        // still receives it.
        FinishEvent command = new FinishEvent();
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.finish();
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void trackScreenToFirebase(String screenName, String screenClass) {
        // Tracking is one-execution: afterApply drops it once delivered, so a reattached view does
        // not log the screen twice.
        TrackScreenEvent command = new TrackScreenEvent(screenName,screenClass);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.trackScreenToFirebase(screenName,screenClass);
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void init(int mode, boolean showIntro) {
        // onFirstViewAttach runs only once, so this saved command is how each later view gets the
        // page count and intro flag.
        InitEvent command = new InitEvent(mode,showIntro);
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.init(mode,showIntro);
            }

            mViewCommands.afterApply(command);
        }

    }


    @Override
    public void finishActivity() {
        FinishActivityEvent command = new FinishActivityEvent();
        mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) return;
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.finishActivity();
            }

            mViewCommands.afterApply(command);
        }

    }


    public class FinishActivityEvent extends ViewCommand<OnboardingView> {
        FinishActivityEvent() {
            super("finishActivity", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.finishActivity();
        }
    }

    /**
     * Its tag differs from finishActivity's, so saving one never replaces the other.
     */
    public class FinishEvent extends ViewCommand<OnboardingView> {
        FinishEvent() {
            super("finish", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.finish();
        }
    }

    public class ArrowNavigationEvent extends ViewCommand<OnboardingView> {
        public final boolean arrowNavigationVisible;
        ArrowNavigationEvent(boolean arrowNavigationVisible) {
            // The tag, not the method name, groups these commands under add-to-end-single, so a
            // new visibility command replaces the previous one.
            super("changeArrowNavigationVisibily", AddToEndSingleStrategy.class);
            this.arrowNavigationVisible = arrowNavigationVisible;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.setArrowNavigationVisible(arrowNavigationVisible);
        }
    }

    public class TrackScreenEvent extends ViewCommand<OnboardingView> {
        public final String screenName;
        public final String screenClass;
        TrackScreenEvent(String screenName, String screenClass) {
            // One-execution strategy: removed from the saved commands after it runs once.
            super("trackScreenToFirebase", OneExecutionStateStrategy.class);
            this.screenName=screenName;
            this.screenClass=screenClass;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.trackScreenToFirebase(screenName, screenClass);
        }
    }

    public class HidePageProgressEvent extends ViewCommand<OnboardingView> {
        HidePageProgressEvent() {
            super("hidePageProgressView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.hidePageProgressView();
        }
    }

    /**
     * position is the target page, which onBackPressed computes as the current index minus one.
     */
    public class ChangePageEvent extends ViewCommand<OnboardingView> {
        public final int position;
        ChangePageEvent(int position) {
            super("changePageTo", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.changePageTo(position);
        }
    }

    /**
     * Carries both arguments so apply can repeat the exact call on a view that attaches later.
     */
    public class InitEvent extends ViewCommand<OnboardingView> {
        public final int mode;
        public final boolean showIntro;

        InitEvent(int mode, boolean showIntro) {
            super("init", AddToEndSingleStrategy.class);
            this.mode = mode;
            this.showIntro=showIntro;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.init(mode,showIntro);
        }
    }

    /**
     * Holds the page index passed to updateToolbar for later replay.
     */
    public class UpdateToolbarEvent extends ViewCommand<OnboardingView> {
        public final int position;

        UpdateToolbarEvent(int position) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.updateToolbar(position);
        }
    }
}
