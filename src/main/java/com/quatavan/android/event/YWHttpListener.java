/*
 * Base OkHttp Callback that owns an optional progress dialog and moves every response and failure
 * onto the main thread before calling overridable hooks. onResponse dismisses the dialog and runs
 * onSuccess. Anything onSuccess throws, and every network failure, ends in onFailure(Throwable,
 * String) with text from YWUtils.getErrorMessage. Subclasses parse inside onSuccess with
 * checkSuccess, which returns an ApiResponse or throws. checkNetwork can run before a request to
 * replace the progress dialog with an offline prompt.
 */
package com.quatavan.android.event;

import android.content.DialogInterface;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.brplug.okhttp3.Call;
import com.brplug.okhttp3.Callback;
import com.brplug.okhttp3.Response;
import com.quatavan.android.R;
import com.quatavan.android.core.AppContext;
import com.quatavan.android.data.ApiResponse;
import com.quatavan.android.error.YWResponseException;
import com.quatavan.android.ui.ConfirmDialog;
import com.quatavan.android.ui.DismissCallbackDialog;
import com.quatavan.android.ui.ProgressDialog;
import com.quatavan.android.utils.YWLogger;
import com.quatavan.android.utils.YWUtils;

import java.io.IOException;

import org.json.JSONException;

@Keep
public abstract class YWHttpListener implements Callback {

    private ProgressDialog progressDialog;

    public YWHttpListener() {
        this((String) null);
    }

    /**
     * A non-empty message builds and opens a dialog right away; a null or empty message leaves
     * none, and every dialog helper checks for that.
     */
    public YWHttpListener(String message) {
        if (YWUtils.isNotEmpty(message)) {
            progressDialog = new ProgressDialog(message);
            progressDialog.open();
        }
    }

    public YWHttpListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Dismisses only a dialog that is showing, while hideDialog and showDialog change visibility
     * without dismissing.
     */
    protected void dismissDialog() {
        if (YWUtils.isNotEmpty(progressDialog) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    public void hideDialog() {
        if (YWUtils.isNotEmpty(progressDialog)) {
            progressDialog.hide();
        }
    }
    
    public void showDialog() {
        if (YWUtils.isNotEmpty(progressDialog)) {
            progressDialog.show();
        }
    }
    
    private String getResString (int id) {
        return AppContext.getContext().getString(id);
    }
    
    /**
     * 检测网络链接
     *
     * @param retryListener 重试的按钮事件
     *
     * @return true 为正常，false为异常
     */
    public boolean checkNetwork (final YWValueListener<ConfirmDialog> retryListener) {
        // When offline, the progress dialog is hidden and dismissed so it cannot sit over the
        // prompt. A ConfirmDialog is opened whose text depends on YWUtils.isXiaomi, and false is
        // returned. When online, nothing is shown.
        if (!YWUtils.isNetworkAvailable()) {
            hideDialog();
            YWLogger.d("..........................................." + progressDialog);
            if (YWUtils.isNotEmpty(progressDialog)) {
                progressDialog.dismiss();
            }
            ConfirmDialog.create(YWUtils.isXiaomi() ? getResString(R.string.quatavan_mi_disconnect) : 
                getResString(R.string.quatavan_disconnect_error)).setFirstButton(R.string.quatavan_detect_text, 
                    new YWValueListener<ConfirmDialog>() {
                // The detect button hides the prompt and opens a DismissCallbackDialog; dismissing
                // that dialog shows the same prompt again so retry stays reachable.
                @Override
                public void onValue(final ConfirmDialog confirmDialog) {
                    // 浏览检测网络按钮点击后，屏蔽上层显示，
                    confirmDialog.hide();
                    new DismissCallbackDialog() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            super.onDismiss(dialog);
                            confirmDialog.show();
                        }
                    }.open();
                }
            }).setSecondButton(R.string.quatavan_retry_text, retryListener).open();
            YWLogger.d("..........................................."
                    + (YWUtils.isNotEmpty(progressDialog) && progressDialog.isShowing()));
            return false;
        }
        return true;
    }
    
    /**
     * Final, so subclasses only see the main-thread hooks. The dialog is dismissed before
     * onSuccess runs. If onSuccess throws, the Worker's onFailure passes that throwable to this
     * listener's onFailure.
     */
    @Override
    public final void onResponse(Call call , final Response response) throws IOException {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            public void onRunning() throws Throwable {
                dismissDialog();
                YWHttpListener.this.onSuccess(response);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissDialog();
                YWHttpListener.this.onFailure(e, YWUtils.getErrorMessage(e));
            }
        });
    }

    @Override
    public final void onFailure(Call call , final IOException e) {
        YWUtils.mainThread(new YWUtils.Worker() {
            @Override
            protected void onRunning() throws Throwable {
                dismissDialog();
                YWHttpListener.this.onFailure(e, YWUtils.getErrorMessage(e));
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissDialog();
                super.onFailure(e);
            }
        });
    }

    /**
     * Reads the body once and returns it only when "code" is 1. A server-side failure is thrown as
     * YWResponseException carrying the reply. Read and JSON errors become Throwables with
     * localized text. Any other throwable is rewrapped, keeping only its message.
     */
    @Keep
    protected ApiResponse checkSuccess(Response response) throws Throwable {
        try {
            ApiResponse apiResponse = new ApiResponse(response.body().string());
            if (apiResponse.isSuccess()) {
                return apiResponse;
            }
            throw new YWResponseException(apiResponse);
        } catch (IOException e) {
            throw new Throwable(getResString(R.string.quatavan_response_error));
        } catch (JSONException e) {
            YWLogger.e(e, "Parsing failed");
            throw new Throwable(getResString(R.string.quatavan_analyze_failed));
        } catch (YWResponseException e) {
            throw e;
        } catch (Throwable th) {
            throw new Throwable(th.getMessage());
        }
    }

    @Keep
    protected void onSuccess(Response response) throws Throwable {
        
    }

    /**
     * A failure whose message equals "Canceled" gets no toast; the throwable is logged either way.
     */
    @Keep
    protected void onFailure(Throwable th, String message) {
        if (!TextUtils.equals(message , "Canceled")) {
            YWUtils.shortToast(message);
        }
        YWLogger.e(th, "Response error");
    }

}
