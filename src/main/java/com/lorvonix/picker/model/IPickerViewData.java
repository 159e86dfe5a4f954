package com.lorvonix.picker.model;

/**
 * PickerViewData Interface
 * Implement this class to customize the data source of PickerView
 */
public interface IPickerViewData {
    /**
     * Text shown for this item on a picker wheel.
     */
    String getPickerViewText();
}
