/*
 * Holds one ad's identity, weight, space and type, plus a mutable extra payload and load time.
 */
package app.ads

data class AdEntry(
    val adId: String,
    val adWeight: Int,
    val adSpace: String,
    val adType: String,
    var extra: Any?,
    var loadTime: Long
) {
    /**
     * Prints under the label TDPAdBean and shows extra as any, unlike the class and property
     * names.
     */
    override fun toString(): String = buildString {
        append("TDPAdBean(adId=")
        append(adId)
        append(", adWeight=")
        append(adWeight)
        append(", adSpace=")
        append(adSpace)
        append(", adType=")
        append(adType)
        append(", any=")
        append(extra)
        append(", loadTime=")
        append(loadTime)
        append(')')
    }
}
