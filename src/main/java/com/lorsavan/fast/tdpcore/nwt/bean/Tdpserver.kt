/*
 * Holds one VPN server entry as a data class. Equality, hashCode and copy use only the constructor
 * values, so pingValue and isChecked never affect them.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

/**
 * One server of the list; ports are "proto:port" pairs separated by commas. pingValue and
 * isChecked are filled in by the app, not by the server list.
 */
data class Tdpserver(
    val tdphost: String,
    val tdpcountry: String?,
    val tdpcountry_name: String?,
    val tdpalisa_name: String,
    val tdpoports: String?,
    val encryptPort: String?,
    val userName: String?,
    val passWord: String?
) {
    var pingValue: Float = 0f
    var isChecked: Boolean = false
}
