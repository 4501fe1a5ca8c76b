/*
 * Pairs a certificate URL and version with a LimitConf and two server lists, one holding untyped
 * elements.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpVpslistModel(
    val tdpcert_url: String,
    val tdpcert_ver: Int,
    val limitConf: LimitConf,
    val tdppro_servers: List<Any>,
    val tdpservers: List<Tdpserver>
)
