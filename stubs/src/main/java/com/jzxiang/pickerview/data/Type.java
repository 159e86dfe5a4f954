// Stand-in for TimePickerDialog's Type: which fields the picker offers.
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * Only one value here; the library's enum also has others, such as ALL.
     */
    YEAR_MONTH_DAY
}
