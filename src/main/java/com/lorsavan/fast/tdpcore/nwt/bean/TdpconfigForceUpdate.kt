/*
 * Carries a force flag, an Int minimum and maximum version, a package name, a title and a message
 * text.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpconfigForceUpdate(
    val tdpisForce: Boolean,
    val tdpappVerMin: Int,
    val tdpappVerMax: Int,
    val tdppackageName: String,
    val tdptitle: String,
    val tdpmessage: String
)
