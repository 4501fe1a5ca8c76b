/*
 * Describes one source entry, and only tdpplaceId can be reassigned after construction.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpadSource(
    val tdpcloseSize: Int,
    var tdpplaceId: String,
    val tdpweight: Int,
    val tdpadtype: String
)
