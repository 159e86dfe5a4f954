/*
 * Single-method listener that receives the chosen sex as an integer code.
 */
package com.lorvonix.store.baselib.interfaces;

public interface OnSelectSexListener
{
    void selectSex(int sex);
}
