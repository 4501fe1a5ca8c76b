/*
 * Duration and server are the app-wide LiveData objects themselves, so every report page sees the
 * same values. Each instance owns its own speed fields, which stay empty until a page sets them.
 * @JvmField lets Java binding code read the fields directly.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vpn.server.VpsUtils
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

/**
 * Report pages' data: connected seconds, the connected server and the measured speeds.
 */
class SpeedViewModel : ViewModel() {
    @JvmField
    val duration: LiveData<Int> = TDPApp.tickLiveData

    @JvmField
    val selectedServer: LiveData<Tdpserver> = VpsUtils.selectedServer

    @JvmField
    val uploadSpeed = MutableLiveData<Int>()

    @JvmField
    val downloadSpeed = MutableLiveData<Int>()
}
