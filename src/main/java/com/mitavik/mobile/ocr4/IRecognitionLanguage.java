package com.mitavik.mobile.ocr4;

/** Base interface that represents recognition language. Implemented by RecognitionLanguage and RecognitionLanguagesGroup. */
public interface IRecognitionLanguage {

    /** If the language is an individual one, returns the ID of the language that can be used to get a RecognitionLanguage object by the Engine.getLanguage() method. */
    int getLanguageId();

    /** Returns the name of the language file containing the recognition model for this language. */
    String getFileName();

    /** Returns true if the recognition for this language can use the dictionary. */
    boolean hasDictionary();

    /** Returns true if the language can use the keywords file or list. */
    public boolean hasKeywords();

    /** Returns true if the object is the group of languages. */
    public boolean isLanguagesGroup();

}
