// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// The navigation calls that the app makes, each turned into commands for the navigator.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router extends BaseRouter {

    public void navigateTo(String screenKey, Object data) {
        executeCommand(new Forward(screenKey, data));
    }

    /** Clears the screens down to the root and puts the given screen in its place. */
    public void newRootScreen(String screenKey) {
        executeCommand(new BackTo(null));
        executeCommand(new Replace(screenKey, null));
    }

    public void backTo(String screenKey) {
        executeCommand(new BackTo(screenKey));
    }

    public void exit() {
        executeCommand(new Back());
    }
}
