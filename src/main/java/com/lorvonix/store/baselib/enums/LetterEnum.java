/*
 * A-to-Z constants with their 1-based position and letter text.
 */
package com.lorvonix.store.baselib.enums;

/**
 * The letters A to Z, looked up by their 1-based position.
 */
public enum LetterEnum {
    A(1, "A"), B(2, "B"), C(3, "C"), D(4, "D"), E(5, "E"), F(6, "F"), G(7, "G"), H(8, "H"), I(9, "I"),
    J(10, "J"), K(11, "K"), L(12, "L"), M(13, "M"), N(14, "N"), O(15, "O"), P(16, "P"), Q(17, "Q"),
    R(18, "R"), S(19, "S"), T(20, "T"), U(21, "U"), V(22, "V"), W(23, "W"), X(24, "X"), Y(25, "Y"), Z(26, "Z");

    /**
     * Separate from the built-in name(), though both hold the same letter here.
     */
    public final int index;
    public final String name;

    LetterEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Returns the letter at the 1-based position, or null outside 1 to 26.
     */
    public static LetterEnum valueOf(int index) {
        // Linear scan over the 26 values; e.g. 3 gives C and 27 gives null, so callers must check
        // for null. This overloads the generated valueOf(String), which throws instead for unknown
        // names.
        for (LetterEnum letter : values()) {
            if (letter.index == index) {
                return letter;
            }
        }
        return null;
    }
}
