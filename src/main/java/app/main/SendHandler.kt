/*
 * Schedules and cancels timer messages on TDPApp's time handler according to a command string,
 * taking durations from the stored global config. Message 0 follows timeConfig, message 1 follows
 * maxConnectTime, and message 2 runs on a fixed 30-minute interval. Each call launches its own
 * GlobalScope job on the IO dispatcher, so the caller never waits and two calls may run in either
 * order.
 */
package app.main

import com.google.gson.Gson
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.TdpConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.SharedPrefs

/**
 * 定时触发的操作
 * 1、请求全局参数
 * 2、请求vps
 * 3、达到最大连接时间开始断开连接
 *
 */
fun sendHandler(command:String) = GlobalScope.launch(Dispatchers.IO) {
    var globalConfigStr = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_global_config", "") as String
    // An empty or missing config parses to null and aborts every command, including the clearing
    // ones.
    var tdpConfigModel = Gson().fromJson(globalConfigStr, TdpConfigModel::class.java) ?: return@launch
    // A command that matches no branch does nothing.
    if (command=="GLOBALCONFIG"){
        // timeConfig is in minutes, and 0 disables the refresh. For example, 5 schedules message 0
        // after 300000 ms.
        if(tdpConfigModel.timeConfig==0){
            return@launch
        }
        // Removing before sending keeps at most one pending message per code.
        TDPApp.accessor.getTimeHandler().removeMessages(0)
        TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(0,
            tdpConfigModel.timeConfig * 60 * 1000L
        )
    }else if(command=="CLEARGLOBALCONFIGMESSAGE"){
        // Only cancels; nothing is rescheduled.
        TDPApp.accessor.getTimeHandler().removeMessages(0)
    }else if(command=="CLOSEVPN"){
        // maxConnectTime is in minutes, and 0 means no automatic disconnect.
        if(tdpConfigModel.maxConnectTime==0){
            return@launch
        }
        // Restarts the disconnect timer from now; for example, a maxConnectTime of 60 fires
        // message 1 after 3600000 ms.
        TDPApp.accessor.getTimeHandler().removeMessages(1)
        TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(1,tdpConfigModel.maxConnectTime * 60 *
                1000L
        )

        // The periodic VPS refresh stays off while the disconnect timer is pending.
        TDPApp.accessor.getTimeHandler().removeMessages(2)
    }else if(command=="CLEARVPNMESSAGE"){
        // Both the disconnect timer and any pending VPS refresh are dropped before the 30-minute
        // refresh, 1800000 ms, is scheduled again.
        TDPApp.accessor.getTimeHandler().removeMessages(1)
        TDPApp.accessor.getTimeHandler().removeMessages(2)
        //30分钟请求一次vps
        TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(2,60 * 30 * 1000L)
    }else if(command=="VPSLIST"){
        // Removing first means a call made while the state is 2 leaves no refresh pending.
        TDPApp.accessor.getTimeHandler().removeMessages(2)
        //30分钟请求一次vps
        // Rescheduling stops while vpnStateLiveData holds 2.
        if(TDPApp.vpnStateLiveData.value!=2){
            TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(2,60 * 30 * 1000L)
        }
    }else if(command=="CLEARVPSMESSAGE"){
        TDPApp.accessor.getTimeHandler().removeMessages(2)
    }else if(command=="GLOBALCONFIG_VPSLIST"){
        // A timeConfig of 0 returns here, so the VPS refresh below is not rescheduled either.
        if(tdpConfigModel.timeConfig==0){
            return@launch
        }
        TDPApp.accessor.getTimeHandler().removeMessages(0)
        TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(0,
            tdpConfigModel.timeConfig * 60 * 1000L
        )
        TDPApp.accessor.getTimeHandler().removeMessages(2)
        TDPApp.accessor.getTimeHandler().sendEmptyMessageDelayed(2,60 * 30 * 1000L)
    }
}
