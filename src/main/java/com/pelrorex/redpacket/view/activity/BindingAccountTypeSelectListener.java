/*
 * Receives the option chosen in the picker and writes the matching bank name into the activity's
 * type text field.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class BindingAccountTypeSelectListener implements OnOptionsSelectListener {
    final EditBindingAccountActivity activity;

    BindingAccountTypeSelectListener(EditBindingAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Only options1 is used, as an index into activity.bankNames. The second and third picker
     * levels are ignored.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.textType.setText(activity.bankNames.get(options1));
    }
}
