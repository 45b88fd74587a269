/*
 * Base activity that gives every screen one shared, non-cancelable progress overlay called the
 * hud. showHud creates the dialog on its first call and reuses the same instance after that. Both
 * the creation and the show are posted to the UI thread. hideHud dismisses the dialog only if it
 * is currently showing. Fragments reach these methods through MBFragment.
 */
package com.belvetia.marinebarometer.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belvetia.marinebarometer.R;

public class MBActivity extends AppCompatActivity {

    public ProgressDialog progressDialog = null;

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * The null check happens on the calling thread, and the dialog work is then posted with
     * runOnUiThread. Errors on re-show are printed and swallowed so they do not reach the caller.
     */
    public void showHud() {
        if(progressDialog == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = createProgressDialog(MBActivity.this);
                    progressDialog.show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.show();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Runs on the calling thread. Any Throwable from isShowing or dismiss is printed and
     * swallowed, so hiding never throws to the caller.
     */
    public void hideHud() {
        if(progressDialog != null) {
            try {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The dialog is shown before setContentView is called. A BadTokenException from that show is
     * ignored, so the dialog is still configured and returned even when its window could not be
     * attached.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        // Not cancelable, so the back key cannot close it and only hideHud or dismiss removes it;
        // the transparent window background leaves only dialog_progress visible.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_progress);
        return dialog;
    }
}
