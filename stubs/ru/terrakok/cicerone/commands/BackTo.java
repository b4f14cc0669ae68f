// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// Goes back to the screen with the given key; a null key means the root screen.
package ru.terrakok.cicerone.commands;

public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
