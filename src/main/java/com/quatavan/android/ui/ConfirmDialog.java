/*
 * Shows a message with one or two buttons. Each button calls its listener with this dialog, and
 * the listener decides whether to hide or dismiss it; the second button dismisses the dialog
 * itself first, so a retry never leaves this dialog behind.
 */
package com.quatavan.android.ui;

import android.support.annotation.Keep;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatavan.android.R;
import com.quatavan.android.event.YWValueListener;
import com.quatavan.android.utils.YWUtils;

@Keep
public class ConfirmDialog extends BaseDialog {

    private ConfirmDialog(String message) {
        super();

        setContentView(R.layout.quatavan_dialog);
        ((TextView) findViewById(R.id.quatavan_message)).setText(message);
    }

    @Keep
    public static ConfirmDialog create(String message) {
        return new ConfirmDialog(message);
    }

    @Keep
    public ConfirmDialog setFirstButton(int textRes, YWValueListener<ConfirmDialog> listener) {
        return setButton(R.id.quatavan_first_button, textRes, listener, false);
    }

    @Keep
    public ConfirmDialog setSecondButton(int textRes, YWValueListener<ConfirmDialog> listener) {
        return setButton(R.id.quatavan_second_button, textRes, listener, true);
    }

    private ConfirmDialog setButton(int id, int textRes, final YWValueListener<ConfirmDialog> listener,
                                    final boolean dismissFirst) {
        Button button = findViewById(id);
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissFirst) {
                    dismiss();
                }
                if (YWUtils.isNotEmpty(listener)) {
                    listener.onValue(ConfirmDialog.this);
                }
            }
        });
        return this;
    }
}
