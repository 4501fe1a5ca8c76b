/*
 * Each row is bound at once to its server, and each bind installs a new click handler that holds
 * that server.
 */
package clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServerItemBaseBinding
import com.lorsavan.fast.R
import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver
import pageactions.ServerSelectListener

/**
 * Server rows (item_node); a tap hands the row's server to the listener.
 */
class ServerAdapter(
    private val activity: SelectNodeActivity,
    private val servers: ArrayList<Tdpserver>,
    private val listener: ServerSelectListener
) : RecyclerView.Adapter<ServerAdapter.Holder>() {

    class Holder(val binding: ServerItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_node, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val server = servers[position]
        holder.binding.setServer(server)
        /**
         * Binding immediately keeps a recycled row from showing its previous server until the next
         * frame.
         */
        holder.binding.executePendingBindings()
        /**
         * The lambda captures the server at bind time, so a recycled row reports the server it now
         * shows.
         */
        holder.binding.root.setOnClickListener { listener(server) }
    }

    override fun getItemCount() = servers.size
}
