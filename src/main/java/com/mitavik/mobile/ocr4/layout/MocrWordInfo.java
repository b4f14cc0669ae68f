/*
 * Holds one recognized word: its alternative spellings as MocrWordVariant objects, a bit mask of
 * attributes, its bounding rectangle and the height of a small letter. Package code fills an
 * instance through the package-private constructor and setters, and other code reads it through
 * the public getters. Custom writeObject and readObject store the variants list and then plain
 * ints. clone builds a deep copy, so a clone never shares the list, the variants or the Rect with
 * its source.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrWordInfo implements Serializable, Cloneable {

    /**
     * Bit flags for the mask returned by getAttributes. Each uses its own bit, so they combine
     * with OR and are tested with AND; for example, a mask of 0x6 has NOT_WORD (0x2) and
     * SPLIT_WORD (0x4) set but not HYPHENATED_WORD (0x8).
     */
    public static final class Attributes {

        /** Hyphenated word. */
        public static final int HYPHENATED_WORD     = 0x00000008;

        /** Not a word. */
        public static final int NOT_WORD            = 0x00000002;

        /** Split word. */
        public static final int SPLIT_WORD          = 0x00000004;
    }
    private int				_attributes			= 0;
    private Rect			_rect				= new Rect();

    private int				_smallLetterHeight	= 0;

    // --------------------------------------------------------------------------------
    // Private data members
    // --------------------------------------------------------------------------------
    private static final long serialVersionUID	= 1L;

    /** A word or a list of alternative variants of a word. */
    private ArrayList<MocrWordVariant> _wordVariants = new ArrayList<MocrWordVariant>();

    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------

    MocrWordInfo() {
    }

    // --------------------------------------------------------------------------------
    // Serialization
    // --------------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    private void readObject(final ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        // Fields are read in exactly the order writeObject writes them: the list, the attribute
        // mask, the four rectangle sides, then the small letter height. Changing one method
        // without the other breaks reading of existing streams.
        _wordVariants   = (ArrayList<MocrWordVariant>)inputStream.readObject();

        _attributes     = inputStream.readInt();
        // Java evaluates the four reads left to right, which matches the left, top, right, bottom
        // order they were written in.
        _rect           = new Rect(inputStream.readInt(), inputStream.readInt(), inputStream.readInt(), inputStream.readInt());
        _smallLetterHeight = inputStream.readInt();
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(_wordVariants);

        outputStream.writeInt(_attributes);
        outputStream.writeInt(_rect.left);
        outputStream.writeInt(_rect.top);
        outputStream.writeInt(_rect.right);
        outputStream.writeInt(_rect.bottom);
        outputStream.writeInt(_smallLetterHeight);
    }

    // --------------------------------------------------------------------------------
    // Methods
    // --------------------------------------------------------------------------------

    void addWordVariant(MocrWordVariant wordVariant) {
        _wordVariants.add(wordVariant);
    }

    @Override
    public Object clone() {
        MocrWordInfo newWordInfo = new MocrWordInfo();

        // Reserves room for every variant up front so the copy loop does not have to grow the
        // list.
        newWordInfo._wordVariants.ensureCapacity(_wordVariants.size());

        for(MocrWordVariant wordVariant : _wordVariants) {
            // Each variant is cloned, so editing the copy's variants leaves this word untouched.
            newWordInfo.addWordVariant((MocrWordVariant)wordVariant.clone());
        }

        newWordInfo._attributes         = _attributes;
        // A new Rect with the same sides gives the copy a rectangle of its own.
        newWordInfo._rect               = new Rect(_rect);
        newWordInfo._smallLetterHeight  = _smallLetterHeight;

        return newWordInfo;
    }

    // --------------------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------------------

    public int getAttributes() {
        return _attributes;
    }

    public Rect getRect() {
        // Returns the stored Rect itself; setRect replaces the field with a new Rect instead of
        // changing this one.
        return _rect;
    }

    /**
     * Returns height of a small letter.
     */
    public int getSmallLetterHeight() {
        return _smallLetterHeight;
    }

    /**
     * Returns a word or a list of alternative variants of the word.
     * @return word or a list of alternative variants of the word.
     */
    public Collection<MocrWordVariant> getWordVariants() {
        // Returns the internal list, so anything added through the returned collection becomes
        // part of this word and is written by writeObject.
        return _wordVariants;
    }

    void setAttributes(int attributes) {
        this._attributes = attributes;
    }

    void setRect(int left, int top, int right, int bottom) {
        _rect = new Rect(left, top, right, bottom);
    }

    void setSmallLetterHeight(int smallLetterHeight) {
        _smallLetterHeight = smallLetterHeight;
    }
}
