// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// Opens a new screen on top of the current one.
package ru.terrakok.cicerone.commands;

public class Forward implements Command {
    private final String screenKey;
    private final Object transitionData;

    public Forward(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }
}
