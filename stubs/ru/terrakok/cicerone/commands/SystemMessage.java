// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// Asks the navigator to show a short message to the user.
package ru.terrakok.cicerone.commands;

public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
