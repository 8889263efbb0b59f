package de.t68.utils.keyboard;

/**
 * The modifier keys held: which of a key's four characters it types.
 */
public enum KeyboardModifier {
    normal, shift, alt, altshift
}
