// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A picker over up to three linked option levels, shown as a dialog listing the first level.
 * Picking an item closes the dialog and calls the listener with that item's position; this app
 * sets only the first level, so the second and third positions are reported as 0.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sets the options of each level; the second and third levels may be null.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int count = options1Items == null ? 0 : options1Items.size();
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            T item = options1Items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        dialog = new AlertDialog.Builder(context)
                .setItems(labels, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) d).getListView());
                    }
                })
                .create();
        dialog.show();
    }
}
