/*
 * Shows the result of a network check (connected or not, and the network type) with one button
 * that closes it. Callers override onDismiss to act when it closes.
 */
package com.quatavan.android.ui;

import android.view.View;
import android.widget.TextView;

import com.quatavan.android.R;
import com.quatavan.android.utils.YWUtils;

public class DismissCallbackDialog extends BaseDialog {

    public DismissCallbackDialog() {
        super();

        setContentView(R.layout.quatavan_dialog);

        String state = getContext().getString(YWUtils.isNetworkAvailable()
                ? R.string.quatavan_network_available : R.string.quatavan_network_unavailable);
        ((TextView) findViewById(R.id.quatavan_message)).setText(
                getContext().getString(R.string.quatavan_network_result, state, YWUtils.getNetworkType()));

        TextView button = findViewById(R.id.quatavan_first_button);
        button.setText(R.string.quatavan_ok_text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
