package unnamed;

/**
 * Decides whether a value is acceptable; the OCR engine's RecognitionContext asks it about recognised text.
 */
public interface Validator<T> {
    boolean test(T value);
}
