/*
 * Packs a number and a type into one int by shifting the number past the three low bits, so
 * pack(1, 3) is 11 and pack(2, 0) is 16.
 */
package unnamed;

final class CodeBits {
    static final int ENTRY_ONE_THREE = CodeBits.pack(1, 3);
    static final int ENTRY_ONE_FOUR = CodeBits.pack(1, 4);
    static final int ENTRY_TWO_ZERO = CodeBits.pack(2, 0);
    static final int ENTRY_THREE_TWO = CodeBits.pack(3, 2);

    // Shifts the number left by three bits and puts the type into the low bits.
    static int pack(int number, int type) {
        return (number << 3) | type;
    }
}
