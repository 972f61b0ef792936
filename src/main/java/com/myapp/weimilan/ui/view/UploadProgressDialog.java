/*
 * Alert dialog showing a round numbered progress bar inflated from upload_progress; setProgress
 * forwards values to that bar.
 */
package com.myapp.weimilan.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.myapp.weimilan.R;

public class UploadProgressDialog extends AlertDialog {

    private RoundProgressBarWidthNumber progressBar;

    public UploadProgressDialog(Context context) {
        super(context);
    }

    /**
     * Only works after onCreate, because the bar is looked up there; before that the field is
     * null.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_progress);

        // The view with id progress_bar_1 must be a RoundProgressBarWidthNumber, or this cast
        // throws.
        progressBar = (RoundProgressBarWidthNumber) findViewById(R.id.progress_bar_1);

    }

    protected UploadProgressDialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected UploadProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
