package unnamed;

import java.util.Iterator;

public class OnboardingViewDispatcher extends bat<OnboardingView> implements OnboardingView {

    @Override
    public void hidePageProgressView() {
        HidePageProgressEvent command = new HidePageProgressEvent();
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.hidePageProgressView();
            }

            bak.b(command);
        }

    }


    @Override
    public void setArrowNavigationVisible(boolean arrowNavigationVisible) {
        ArrowNavigationEvent command = new ArrowNavigationEvent(arrowNavigationVisible);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.setArrowNavigationVisible(arrowNavigationVisible);
            }

            bak.b(command);
        }

    }


    @Override
    public void updateToolbar(int position) {
        UpdateToolbarEvent command = new UpdateToolbarEvent(position);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.updateToolbar(position);
            }

            bak.b(command);
        }

    }


    @Override
    public void changePageTo(int position) {
        ChangePageEvent command = new ChangePageEvent(position);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.changePageTo(position);
            }

            bak.b(command);
        }

    }


    @Override
    public void finish() {
        FinishEvent command = new FinishEvent();
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.finish();
            }

            bak.b(command);
        }

    }


    @Override
    public void trackScreenToFirebase(String screenName, String screenClass) {
        TrackScreenEvent command = new TrackScreenEvent(screenName,screenClass);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.trackScreenToFirebase(screenName,screenClass);
            }

            bak.b(command);
        }

    }


    @Override
    public void init(int mode, boolean showIntro) {
        InitEvent command = new InitEvent(mode,showIntro);
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.init(mode,showIntro);
            }

            bak.b(command);
        }

    }


    @Override
    public void finishActivity() {
        FinishActivityEvent command = new FinishActivityEvent();
        bak.a(command);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) return;
            Iterator iterator = this.aZV.iterator();

            while(iterator.hasNext()) {
                OnboardingView view = (OnboardingView)iterator.next();
                view.finishActivity();
            }

            bak.b(command);
        }

    }


    public class FinishActivityEvent extends bau<OnboardingView> {
        FinishActivityEvent() {
            super("finishActivity", baw.class);
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.finishActivity();
        }
    }

    public class FinishEvent extends bau<OnboardingView> {
        FinishEvent() {
            super("finish", baw.class);
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.finish();
        }
    }

    public class ArrowNavigationEvent extends bau<OnboardingView> {
        public final boolean arrowNavigationVisible;
        ArrowNavigationEvent(boolean arrowNavigationVisible) {
            super("changeArrowNavigationVisibily", baw.class);
            this.arrowNavigationVisible = arrowNavigationVisible;
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.setArrowNavigationVisible(arrowNavigationVisible);
        }
    }

    public class TrackScreenEvent extends bau<OnboardingView> {
        public final String screenName;
        public final String screenClass;
        TrackScreenEvent(String screenName, String screenClass) {
            super("trackScreenToFirebase", bay.class);
            this.screenName=screenName;
            this.screenClass=screenClass;
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.trackScreenToFirebase(screenName, screenClass);
        }
    }

    public class HidePageProgressEvent extends bau<OnboardingView> {
        HidePageProgressEvent() {
            super("hidePageProgressView", baw.class);
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.hidePageProgressView();
        }
    }

    public class ChangePageEvent extends bau<OnboardingView> {
        public final int position;
        ChangePageEvent(int position) {
            super("changePageTo", baw.class);
            this.position = position;
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.changePageTo(position);
        }
    }

    public class InitEvent extends bau<OnboardingView> {
        public final int mode;
        public final boolean showIntro;

        InitEvent(int mode, boolean showIntro) {
            super("init", baw.class);
            this.mode = mode;
            this.showIntro=showIntro;
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.init(mode,showIntro);
        }
    }

    public class UpdateToolbarEvent extends bau<OnboardingView> {
        public final int position;

        UpdateToolbarEvent(int position) {
            super("updateToolbar", baw.class);
            this.position = position;
        }

        @Override
        public void a(OnboardingView mvpView) {
            mvpView.updateToolbar(position);
        }
    }
}
