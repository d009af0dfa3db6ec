package com.garrilix.ad.msdk.bean

//列表插卡广告需要的对象
data class BannerFeedBean(
    var smallAdType:Int? = 1, //广告样式枚举
    var module_type:String? = "", //module_type
    var isDarkStyle:Boolean? = false //是否是深色模式
)
