/*
 * Holds ten string fields about one network location; none has a default value, so every field is
 * required.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpLocationModel(
    val city: String,
    val country: String,
    val hostname: String,
    val ip: String,
    val loc: String,
    val org: String,
    val postal: String,
    val readme: String,
    val region: String,
    val timezone: String
)
