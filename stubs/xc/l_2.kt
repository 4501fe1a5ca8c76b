// Stand-in for an SDK factory interface that ErrorReportSender implements.
package xc

interface l_2 {
    fun d(): Any
}
