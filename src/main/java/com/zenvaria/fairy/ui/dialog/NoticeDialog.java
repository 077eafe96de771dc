/*
 * AlertDialog that shows the notice's version code in its title and its url as the message, with a
 * single OK button.
 */
package com.zenvaria.fairy.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cyber.turbo.R;

import lib.core.common.http.response.Notice;

/**
 * Tells of a new app version and where to get it.
 */
public class NoticeDialog extends AlertDialog {

    public NoticeDialog(Context context, Notice notice) {
        super(context);
        // notice and its data must be non-null; the version code fills the notice_new_version
        // format string.
        setTitle(context.getString(R.string.notice_new_version, notice.getData().getVersionCode()));
        setMessage(notice.getData().getUrl());
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
