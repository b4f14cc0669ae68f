/*
 * Describes one spelling of a recognized word: its text, the recognition languages it was found
 * in, and whether it is the original form or a primary form. Package code sets these through
 * setters that take plain int indexes, and each index is turned into an enum constant by its
 * position. Serialization writes the three fields as objects in a fixed order, and clone gives the
 * copy its own language set.
 */
package com.mitavik.mobile.ocr4.layout;

import com.mitavik.mobile.ocr4.RecognitionLanguage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;
import java.util.Set;

public final class MocrWordVariant implements Serializable, Cloneable {

    public enum WordVariantType 
    {
        /** The original word variant */
        ORIGINAL, 
        /** The primary form of the original word */
        PRIMARY_FORM
    };

    // --------------------------------------------------------------------------------
    // Private data members
    // --------------------------------------------------------------------------------
    private static final long serialVersionUID	= 1L;

    /** A word or its alternative variants. */
    private String                            	_word			= "";
    /** Set of languages in which the word was successfully recognized. */
    private EnumSet<RecognitionLanguage>        _wordLanguages	= EnumSet.noneOf(RecognitionLanguage.class);
    /** Specifies whether the word variant is the original one or primary form. */
    private WordVariantType                     _type			= WordVariantType.ORIGINAL;

    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------

    MocrWordVariant() {
    }

    // --------------------------------------------------------------------------------
    // Serialization
    // --------------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    private void readObject(final ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        _word           = (String)inputStream.readObject();
        // Must be read in the same order writeObject writes: word, then language set, then type.
        _wordLanguages  = (EnumSet<RecognitionLanguage>)inputStream.readObject();
        _type           = (WordVariantType)inputStream.readObject();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(_word);
        outputStream.writeObject(_wordLanguages);
        outputStream.writeObject(_type);
    }

    // --------------------------------------------------------------------------------
    // Methods
    // --------------------------------------------------------------------------------
    void addWordLanguage(int language) {
        // The int is used as a position in RecognitionLanguage.values(), so 0 means the first
        // declared constant. A negative index, or one past the last constant, throws
        // ArrayIndexOutOfBoundsException. Adding a language that is already present leaves the set
        // unchanged.
        RecognitionLanguage[] languageArray = RecognitionLanguage.values();
        _wordLanguages.add(languageArray[language]);	
    }

    @Override
    public Object clone() {
        MocrWordVariant newWordVariant   = new MocrWordVariant();
        newWordVariant._word			= _word;
        // EnumSet.copyOf on an EnumSet works even when the set is empty and gives the clone a set
        // of its own. The String is shared because strings cannot change.
        newWordVariant._wordLanguages	= EnumSet.copyOf(_wordLanguages);
        newWordVariant._type			= _type;

        return newWordVariant;
    }

    // --------------------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------------------
    public String getWord() {
        return _word;
    }

    /**
     * Returns set of languages in which the word was successfully recognized.
     * 
     * @return languages.
     */
    public Set<RecognitionLanguage> getWordLanguages() {
        // Returns the stored set itself, so changes made through it alter this variant.
        return _wordLanguages;
    }

    /**
     * Specifies whether the word variant is the original one or primary
     * form.
     * 
     * @return Type of the word variant.
     */
    public WordVariantType getWordVariantType() {
        return _type;
    }

    // --------------------------------------------------------------------------------
    // Setters
    // --------------------------------------------------------------------------------
    void setWord(String word) {
        this._word = word;
    }

    void setWordVariantType(int wordVariantType) {
        WordVariantType[] typeArray = WordVariantType.values();
        // 0 selects ORIGINAL and 1 selects PRIMARY_FORM by declaration order; any other value
        // throws ArrayIndexOutOfBoundsException. Reordering the enum changes what the ints mean.
        _type = typeArray[wordVariantType];
    }

    @Override
    public String toString() {
        // Returns the word text, which is null if setWord was given null.
        return getWord();
    }
}
