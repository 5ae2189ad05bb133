package com.dorsaza.cashier.data;

import android.graphics.Bitmap;

/**
 * A pay method shown as a cell in the cashier: its icon and name, and what a tap on it does.
 */
public interface PayEntry {

    Bitmap getIcon();

    String getName();

    void pay(String tranData);
}
