package com.torvetra.ms.entity.guild

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.guide.GuildPop
import com.torvetra.ms.components.guide.GuildPopBg
import com.torvetra.ms.entity.util.StorgeLocalManager
import com.torvetra.ms.entity.util.TokenManager

/**
引导类型的提示弹窗

 */

class GuildEntity {
    /**
     * Guide steps are shown one at a time, in order, and only for a signed-in user; the stored
     * counter holds the last step shown.
     */
    companion object {

        var guildKey = "GuildKey"

        /**
         * Returns true only when expectGuild is the next step and at most 5; the step is then
         * marked as shown, so a second call for it returns false. E.g. stored 2 means only
         * getGuild(3) succeeds.
         */
        fun getGuild(expectGuild : Int) : Boolean{
            if (TokenManager.checkToken()){
                // The !! throws if the stored value is null.
                val guild = StorgeLocalManager.getInt(guildKey)!! + 1
                if (guild <= 5){
                    if (expectGuild == guild){
                        StorgeLocalManager.setKey(guildKey, guild)
                        return true
                    }
                }else{
                    return false
                }
            }
            return false
        }
        /**
         * Shows a backdrop around the on-screen element at elementCenter.
         */
        fun popBg(w : Dp, h  : Dp, r : Dp, elementCenter : DpOffset){
            DialogManager.showDialog(DialogConfig{ GuildPopBg(w = w, h = h, r = r, elementCenter = elementCenter) })
        }

        fun guildPop(title : String = "小提示", content : String = "内容", rightText : String = "", rightClick : () -> Unit = {}){
            DialogManager.showDialog(DialogConfig{ GuildPop(title = title, content = content, rightText = rightText, rightClick = rightClick) })
        }
    }
}
