/*
 * Item-click listener for the cashier grid. It reports the click to VdsAgent, then takes the entry
 * at the clicked position from casherView's adapter and pays it with casherView's tranData.
 */
package com.dorsaza.cashier;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;

class CasherViewItemClickListener implements AdapterView.OnItemClickListener {
    final CasherView casherView;

    CasherViewItemClickListener(CasherView casherView) {
        this.casherView = casherView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        VdsAgent.onItemClick(this, adapterView, view, position, l);
        casherView.adapter.getItem(position).pay(casherView.tranData);
    }
}
