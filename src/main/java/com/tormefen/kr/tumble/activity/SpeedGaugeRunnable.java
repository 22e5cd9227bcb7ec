package com.tormefen.kr.tumble.activity;

class SpeedGaugeRunnable implements Runnable
{
    double _speed = 0.0D;

    final UiUpdateTask task;

    SpeedGaugeRunnable(UiUpdateTask owner)
    {
        this.task = owner;
    }

    public void run()
    {
        // A speed of 23 gives 4.6, and one of 3 gives 0.6.
        this._speed = (this.task.activity.currentSpeed / 5.0D);
        // Under 1 the laps add up until the product reaches 1, so a speed of 3 draws every second
        // run. While the speed is zero, nothing is drawn and lap cycles from 1 to 4.
        if (this._speed * this.task.activity.lap >= 1.0D) {
            this.task.activity.backgroundView.setSpeed((int)(this._speed * this.task.activity.lap));
            this.task.activity.backgroundView.advance();
            this.task.activity.lap = 1;
        } else {
            this.task.activity.lap += 1;
            if (this.task.activity.lap >= 5)
                this.task.activity.lap = 1;
        }
    }
}
