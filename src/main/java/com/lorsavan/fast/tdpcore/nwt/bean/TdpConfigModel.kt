package com.lorsavan.fast.tdpcore.nwt.bean

/**
 * Only the first three fields and firstOpenShow have no default, so they must always be supplied;
 * every other setting falls back to its listed value.
 */
data class TdpConfigModel(
    val tdpadCfgs: List<TdpadCfg>,
    val tdpconnectModes: List<TdpconnectMode>,
    val tdpconfigForceUpdate: TdpconfigForceUpdate,
    val StartLoadTime: Int = 10,
    val timeConfig: Int = 240,
    val firstCountry: String = "US",
    val maxConnectTime: Int = 60,
    val intMaxClick: Int = 2,
    val navMaxClick: Int = 2,
    val adExtra: Boolean = false,
    val firstOpenShow: Boolean,
    val blackList: Boolean = true,
    val addReportSwitch: Boolean = true,
    val funcactSwitch: Boolean = false,
    val funcIntoSwitch: Boolean = false,
    val funextraSwith: Boolean = false,
    val homeGuideSwitch: Boolean = true,
    val intdTime: Int = 0
)
