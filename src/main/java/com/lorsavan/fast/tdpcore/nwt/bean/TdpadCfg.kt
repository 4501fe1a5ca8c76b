/*
 * Groups a Boolean switch, a place string and a TdpadSource list that can be both reassigned and
 * edited in place.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpadCfg(
    val tdpadSwitch: Boolean,
    val tdpadPlace: String,
    var tdpadSource: MutableList<TdpadSource>
)
