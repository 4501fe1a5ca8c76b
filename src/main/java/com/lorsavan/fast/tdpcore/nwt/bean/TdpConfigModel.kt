package com.lorsavan.fast.tdpcore.nwt.bean

/**
 * Every setting has a default, so Gson builds it through the no-argument constructor and a
 * missing setting falls back to its listed value; a missing force update stays null.
 */
data class TdpConfigModel(
    val tdpadCfgs: List<TdpadCfg> = emptyList(),
    val tdpconnectModes: List<TdpconnectMode> = emptyList(),
    val tdpconfigForceUpdate: TdpconfigForceUpdate? = null,
    val StartLoadTime: Int = 10,
    val timeConfig: Int = 240,
    val firstCountry: String = "US",
    val maxConnectTime: Int = 60,
    val intMaxClick: Int = 2,
    val navMaxClick: Int = 2,
    val adExtra: Boolean = false,
    val firstOpenShow: Boolean = false,
    val blackList: Boolean = true,
    val addReportSwitch: Boolean = true,
    val funcactSwitch: Boolean = false,
    val funcIntoSwitch: Boolean = false,
    val funextraSwith: Boolean = false,
    val homeGuideSwitch: Boolean = true,
    val intdTime: Int = 0
)
