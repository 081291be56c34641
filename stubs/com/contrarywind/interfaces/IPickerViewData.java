package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData (not served): an item that supplies its own
 * label for a wheel row.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
