/*
 * Immutable record of ad fields, including a currency code and an amount in micros.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

data class TdpAdValuesModel(val tdpip: String, val tdpadid: String, val tdpcurrencyCode: String, val tdpptype: Int, val tdpvalueMicros: Long, val tdpadcode: String, val tdpadformat: String)
