// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// Goes back one screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
