/*
 * PreferenceModel's switch handles BOOLEAN and INTEGER; STRING falls to the default branch.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Value type of a stored preference.
 */
public enum TypesEnum {
    STRING, INTEGER, BOOLEAN
}
