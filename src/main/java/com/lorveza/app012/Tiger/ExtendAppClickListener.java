/*
 * Opens a promoted app from the exit dialog. A missing or blank target URL falls back to the
 * market page for the stored package name; otherwise the trimmed URL is opened with an ACTION_VIEW
 * intent.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ExtendAppClickListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;
    private final String packageName;
    private final String targetUrl;

    ExtendAppClickListener(PuzzleActivity activity, String targetUrl,
                           String packageName) {
        this.activity = activity;
        this.targetUrl = targetUrl;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (targetUrl == null || targetUrl.trim().length() == 0)
            AppUtils.openMarketPage(this.packageName);
        else {
            String url = this.targetUrl.trim();
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set because the start goes through the Context in AppContext rather
                // than through the activity, and starting from a non-Activity Context requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
