/*
 * Plain Exception subclass that carries only an optional message.
 */
package com.lorsavan.fast.tdpcore.nwt

class ApiExceptiontdp(message: String?) : Exception(message)
