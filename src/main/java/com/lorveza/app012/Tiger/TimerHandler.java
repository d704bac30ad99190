/*
 * Advances the level clock by one second per message and shows it as minutes and two-digit
 * seconds, so 75 s appears as 1:15. Messages that arrive while paused is set or after the board is
 * solved are dropped, so those seconds are not counted.
 */
package com.lorveza.app012.Tiger;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class TimerHandler extends Handler {
    final PuzzleActivity activity;

    TimerHandler(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // 拼图完成或暂停时不计时
        if (activity.jigsawView.getPuzzle().isSolved()
                || activity.paused) {
            return;
        }

        activity.elapsedSeconds = activity.elapsedSeconds + 1;
        TextView timer = (TextView) activity.findViewById(R.id.timer);
        int min = activity.elapsedSeconds / 60;
        int sec = activity.elapsedSeconds % 60;
        timer.setText(String.format("%d:%02d", min, sec));
    }
}
