// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 3.x), which no registry here serves.
// A navigation command that a Router hands to the Navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
