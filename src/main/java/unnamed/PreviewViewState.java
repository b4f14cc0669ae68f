/*
 * Implements PreviewView as Moxy's view state. Each method wraps its arguments in a ViewCommand
 * and records it with mViewCommands. It then forwards the call to every attached view and marks
 * the command applied. The command's strategy decides what is replayed to views that attach later.
 * Every command uses AddToEndSingleStrategy, which keeps only the latest call of each method. The
 * exception is ShowLanguagesHintCommand, which uses OneExecutionStateStrategy.
 */
package unnamed;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Iterator;
import java.util.List;

public class PreviewViewState extends MvpViewState<PreviewView> implements PreviewView {
    @Override
    public void showLanguagesHint() {
        ShowLanguagesHintCommand command = new ShowLanguagesHintCommand();
        // beforeApply runs even when no view is attached, so the command is still queued for the
        // next view that attaches.
        mViewCommands.beforeApply(command);
        // afterApply runs only when at least one view received the call. For this one-shot
        // command, afterApply is what removes it from the queue. A hint sent while no view is
        // attached is therefore delivered once when a view attaches.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showLanguagesHint();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showImageLoadingError() {
        ShowImageLoadingErrorCommand command = new ShowImageLoadingErrorCommand();
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showImageLoadingError();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateChangeOcrLanguagesButtonText(int textResId, List<Integer> iconResIds) {
        // The command holds the same list reference, so a replay passes the list object given
        // here.
        UpdateChangeOcrLanguagesButtonTextCommand command = new UpdateChangeOcrLanguagesButtonTextCommand(textResId, iconResIds);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.updateChangeOcrLanguagesButtonText(textResId, iconResIds);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showImageCropEdges(CropState cropParams, float scale) {
        // The command keeps the CropState reference, not a copy. The presenter changes that object
        // with setQuad, so a replay shows the quad at replay time, not at call time.
        ShowImageCropEdgesCommand command = new ShowImageCropEdgesCommand(cropParams, scale);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showImageCropEdges(cropParams, scale);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setScreenAnalytics(String screenName) {
        SetScreenAnalyticsCommand command = new SetScreenAnalyticsCommand(screenName);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.setScreenAnalytics(screenName);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showInRecognition(boolean inRecognition) {
        // Only the latest flag is replayed; a view that attaches after recognition ends gets
        // false.
        ShowInRecognitionCommand command = new ShowInRecognitionCommand(inRecognition);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showInRecognition(inRecognition);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setCropEdgesChangingEnabled(boolean enabled) {
        SetCropEdgesChangingEnabledCommand command = new SetCropEdgesChangingEnabledCommand(enabled);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.setCropEdgesChangingEnabled(enabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRecognitionProgress(int progress) {
        // Only the latest progress value is replayed; earlier values are dropped from the queue.
        ShowRecognitionProgressCommand command = new ShowRecognitionProgressCommand(progress);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showRecognitionProgress(progress);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showImageOnCropView(Uri imageUri) {
        // A view that attaches later receives the latest image Uri again through this command.
        ShowImageOnCropViewCommand command = new ShowImageOnCropViewCommand(imageUri);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<PreviewView> iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                PreviewView view = iterator.next();
                view.showImageOnCropView(imageUri);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command below stores its arguments in final fields and applies them again to views that
     * attach later. The first super argument is the command's tag, and the second is its strategy.
     */
    public class SetScreenAnalyticsCommand extends ViewCommand<PreviewView> {
        public final String screenName;

        SetScreenAnalyticsCommand(String screenName) {
            super("setScreenAnalytics", AddToEndSingleStrategy.class);
            this.screenName = screenName;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.setScreenAnalytics(this.screenName);
        }
    }

    public class ShowImageOnCropViewCommand extends ViewCommand<PreviewView> {
        public final Uri imageUri;

        ShowImageOnCropViewCommand(Uri imageUri) {
            super("showImageOnCropView", AddToEndSingleStrategy.class);
            this.imageUri = imageUri;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showImageOnCropView(this.imageUri);
        }
    }

    public class ShowRecognitionProgressCommand extends ViewCommand<PreviewView> {
        public final int progress;

        ShowRecognitionProgressCommand(int progress) {
            super("showRecognitionProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showRecognitionProgress(this.progress);
        }
    }

    public class ShowInRecognitionCommand extends ViewCommand<PreviewView> {
        public final boolean inRecognition;

        ShowInRecognitionCommand(boolean inRecognition) {
            super("showInRecognition", AddToEndSingleStrategy.class);
            this.inRecognition = inRecognition;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showInRecognition(this.inRecognition);
        }
    }

    public class SetCropEdgesChangingEnabledCommand extends ViewCommand<PreviewView> {
        public final boolean enabled;

        SetCropEdgesChangingEnabledCommand(boolean enabled) {
            super("setCropEdgesChangingEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.setCropEdgesChangingEnabled(this.enabled);
        }
    }

    public class ShowImageCropEdgesCommand extends ViewCommand<PreviewView> {
        public final CropState cropParams;
        public final float scale;

        ShowImageCropEdgesCommand(CropState cropParams, float scale) {
            super("showImageCropEdges", AddToEndSingleStrategy.class);
            this.cropParams = cropParams;
            this.scale = scale;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showImageCropEdges(this.cropParams, this.scale);
        }
    }

    public class UpdateChangeOcrLanguagesButtonTextCommand extends ViewCommand<PreviewView> {
        public final int textResId;
        public final List<Integer> languages;

        UpdateChangeOcrLanguagesButtonTextCommand(int textResId, List<Integer> languages) {
            super("updateChangeOcrLanguagesButtonText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
            this.languages = languages;
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.updateChangeOcrLanguagesButtonText(this.textResId, this.languages);
        }
    }

    /**
     * Carries no arguments, so every replay simply shows the loading error again.
     */
    public class ShowImageLoadingErrorCommand extends ViewCommand<PreviewView> {
        ShowImageLoadingErrorCommand() {
            super("showImageLoadingError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showImageLoadingError();
        }
    }

    /**
     * The only one-shot command: it stays queued until a view receives it, then it is dropped and
     * never replayed.
     */
    public class ShowLanguagesHintCommand extends ViewCommand<PreviewView> {
        ShowLanguagesHintCommand() {
            super("showLanguagesHint", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreviewView viewStateMvpView) {
            viewStateMvpView.showLanguagesHint();
        }
    }
}
