// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// Holds the navigator of the screen in front. Commands sent while no navigator is set wait here
// and are applied, in order, as soon as one is set.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

public class NavigatorHolder {
    private final Queue<Command> pendingCommands = new ArrayDeque<>();
    private Navigator navigator;

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (this.navigator != null && !pendingCommands.isEmpty()) {
            this.navigator.applyCommand(pendingCommands.poll());
        }
    }

    public void removeNavigator() {
        navigator = null;
    }

    void executeCommand(Command command) {
        if (navigator != null) {
            navigator.applyCommand(command);
        } else {
            pendingCommands.add(command);
        }
    }
}
