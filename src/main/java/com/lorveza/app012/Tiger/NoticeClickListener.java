/*
 * Rate button of the exit dialog. It only calls AppUtils.rateApp and does not touch the stored
 * activity reference.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class NoticeClickListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;

    NoticeClickListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.rateApp();
    }
}
