/*
 * Pairs an Int mode with a Tdpconfig list whose reference is fixed but whose contents can change.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpconnectMode(
    val tdpconfigs: MutableList<Tdpconfig>,
    val tdpmode: Int
)
