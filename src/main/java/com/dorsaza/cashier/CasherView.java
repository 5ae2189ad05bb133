/*
 * Shows the given pay entries as a three-column grid of text cells, each with its icon above its
 * name. The adapter builds every cell in code and reuses recycled TextViews. The grid's item click
 * listener receives this CasherView, whose adapter and tranData fields are package-visible.
 */
package com.dorsaza.cashier;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsaza.cashier.data.PayEntry;

import java.util.List;

/**
 * The cashier: a grid of pay methods; tapping one pays it with the transaction data.
 */
public class CasherView {

    private final GridView gridView;
    final ArrayAdapter<PayEntry> adapter;
    String tranData;

    public CasherView(final Activity activity, List<PayEntry> payEntries, String tranData) {
        this.tranData = tranData;
        // Resource id 0 is never inflated, because getView is overridden and builds each cell
        // itself.
        adapter = new ArrayAdapter<PayEntry>(activity, 0, payEntries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is always one this adapter made, so the cast to TextView holds.
                TextView cell = convertView == null ? new TextView(activity) : (TextView) convertView;
                PayEntry item = getItem(position);
                cell.setGravity(Gravity.CENTER);
                cell.setText(item.getName());
                // The icon goes in the top slot; an entry with a null icon shows its name alone,
                // and passing null also clears an icon left on a recycled cell.
                cell.setCompoundDrawablesWithIntrinsicBounds(null,
                        item.getIcon() == null ? null : new BitmapDrawable(activity.getResources(), item.getIcon()),
                        null, null);
                return cell;
            }
        };
        gridView = new GridView(activity);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CasherViewItemClickListener(this));
    }

    public View getView() {
        return gridView;
    }
}
