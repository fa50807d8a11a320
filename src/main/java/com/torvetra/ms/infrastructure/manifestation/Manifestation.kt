package com.torvetra.ms.infrastructure.manifestation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.manifestation.ManifestationSavePop
import com.torvetra.ms.components.templatePop.TemplateAIPop
import com.torvetra.ms.components.templatePop.TemplateAdmissionPop
import com.torvetra.ms.components.templatePop.TemplateAssetsPop
import com.torvetra.ms.components.templatePop.TemplateDiplomaPop
import com.torvetra.ms.components.templatePop.TemplateFansPop
import com.torvetra.ms.components.templatePop.TemplateFilmPop
import com.torvetra.ms.components.templatePop.TemplateGeneralPop
import com.torvetra.ms.components.templatePop.TemplateHouseCertificatePop
import com.torvetra.ms.components.templatePop.TemplateLotteryPop
import com.torvetra.ms.components.templatePop.TemplatePassBookPop
import com.torvetra.ms.components.templatePop.TemplatePhysicalPop
import com.torvetra.ms.components.templatePop.TemplateProveLovePop
import com.torvetra.ms.entity.util.LocalData
import com.torvetra.ms.entity.util.parseJson
import com.torvetra.ms.entity.util.toJsonString

/**
 * template selects which pop is drawn, and template_info is passed unchanged as that pop's content
 * string. The fields are var so the parsed JSON can fill them.
 */
data class Manifestation(
    var id: Int = 0,
    var name: String = "",
    var template: Int = 0,
    var template_info: String = "",
    var state: Int = 1,
    var notify_category: ManifestationNotify = ManifestationNotify()
) {
    companion object {
        /**
         * The list order sets the display order and is not sorted by id. The last two floats
         * appear to be the preview image's width and height; for example, 74.5 by 108 gives a
         * portrait shape.
         */
        var allTemplate: List<TemplateInfo> = listOf(
            TemplateInfo(
                5,
                "资产排行榜",
                "净资产在一定范围的排名（比如：全球、全国）",
                "近期有1802人选择",
                "templateAssets",
                R.drawable.manifestation_assetsimg,
                74.5f,
                108.0f
            ),
            TemplateInfo(
                13,
                "存折",
                "银行中存款的证明",
                "近期有1355人选择",
                "templatePassBook",
                R.drawable.manifestation_passbook,
                74.5f,
                108.0f
            ),
            TemplateInfo(
                10,
                "中奖通知",
                "参与抽奖等活动时中奖的通知",
                "近期有1900人选择",
                "templateLottery",
                R.drawable.manifestation_lotteryimg,
                92.0f,
                44.0f
            ),
            TemplateInfo(
                11,
                "恋爱证",
                "恋爱关系的纪念",
                "近期有1860人选择",
                "templateProveLove",
                R.drawable.manifestation_provelove,
                92.0f,
                62.85f
            ),
            TemplateInfo(
                7,
                "电影海报",
                "导演或参演的电影海报宣传",
                "近期有2003人选择",
                "templateFilm",
                R.drawable.manifestation_filmimg,
                74.5f,
                108.0f
            ),
            TemplateInfo(
                15,
                "粉丝数量",
                "社交媒体中的粉丝数量通知（涨粉通知）",
                "近期有408人选择",
                "templateFans",
                R.drawable.manifestation_fans,
                95.4f,
                108.0f
            ),
            TemplateInfo(
                12,
                "体检报告（健身成果）",
                "身体检查后出具的报告",
                "近期有256人选择",
                "templatePhysical",
                R.drawable.manifestation_physicalimg,
                92.0f,
                81.65f
            ),
            TemplateInfo(
                6,
                "通用模板",
                "自定义",
                "近期有103人选择",
                "templateGeneral",
                R.drawable.manifestation_generalimg,
                72.6f,
                65.5f
            ),
            TemplateInfo(
                16,
                "录取通知",
                "录取通知书",
                "近期有129人选择",
                "templateAdmission",
                R.drawable.manifestation_admissionimg,
                74.5f,
                108.0f
            ),
            TemplateInfo(
                18,
                "文凭",
                "文凭",
                "近期有108人选择",
                "templateDiploma",
                R.drawable.manifestation_diplomaimg,
                74.5f,
                108.0f
            ),
            TemplateInfo(
                19,
                "房产证",
                "房产证",
                "近期有176人选择",
                "templateHouseCertificate",
                R.drawable.manifestation_certificateimg,
                78.0f,
                103.0f
            )
        )

        fun loadFromLocal(context: Context): Manifestation {
            // The cast means a non-Activity context (such as an application context) throws
            // ClassCastException; the data is read under the fixed key "manifestation".
            LocalData.getData(context as Activity, "manifestation")?.apply {
                // A missing value, an empty string, or JSON that parses to null all fall through
                // to a default Manifestation, so this method never returns null.
                if (this != "") return this.parseJson(Manifestation::class.java) ?: Manifestation()
            }
            return Manifestation()
        }
    }

    /**
     * The returned lambda captures scale and template_info as they are at this call; changes made
     * to this object later do not reach a lambda already returned.
     */
    @Composable
    fun getTemplateView(scale: Float = 1f): @Composable () -> Unit {
        // Template ids map to pop composables by number and must match the ids in allTemplate. Id
        // 20 has a view here but no allTemplate entry, so it is drawn without being listed as a
        // choice.
        return when (this.template) {
            5 -> {
                { TemplateAssetsPop(scale, template_info) }
            }
            13 -> {
                { TemplatePassBookPop(scale, template_info) }
            }
            10 -> {
                { TemplateLotteryPop(scale, template_info) }
            }
            11 -> {
                { TemplateProveLovePop(scale, template_info) }
            }
            7 -> {
                { TemplateFilmPop(scale, template_info) }
            }
            15 -> {
                { TemplateFansPop(scale, template_info) }
            }
            12 -> {
                { TemplatePhysicalPop(scale, template_info) }
            }
            6 -> {
                { TemplateGeneralPop(scale, template_info) }
            }
            16 -> {
                { TemplateAdmissionPop(scale, template_info) }
            }
            18 -> {
                { TemplateDiplomaPop(scale, template_info) }
            }
            19 -> {
                { TemplateHouseCertificatePop(scale, template_info) }
            }
            20 -> {
                { TemplateAIPop(scale, template_info) }
            }
            else -> {
                {}
            }
        }
    }


    /**
     * The whole object, including notify_category, is written as one JSON value, and each save
     * replaces the previous one.
     */
    fun saveToLocal(context: Context) {
        // If serialization yields null, "{}" is stored instead; reading that back should give an
        // instance built from the default values.
        LocalData.saveData(context as Activity, "manifestation", this.toJsonString() ?: "{}")
    }

    fun showSaveSuccess() {
        // ManifestationSavePop is wrapped in a lambda, so the dialog body composes it when shown rather
        // than now.
        DialogManager.showDialog(DialogConfig(content = {ManifestationSavePop()}))
    }

}
