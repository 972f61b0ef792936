/*
 * builder() inflates the layout with every part hidden and creates the dialog at 85 percent of the
 * screen width. Each setter fills in its part and shows it, while the button setters only raise
 * flags. show() turns those flags into button visibility, and shows the divider only when both
 * buttons are set.
 */
package com.myapp.weimilan.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.binding.DialogIosBinding;

/**
 * A title, a message and up to two buttons; either button closes the dialog after its listener
 * has run. builder() must come first.
 */
public class ConfirmDialog {
    private final Context context;
    private Dialog dialog;
    private DialogIosBinding binding;
    /**
     * Set by the button setters and read only in show(), so button visibility is settled when the
     * dialog is shown.
     */
    private boolean showPositive = false;
    private boolean showNegative = false;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog builder() {
        binding = DialogIosBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setVisibility(View.GONE);
        binding.txtMsg.setVisibility(View.GONE);
        binding.btnPos.setVisibility(View.GONE);
        binding.btnNeg.setVisibility(View.GONE);
        binding.imgLine.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(binding.getRoot());
        // getWindow() is read after setContentView; for example, a 1080 px wide screen gives
        // (int)(1080 * 0.85) = 918 px.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setAttributes(lp);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        binding.txtTitle.setText(title);
        binding.txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMsg(String msg) {
        binding.txtMsg.setText(msg);
        binding.txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositive = true;
        binding.btnPos.setText(text);
        // The caller's listener runs first and the dialog closes after it; a null listener just
        // closes the dialog.
        binding.btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegative = true;
        binding.btnNeg.setText(text);
        binding.btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    /**
     * Visibility is recomputed from the flags on each call, so show() can be called again after
     * later setter calls.
     */
    public void show() {
        binding.btnPos.setVisibility(showPositive ? View.VISIBLE : View.GONE);
        binding.btnNeg.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        binding.imgLine.setVisibility(showPositive && showNegative ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
