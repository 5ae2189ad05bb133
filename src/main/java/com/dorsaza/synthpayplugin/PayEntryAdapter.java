/*
 * Binds a list of pay entries to cell views that the activity builds. Each item's id is its
 * position. A new cell comes from getPayEntryView only when no view is recycled, and every bind
 * fills in the icon and name and attaches a click listener tied to that entry.
 */
package com.dorsaza.synthpayplugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.data.PayEntry;

import java.util.List;

class PayEntryAdapter extends BaseAdapter {
    final SynthPayPluginActivity activity;
    private final List<PayEntry> payEntryList;

    PayEntryAdapter(SynthPayPluginActivity activity, List<PayEntry> payEntryList) {
        this.activity = activity;
        this.payEntryList = payEntryList;
    }

    @Override
    public int getCount() {
        return payEntryList.size();
    }

    @Override
    public PayEntry getItem(int position) {
        return payEntryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell must hold an ImageView and a TextView under the two ids read below, or the
            // casts and setters fail.
            convertView = activity.getPayEntryView();
        }
        PayEntry item = getItem(position);
        ((ImageView) convertView.findViewById(7340037)).setImageBitmap(item.getIcon());
        ((TextView) convertView.findViewById(7340038)).setText(item.getName());
        // A fresh listener is set on every bind, so a recycled cell pays the entry it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new PayEntryAdapterClickListener(this, item));
        return convertView;
    }
}
