/*
 * Starts ShakeActivity's energyView animation each time it runs, reading the field at run time
 * rather than at construction.
 */
package com.pelrorex.redpacket.view.activity;

class ShakeEnergyRunnable implements Runnable {
    final ShakeActivity shakeActivity;

    ShakeEnergyRunnable(ShakeActivity shakeActivity) {
        this.shakeActivity = shakeActivity;
    }

    @Override
    public void run() {
        shakeActivity.energyView.startAnima();
    }
}
