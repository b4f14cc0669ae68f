/*
 * Toothpick module that registers BucketsPresenter and supplies the multiple-choice flag, wrapped
 * in a ValueHolder, under the name allow_multiple_choices.
 */
package unnamed;

import toothpick.config.Module;

public final class MultipleChoiceModule extends Module {

    public MultipleChoiceModule(boolean allowMultipleChoices) {
        this.bind(BucketsPresenter.class);
        this.bind(ValueHolder.class).withName("allow_multiple_choices").toInstance(new ValueHolder<>(allowMultipleChoices));
    }
}
