package com.torvetra.ms.router

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.torvetra.ms.components.habit.HabitEditWindow
import com.torvetra.ms.components.habit.HabitLibraryWindow
import com.torvetra.ms.components.pay.PayCenter
import com.torvetra.ms.components.templateEdit.TemplateAdmission
import com.torvetra.ms.components.templateEdit.TemplateAssets
import com.torvetra.ms.components.templateEdit.TemplateDiploma
import com.torvetra.ms.components.templateEdit.TemplateFans
import com.torvetra.ms.components.templateEdit.TemplateFilm
import com.torvetra.ms.components.templateEdit.TemplateGeneral
import com.torvetra.ms.components.templateEdit.TemplateHouseCertificate
import com.torvetra.ms.components.templateEdit.TemplateLottery
import com.torvetra.ms.components.templateEdit.TemplatePassBook
import com.torvetra.ms.components.templateEdit.TemplatePhysical
import com.torvetra.ms.components.templateEdit.TemplateProveLove
import com.torvetra.ms.components.utils.BasicTabBar
import com.torvetra.ms.pages.MemberCenter.MemberCenter
import com.torvetra.ms.pages.activity.Invited
import com.torvetra.ms.pages.activity.InvitedStar
import com.torvetra.ms.pages.activity.ShareTask
import com.torvetra.ms.pages.agreement.PrivacyAgreement
import com.torvetra.ms.pages.agreement.UserAgreement
import com.torvetra.ms.pages.businessCard.BusinessCard
import com.torvetra.ms.pages.focus.FocusSelect
import com.torvetra.ms.pages.focus.FocusStatistics
import com.torvetra.ms.pages.focus.OnFocus
import com.torvetra.ms.pages.habit.HabitAnnualReport
import com.torvetra.ms.pages.habit.HabitDetail
import com.torvetra.ms.pages.habit.HabitLibrary
import com.torvetra.ms.pages.habit.HabitRemind
import com.torvetra.ms.pages.habit.HabitReport
import com.torvetra.ms.pages.habit.HabitScene
import com.torvetra.ms.pages.manifestation.ManifestationAi
import com.torvetra.ms.pages.manifestation.ManifestationManager
import com.torvetra.ms.pages.manifestation.MoreTemplate
import com.torvetra.ms.pages.points.PointsGoods
import com.torvetra.ms.pages.points.PointsRecord
import com.torvetra.ms.pages.points.PointsShopping
import com.torvetra.ms.pages.user.AboutMs
import com.torvetra.ms.pages.user.FeeBack
import com.torvetra.ms.pages.user.Setting
import com.torvetra.ms.pages.user.SystemMessage
import com.torvetra.ms.pages.user.UserInfo
import com.torvetra.ms.pages.user.UserLevel
import com.torvetra.ms.pages.user.localNavController

@Composable
fun SetupNavController() {
    // The controller is remembered so it keeps its back stack across recompositions of this
    // function.
    val navController = rememberNavController()
    // Providing the controller here lets any screen inside the graph read localNavController and
    // navigate without passing the controller down as a parameter.
    CompositionLocalProvider(localNavController provides navController) {
        NavHost(
            navController = navController,
            startDestination = "home",
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
        ) {
            // Routes are plain strings with no arguments; a navigate call must use exactly these
            // names, and a repeated name would register the same route twice.
            composable("home") { BasicTabBar() }
            composable("habitLibrary") { HabitLibrary() }
            composable("habitEditWindow") { HabitEditWindow() }
            composable("habitLibraryWindow") { HabitLibraryWindow() }
            composable("habitScene") { HabitScene() }
            composable("habitDetail") { HabitDetail() }
            composable("habitAnnualReport") { HabitAnnualReport() }
            composable("habitRemind") { HabitRemind() }
            composable("habitReport") { HabitReport() }
            composable("msVip") { MemberCenter() }
            composable("focusSelect") { FocusSelect() }
            composable("onFocus") { OnFocus() }
            composable("focusStatistics") { FocusStatistics() }
            composable("pointsShopping"){ PointsShopping() }
            composable("pointsRecord") { PointsRecord() }
            composable("pointsGoods") { PointsGoods() }
            composable("invited") { Invited() }
            composable("invitedStar") { InvitedStar() }
            composable("shareTask") { ShareTask() }
            composable("payCenter") { PayCenter() }
            composable("userLevel") { UserLevel() }
            composable("userInfo") { UserInfo() }
            composable("businessCard") { BusinessCard() }
            composable("feeBack") { FeeBack() }
            composable("systemMessage") { SystemMessage() }
            composable("aboutMs") { AboutMs() }
            composable("setting") { Setting() }
            composable("userAgreement") { UserAgreement() }
            composable("privacyAgreement") { PrivacyAgreement() }
            composable("manifestationManager") { ManifestationManager() }
            composable("moreTemplate") { MoreTemplate() }
            composable("templateAssets") { TemplateAssets() }
            composable("templatePassBook") { TemplatePassBook() }
            composable("templateLottery") { TemplateLottery() }
            composable("templateAdmission") { TemplateAdmission() }
            composable("templateDiploma") { TemplateDiploma() }
            composable("templateFans") { TemplateFans() }
            composable("templateFilm") { TemplateFilm() }
            composable("templateGeneral") { TemplateGeneral() }
            composable("templateHouseCertificate") { TemplateHouseCertificate() }
            composable("templatePhysical") { TemplatePhysical() }
            composable("templateProveLove") { TemplateProveLove() }
            composable("manifestationAi") { ManifestationAi() }
        }
    }
}
