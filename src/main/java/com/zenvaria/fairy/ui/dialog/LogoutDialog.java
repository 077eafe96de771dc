/*
 * AlertDialog with OK and Cancel buttons, where OK finishes the activity that opened it.
 */
package com.zenvaria.fairy.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyber.turbo.R;

/**
 * Asks before leaving: confirming closes the screen that opened it.
 */
public class LogoutDialog extends AlertDialog {

    public LogoutDialog(Context context) {
        super(context);
        setTitle(R.string.activity_main_tab_exit);
        // context must be an Activity, because OK casts it; any other Context throws
        // ClassCastException when OK is pressed.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> ((Activity) context).finish());
        // A null listener makes Cancel just dismiss the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
