/*
 * Plain mutable holder for one effect's id, icon, name and archive paths.
 */
package com.torravan.android.common.vesdkbase.model

class EffectImpressModel {
    var effectId:String = ""

    var iconUrl:String = ""

    var effectName:String = ""

    var unzipPath:String = ""

    var zipPath:String = ""
}
