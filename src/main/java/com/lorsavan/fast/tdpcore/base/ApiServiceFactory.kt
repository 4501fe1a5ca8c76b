package com.lorsavan.fast.tdpcore.base

import app.main.TimeHandler

/**
 * Initializer for TDPApp.timeHandler; lazy runs it at most once.
 */
class ApiServiceFactory : Function0<TimeHandler> {
    override fun invoke(): TimeHandler {
        return TimeHandler()
    }
}
