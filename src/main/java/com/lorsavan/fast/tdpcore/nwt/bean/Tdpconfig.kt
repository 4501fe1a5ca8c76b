/*
 * Holds an Int port, an Int type and a Long timeout as immutable values.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class Tdpconfig(
    val tdpport: Int,
    val tdptype: Int,
    val tdptimeout:Long
)
