package com.torvetra.ms.infrastructure.manifestation

/**
 * 后台推荐的模板对象
 * @param template 模板id: -1=自定义模板  0=我的模板  >=1的位系统默认模板
 * @param img 自定义为-1 此时要显示创建模板
 * @param imgWidth 针对模板的在线图片
 */
data class TemplateInfo(
    var template: Int = 0, //模板id: -1=自定义模板  0=我的模板  >=1的位系统默认模板
    var title: String = "", //模板标题
    var description: String = "",//模板描述
    var bottomText: String = "",//底部文字
    var path: String,//模板地址
    var img: Int = 0, //创建自定义模板的时候图片设置为默认
    var imgWidth: Float = 0f, //图片的宽 针对模板在线图片
    var imgHeight: Float = 0f //图片的高 针对模板在线图片
)
