// Stands in for the real-time recognition SDK's data capture profile builder, which can't be had.
package com.mitavik.mobile.rtr;

public interface IDataCaptureProfileBuilder {

    class ProfileCheckException extends Exception {
        public ProfileCheckException(String message) {
            super(message);
        }
    }

    interface Predicate<T> {
        boolean test(T value);
    }

    interface IFieldBuilder {
        IFieldBuilder setName(String name);

        IFieldBuilder setRegEx(String regEx);

        IFieldBuilder setOnValidate(Predicate<String> onValidate);
    }

    interface ISchemeBuilder {
        ISchemeBuilder setName(String name);

        IFieldBuilder addField(String id);
    }

    IDataCaptureProfileBuilder setRecognitionLanguage(Language... languages);

    ISchemeBuilder addScheme(String id);

    void checkAndApply() throws ProfileCheckException;
}
