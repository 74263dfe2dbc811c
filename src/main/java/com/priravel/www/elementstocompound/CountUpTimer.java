package com.priravel.www.elementstocompound;

import android.os.CountDownTimer;

/**
 * Counts up once a second from start() until the duration is reached or cancel() is called.
 */
public abstract class CountUpTimer {
    private final long duration;
    private CountDownTimer countDownTimer;

    public CountUpTimer(long durationMs) {
        this.duration = durationMs;
    }

    // second is the number of whole seconds elapsed since start().
    public abstract void onTick(int second);

    public void start() {
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountUpTimer.this.onTick((int) ((duration - millisUntilFinished + 500) / 1000));
            }

            @Override
            public void onFinish() {
                CountUpTimer.this.onTick((int) (duration / 1000));
            }
        };
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
