/*
 * Adapts CountDownTimer to a TimerOverListener: each tick and the final finish are forwarded along
 * with the TextView given at construction, and both calls are skipped while the view or the
 * listener is null, so the listener should be set before start.
 */
package com.raltedor.dialogs.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.raltedor.dialogs.listener.TimerOverListener;

public class TimeDownHelper extends CountDownTimer {

    private static final long COUNT = 5 * 1000L;

    private static final long SECOND = 1 * 1000L;

    private final TextView submit;

    private TimerOverListener listener;

    /**
     * Uses the defaults: 5000 ms in total with a tick every 1000 ms.
     */
    public TimeDownHelper(TextView submit) {
        this(submit, COUNT, SECOND);
    }

    public TimeDownHelper(TextView submit, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.submit = submit;
    }

    public void setListener(TimerOverListener listener) {
        this.listener = listener;
    }

    public void onTick(long leftTimeInMilliseconds) {
        if (submit != null && listener != null) {
            listener.onTimeChanging(submit, leftTimeInMilliseconds);
        }
    }

    public void onFinish() {
        if (submit != null && listener != null) {
            listener.onTimeOver(submit);
        }
    }


}
