package unnamed;

import toothpick.config.Module;

public final class MultipleChoiceModule extends Module {

    public MultipleChoiceModule(boolean allowMultipleChoices) {
        this.bind(MultipleChoiceSelection.class);
        this.bind(Value.class).withName("allow_multiple_choices").toInstance(new Value<>(allowMultipleChoices));
    }
}
