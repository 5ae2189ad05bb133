package com.dorsaza.synthpayplugin.data;

/**
 * The plug-in's name for the cashier's pay method (icon, name and pay), which it shares.
 */
public interface PayEntry extends com.dorsaza.cashier.data.PayEntry {
}
