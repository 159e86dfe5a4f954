/*
 * Four main tab names, each equal to the constant's own name(), exposed through the name field.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Main tab names as they stand first in tab links, e.g. "?Sort&type=Brand".
 */
public enum TabItemEnum {
    Home("Home"), Sort("Sort"), Collect("Collect"), User("User");

    public final String name;

    TabItemEnum(String name) {
        this.name = name;
    }
}
