/*
 * Shows the current level's full picture as a hint, at most three times per level, with a counter
 * such as "2/3". PuzzleActivity.loadLevel resets hintsUsed, and once three hints are used a bottom
 * toast says none remain.
 */
package com.lorveza.app012.Tiger;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.txzh.util.image.BitmapLoader;

final class HintClickListener implements View.OnClickListener {
    final PuzzleActivity activity;

    HintClickListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.hintsUsed < 3) {
            activity.hintsUsed = activity.hintsUsed + 1;
            ImageTextDialog dialog = new ImageTextDialog(activity);
            // Levels are 1-based and the gallery list is 0-based, so level 1 loads levels.get(0).
            Bitmap bmp = BitmapLoader.load(activity, activity.levels.get(activity.progress.currentLevel
                    - 1).path);
            dialog.setImage(bmp);
            dialog.setMessage(activity.hintsUsed + "/3");
            dialog.show();
        } else {
            String message = activity.getResources().getString(
                    R.string.no_more_hints);
            message = message.replace("{count}", "3");
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }
}
