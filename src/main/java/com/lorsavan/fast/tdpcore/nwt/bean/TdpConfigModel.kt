package com.lorsavan.fast.tdpcore.nwt.bean

/**
 * Only the first three fields and FirstOpenShow have no default, so they must always be supplied;
 * every other setting falls back to its listed value.
 */
data class TdpConfigModel(
    val tdpadCfgs: List<TdpadCfg>,
    val tdpconnectModes: List<TdpconnectMode>,
    val tdpconfigForceUpdate: TdpconfigForceUpdate,
    val StartLoadTime: Int = 10,
    val TimeConfig: Int = 240,
    val FirstCountry: String = "US",
    val MaxConnectTime: Int = 60,
    val IntMaxClick: Int = 2,
    val NavMaxClick: Int = 2,
    val AdExtra: Boolean = false,
    val FirstOpenShow: Boolean,
    val BlackList: Boolean = true,
    val addReportSwitch: Boolean = true,
    val FuncactSwitch: Boolean = false,
    val FuncIntoSwitch: Boolean = false,
    val FunextraSwith: Boolean = false,
    val HomeGuideSwitch: Boolean = true,
    val IntdTime: Int = 0
)
