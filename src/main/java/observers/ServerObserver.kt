/*
 * Passes each server emitted by the observed LiveData straight to the binding's setServer, so the
 * summary row redraws on every change.
 */
package observers

import androidx.lifecycle.Observer
import app.binding.ServerListBindingBase
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver

/**
 * Shows the optimal server in the server list's summary row.
 */
class ServerObserver(private val binding: ServerListBindingBase, private val kind: Int) : Observer<Tdpserver> {
    override fun onChanged(value: Tdpserver) {
        binding.setServer(value)
    }
}
