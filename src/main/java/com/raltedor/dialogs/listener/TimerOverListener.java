/*
 * Countdown callbacks: remaining milliseconds on each tick, then a final completion call.
 */
package com.raltedor.dialogs.listener;

import android.widget.TextView;

public interface TimerOverListener {

    void onTimeChanging(TextView tv, long remain);

    void onTimeOver(TextView tv);

}
