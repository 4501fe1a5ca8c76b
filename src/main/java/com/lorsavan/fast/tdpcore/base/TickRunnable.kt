/*
 * Each run increments TDPApp.tickCount, publishes it to tickLiveData, and reposts itself one
 * second later.
 */
package com.lorsavan.fast.tdpcore.base

class TickRunnable : Runnable {
    override fun run() {
        TDPApp.tickCount++
        TDPApp.tickLiveData.value = TDPApp.tickCount
        TDPApp.tickHandler.postDelayed(this, 1000L)
    }
}
