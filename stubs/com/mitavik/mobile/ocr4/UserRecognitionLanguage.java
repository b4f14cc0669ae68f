// Stands in for the OCR engine SDK's class of this name, which can't be had: a language that the user's own data file describes.
package com.mitavik.mobile.ocr4;

public class UserRecognitionLanguage implements IRecognitionLanguage {
    private final int languageId;
    private final String fileName;

    UserRecognitionLanguage(int languageId, String fileName) {
        this.languageId = languageId;
        this.fileName = fileName;
    }

    @Override
    public int getLanguageId() {
        return languageId;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean hasDictionary() {
        return false;
    }

    @Override
    public boolean hasKeywords() {
        return false;
    }

    @Override
    public boolean isLanguagesGroup() {
        return false;
    }
}
