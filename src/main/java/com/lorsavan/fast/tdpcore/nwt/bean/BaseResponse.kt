/*
 * Generic response wrapper: the message defaults to empty, and code and data may be null.
 */
package com.lorsavan.fast.tdpcore.nwt.bean

class BaseResponse<T> {
    val tdpmessage: String = ""
    val tdpcode: Int? = null
    val tdpdata: T? = null
}
