/*
 * Click listener bound to one pay entry. It reports the click to VdsAgent, then pays that entry
 * with the transaction data read from the adapter activity's SynthPayView at click time.
 */
package com.dorsaza.synthpayplugin;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorsaza.synthpayplugin.data.PayEntry;

class PayEntryAdapterClickListener implements View.OnClickListener {
    final PayEntryAdapter adapter;
    private final PayEntry item;

    PayEntryAdapterClickListener(PayEntryAdapter adapter, PayEntry item) {
        this.adapter = adapter;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        item.pay(adapter.activity.synthPayView.getTransData());
    }
}
