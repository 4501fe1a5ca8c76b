/*
 * Immutable value holder for three integer limits: cpu, load, vps.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class LimitConf(
    val cpuLimit: Int,
    val loadLimit: Int,
    val vpsLimit: Int)
