/*
 * Toothpick module for notes: the repository and both interactors are concrete classes bound to
 * themselves, so each is built once per scope and shared by every consumer that injects it there.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor

import toothpick.config.Module

class NoteModule : Module() {
    init {
        bind(NoteRepository::class.java).to(NoteRepository::class.java).singletonInScope()
        bind(NoteInteractor::class.java).to(NoteInteractor::class.java).singletonInScope()
        bind(NotesInteractor::class.java).to(NotesInteractor::class.java).singletonInScope()
    }
}
