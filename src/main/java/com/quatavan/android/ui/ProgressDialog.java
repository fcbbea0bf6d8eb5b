/*
 * Shows a spinning ProgressBar beside a message while a request runs.
 */
package com.quatavan.android.ui;

import android.support.annotation.Keep;
import android.widget.TextView;

import com.quatavan.android.R;

@Keep
public class ProgressDialog extends BaseDialog {

    public ProgressDialog(String message) {
        super();

        setContentView(R.layout.quatavan_progress);
        ((TextView) findViewById(R.id.quatavan_message)).setText(message);

        // Only the back key closes it; touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }
}
