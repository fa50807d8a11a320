package com.torvetra.ms.pages.agreement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torvetra.ms.components.utils.TitleBar

/**
 * Full screen: the title bar sits outside the scrolling column, so it stays fixed at the top while
 * only the agreement text scrolls.
 */
@Composable
fun PrivacyAgreement(modifier: Modifier = Modifier) {
    Column {
        TitleBar(title = " ")
        PrivacyAgreementContent()
    }
}

/**
 * This composable scrolls itself. Placing it inside another vertically scrolling parent would give
 * it unbounded height, which Compose rejects at layout time with an IllegalStateException.
 */
@Composable
fun PrivacyAgreementContent(modifier: Modifier = Modifier) {
    // verticalScroll comes before the padding modifiers, so the padding lies inside the scrolled
    // content and moves with the text. The two padding calls add up to 10dp on the top, left and
    // right, and 0dp on the bottom.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp)
    ) {
        Text("样例公司产品用户隐私协议-梦神APP")
        Text("生效日期：2024年2月18日")
        // Paragraph indentation comes from the eight leading spaces inside each string, not from a
        // modifier. Keep them when editing the text, or the paragraphs will lose their indent.
        Text("        样例有限公司（下称“我们”或“公司”）尊重并保护用户隐私，在用户（以下简称“您”）使用样例公司产品梦神APP时，我们除了按照《样例公司用户服务协议》的约定向您提供服务外，我们还将按照《样例公司产品用户隐私协议-梦神APP》（以下简称“本隐私协议”）收集、使用、共享、披露、存储和保护您的个人信息。")
        Text("        请您仔细阅读本隐私协议的全部条款。我们提请您注意：当您使用样例公司产品梦神APP时，即表示您已同意我们按照本隐私协议来收集、使用、共享、披露、存储和保护您的个人信息。如果您为未成年人，则请您在法定监护人陪同下阅读本隐私协议，经法定监护人同意后，您方可使用样例公司产品梦神APP，并向样例公司提供个人信息。如果您或法定监护人不同意本隐私协议任何内容，您应立即停止使用样例公司产品梦神APP。如果您不同意本协议的任一条款内容，请不要以确认的形式（包括但不限于：点击确认、进入使用程序等）进行下一步操作或使用本协议项下产品。")
        Text("        我们深知个人信息的重要性，也深知保护个人信息迫在眉睫。我们将秉持正当合法、勤勉尽责的原则，按照业界成熟的安全标准，采取业界合理的保护措施，全力保护 您的个人信息安全可靠。")
        // This table of contents is plain text and is not linked to the section headings below.
        // Any heading that is renamed, added or removed must be changed here too.
        Text("本隐私协议包括以下内容：")
        Text("        一、适用范围")
        Text("        二、您享有的权利")
        Text("        三、未成年人保护")
        Text("        四、如何收集个人信息")
        Text("        五、如何共享、披露个人信息")
        Text("        六、如何存储个人信息")
        Text("        七、匿名化处理")
        Text("        八、如何使用 缓存 和同类技术")
        Text("        九、如何保护个人信息")
        Text("        十、服务时限")
        Text("        十一、争议管辖")
        Text("        十二、协议修订")
        Text("        十三、服务费用")
        Text("        十四、联系方式")
        // Section headings carry no leading spaces and no extra styling. Their flush-left position
        // is the only thing that sets them apart from body paragraphs.
        Text("一、适用范围")
        Text("        本隐私协议适用于用户使用样例公司产品梦神APP（以下简称“梦神APP”），但经您确认的其他第三方向您提供的产品除外。如果您使用第三方产品或浏览第三方网站时，第三方要求您向其提供个人信息，则您的个人信息应当适用该第三方的隐私协议，请您务必仔细阅读该第三方的隐私协议并确认是否接受，我们不承担任何法律责任。")
        Text("二、您享有的权利")
        Text("        1、查询权")
        Text("        您有权查询您的个人信息，法律法规规定的情形除外。您可以通过“梦神APP-我的-点击头像”查询您的账号中的个人资料信息。")
        Text("        2、撤回权")
        Text("        您可以在设备本身操作系统中将GPS地理位置、摄像头、相册权限、麦克风、通讯录撤回您的授权。当您撤回授权后，我们将无法继续为您提供相应的服务，也将不再处理您相应的个人信息。但您撤回同意或授权的决定，不会影响您同意或授权之前已完成的个人信息处理。")
        Text("        3、修改权")
        Text("        当您发现您的个人信息有错误时，您可以通过“梦神APP-我的”修改您的信息。")
        Text("        4、注销权")
        Text("        如果您决定停止使用梦神APP的，则您可以对您的账号进行注销。账号注销可以在“梦神APP-我的-右上角齿轮图案（设置）-注销账号”中实现。在注销账号之后，我们将停止为您提供产品或服务，并根据您的要求，删除您的个人信息，法律法规另有规定的除外。注销账号之后，此账号内的数据无法恢复，账号信息内容也将全部清除。该注销操作不能撤销，请您务必谨慎申请。")
        Text("        5、除外情形")
        Text("        有以下情形之一的，我们将无法响应您的上述请求：")
        Text("        ①与国家安全、国防安全、社会安全、信息安全等直接相关的；")
        Text("        ②与刑事侦查、起诉、审判和判决执行或民事审判、行政审判、民事执行、行政执行等直接相关的；")
        Text("        ③出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又没有得到本人授权同意的；")
        Text("        ④与公共安全、公共卫生、重大公共利益、公序良俗直接相关的；")
        Text("        ⑤响应个人信息主体的请求将导致个人信息主体或其他个人、组织的合法权益受到严重损害的；")
        Text("        ⑥个人信息主体存在主观恶意或滥用权利的；")
        Text("        ⑦涉及商业秘密的；")
        Text("        ⑧与个人信息控制者履行法律法规规定的义务相关的。")
        Text("        6、验证身份")
        Text("        出于保障安全的考虑，我们可能会先要求您验证自己的身份，然后再处理您的请求。您可能需要提供书面请求，或以其他方式证明您的身份。")
        Text("三、未成年人保护")
        Text("        1、保护未成年人的个人信息安全是我们追求的目标。当您使用梦神APP时，即表示您已同意履行保护未成年人个人信息安全的义务。如果您不同意履行保护未成年人个人信息安全的义务，请不要使用本协议项下产品。")
        Text("        2、如果您为未成年人，则请您在法定监护人陪同下阅读本隐私协议，经法定监护人同意后，您方可使用梦神APP，并向样例公司提供个人信息。如果您或法定监护人不同意本隐私协议任何内容，您应立即停止使用梦神APP。如果您不同意本协议的任一条款内容，请不要以确认的形式（包括但不限于：点击确认、进入使用程序等）进行下一步操作或使用本协议项下产品。")
        Text("        3、如果您是未成年人的监护人，若您对所监护的未成年人的个人信息有相关疑问时，请通过本隐私协议公示的联系方式与我们联系。")
        Text("四、如何收集个人信息")
        // Bold weight is set on each Text separately. It runs from here through item 13) of the
        // permission list, and nothing else on the page is bold.
        Text("        1、个人信息是指能够单独或者与其他信息相结合而能够识别特定自然人身份或者反映特定自然人活动情况的各种信息，记载方式包括电子方式或者其他方式。个人信息包括姓名、性别、身份证件号码、手机号码、微信名、固定电话号码、通信联系方式、住址、工作单位、职务、账号密码等。", fontWeight = FontWeight.Bold)
        Text("        2、梦神APP需要依赖您的部分信息才能得以运行，因此在您使用梦神APP时，我们会收集以下必要个人信息，包括：", fontWeight = FontWeight.Bold)
        Text("        ①在您使用梦神APP时，我们将在取得您的授权后，记录您所使用的设备相关信息，包括设备的网络IP，MSA（OAIDlib）、MAC地址、系统版本、系统语言、运营商、国家代码、浏览器软件型号、广告标识符信息、屏幕尺寸、设备版本，以验证用户所使用设备是否是合法设备，用以进行安全校验。", fontWeight = FontWeight.Bold)
        Text("        ②我们将读取您的手机状态，保障梦神APP应用服务的正常使用，改进梦神APP服务体验，解决您在使用中遇到的问题，进一步保障您的账号安全；", fontWeight = FontWeight.Bold)
        Text("        ③在您使用梦神APP的扫一扫、上传图片、保存图片（根据您的设备系统不同，可能会有场景差异）时，我们将申请您的相册读写权限；", fontWeight = FontWeight.Bold)
        Text("        ④您与我们的沟通记录、通话内容或您留下的联系方式，可以帮助我们为您解决问题，或帮助您记录相关问题的处理方案及结果。", fontWeight = FontWeight.Bold)
        Text("        ⑤您填写的注册信息，包括您的姓名或昵称，电话号码，生日、绑定的微信账号、AppleID或AndroidID、性别、用于注册、登录梦神APP账号，使用梦神APP，参加运营活动，提出咨询问题。如不提供，您将无法使用梦神APP，无法享受相关服务。在核验您的身份时，我们会使用您的帐号信息。您有可能会在与我们沟通时，提供上述您的个人信息。如不提供，不会影响您使用本产品无需注册或登录的功能和服务。", fontWeight = FontWeight.Bold)
        Text("        ⑥您在梦神APP内提交的信息（即档案及相关信息、名片及相关信息、显化模版及相关信息、习惯及相关信息、专注及相关信息等）。", fontWeight = FontWeight.Bold)
        Text("        ⑦在您使用梦神APP时，我们将使用您的网络信息和SSID信息，获取您的网络状态信息，以用于判断网络变化。", fontWeight = FontWeight.Bold)
        Text("        ⑧经过您的确认后，可能收集您与梦神APP客服联系时您提供的信息，以及您参与调查问题向我们发送的答复信息。", fontWeight = FontWeight.Bold)
        Text("        ⑨如果您使用梦神APP的付费功能，在您确认后，需要向梦神APP提供您的银行卡帐号或其它绑定的支付信息。在购买商城的物品或在产品内参与活动获奖后，在经过您的确认后，获取姓名、通讯地址、手机号码等信息。", fontWeight = FontWeight.Bold)
        Text("        ⑩在您使用梦神APP时，我们在相关业务中可能还需要您开启设备的其他访问权限，详细权限和使用目的如下：", fontWeight = FontWeight.Bold)
        Text("        1) 访问网络权限，以实现应用程序联网。", fontWeight = FontWeight.Bold)
        Text("        2) 手机震动权限，用于实现推送新消息提醒功能。", fontWeight = FontWeight.Bold)
        Text("        3) 推送权限，用于支持消息推送功能。", fontWeight = FontWeight.Bold)
        Text("        4) 读写系统设置权限，用于缓存标识用户设备信息数据。", fontWeight = FontWeight.Bold)
        Text("        5) 当您需要扫描二维码时，我们将申请闪光灯权限，用于识别和生成二维码。", fontWeight = FontWeight.Bold)
        Text("        6) 在您使用梦神APP产品期间，我们将申请网络状态权限，以用于判断网络变化。", fontWeight = FontWeight.Bold)
        Text("        7) 在应用问题排查时，我们将读取系统底层日志和系统底层日志bugly，用于日志查找，辅助定位APP问题。", fontWeight = FontWeight.Bold)
        Text("        8) 在您登录梦神APP账号时，我们将申请读取梦神APP账号的权限，用于读取账号信息以登录账号。", fontWeight = FontWeight.Bold)
        Text("        9) 在您首次编辑个人资料、档案信息、头像、调取摄像头拍摄时功能时，我们将申请获取您的摄像头（相机）或/及相册权限。", fontWeight = FontWeight.Bold)
        Text("        10) 系统可能通过cookie、webbeacon或其他方式自动收集某些信息并存储在服务器日志中。包括但不限于：您对梦神APP的详细使用情况、某部分功能或服务的使用次数、设备事件信息等。", fontWeight = FontWeight.Bold)
        Text("        11) 在您使用保存分析报告等时，我们将以弹窗形式向您请求授权存储权限，以便您能保存图片，方便您的使用与打印。", fontWeight = FontWeight.Bold)
        Text("        12) 我们将使用您的陀螺仪的权限，用于实现跟随重力运动的动画效果。 ", fontWeight = FontWeight.Bold)
        Text("        13) 在您使用播放音频等相关功能时，我们将在您点击相关音频按钮后向您播放音频资源。", fontWeight = FontWeight.Bold)
        // From here on, text returns to the default weight because no fontWeight is passed.
        Text("        3、有下列情形之一的，我们收集您的个人信息，无需征得您的同意：")
        Text("        ⑴与国家安全、国防安全、社会安全、信息安全等直接相关的；")
        Text("        ⑵与刑事侦查、起诉、审判和判决执行或民事审判、行政审判、民事执行、行政执行等直接相关的；")
        Text("        ⑶出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人授权同意的或者在紧急情况下，无法获得本人授权同意的；")
        Text("        ⑷与公共安全、公共卫生、重大公共利益、公序良俗直接相关的；")
        Text("        ⑸个人信息主体自行向社会公众公开的个人信息；")
        Text("        ⑹从公开披露的信息中收集的个人信息的，如新闻报道、政府信息公开等渠道；")
        Text("        ⑺个人信息主体要求签订和履行合同所必需的；")
        Text("        ⑻与个人信息控制者履行法律法规规定的义务相关的；")
        Text("        ⑼梦神APP的安全稳定运行所必需的，如发现、处置产品或服务的故障。")
        Text("五、如何共享、披露个人信息")
        Text("        1、我们勤勉尽责地对待您的个人信息。但经过匿名化处理，无法识别特定个人且不能复原的除外。")
        Text("        2、我们仅会出于正当合法的目的共享您的个人信息。信息接收方需使用合法合规的方式获取您的个人信息，他们对您的个人信息仅有有限的访问权，他们应采取合理的安全措施保护您的个人信息，根据法律规定及与我们的协议承担相应的法律责任。 ")
        Text("        3、有以下情形之一的，我们会取得您对共享个人信息的授权同意：")
        Text("        ①我们可能需将您所使用的账号信息，即您的姓名、电话号码等在公司运营的产品之间互相共享，以便为您提供便捷的运营服务和技术服务。")
        Text("        ②梦神APP需集成第三方软件开发工具包（SDK）。为给您提供各类第三方服务，如支付、分享、广告等功能，梦神APP集成部分由第三方服务商的服务，包括SDK、API等形式，相关服务会对部分用户信息进行采集。所集成的第三方SDK所需收集或与之共享的信息如下：")
        // Numbered items (1) to (4) keep the eight-space indent. Items from (5) onward start flush
        // left.
        Text("        (1)梦神APP集成谷歌公司（GoogleInc.）的chromium（开放源代码），为了完成网络请求的相关能力，chromium将读取您的设备标识符、WIFI热点的MAC地址、MAC地址、Wi-Fi信息，SSID信息，读取剪切板内容；在产品处于后台模式时，为了后台继续执行未完成的网络请求，chromium将读取Wi-Fi信息、MAC地址和SSID信息，详细请见《Google隐私权政策》。")
        Text("        (2)梦神APP集成NGINXInc.(NGINX股份有限公司)的NGINXSDK，用于建立网络连接，NGINXSDK并不收集您的个人信息，详细请见《NGINX隐私协议声明》。")
        Text("        (3)梦神APP集成 SDK名称：APP支付客户端SDK 开发者:支付宝(杭州)信息技术有限公司 SDK隐私政策链接：详见：https://opendocs.alipay.com/open/54/01g6qm#%E6%94%AF%E4%BB%98%E5%AE%9D%20App%20%E6%94%AF%E4%BB%98%E5%AE%A2%E6%88%B7%E7%AB%AF%20SDK%20%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96")
        Text("        (4)梦神APP集成 SDK名称：极光推送 - JPush SDK - Android 开发者:深圳市和讯华谷信息技术有限公司，合作目的：为 APP 用户提供信息推送服务。处理个人信息类型及用途：设备标识符（包括Android ID、GAID、OAID、UAID、IDFA、AAID）、设备硬件信息（包括设备型号、设备屏幕分辨率、设备硬件制造商、设备产品名称、设备存储空间）、操作系统信息（包括操作系统版本、系统名称、系统语言）、网络信息（包括网络类型、运营商信息、IP地址、WIFI状态信息）、推送信息日志：必要个人信息，用于推送服务基本业务功能场景中生成脱敏的终端用户设备唯一性标识，保证服务在不同设备上的兼容性和准确识别，同时了解推送信息送达的情况。设备标识符（包括IMEI、MAC、IMSI）：可选个人信息，用于推送服务基本业务功能场景中生成终端用户设备唯一标识的补充，提升唯一设备标识的准确性，进而提升推送的精确度和触达率；网络信息（包括SSID、BSSID、WIFI列表信息、基站信息）：可选个人信息，用于推送服务基本业务功能场景中判定模糊位置信息，选择就近推送服务节点提供推送服务，提升推送触达率。位置相关信息：地理围栏、用户分群推送扩展功能所必要个人信息，用于提供线下场景的精细化推送，根据位置信息推荐更符合您需要的推送内容；软件列表信息（包括软件列表及软件运行列表信息）：用户分群、应用自启动、链路调节器扩展功能所必要个人信息：有助于帮助您洞察您终端用户的兴趣偏好，帮助您为用户提供更合适的推送内容，同时优化SDK长连接稳定性，提升推送送达率及应用活跃度及通过合并链路，达到为用户省电省流量的目的。数据处理方式：通过去标识化、加密传输及其他安全方式，极光隐私权政策链接：https://www.jiguang.cn/license/privacy")
        Text("(5)梦神APP集成SDK名称：小米推送 开发者:北京小米移动软件有限公司 SDK隐私政策链接：https://dev.mi.com/console/doc/detail?pId=1822")
        // One Text holds several lines separated by embedded \n. The breaks render as real line
        // breaks within a single paragraph, so no extra Text calls are needed.
        Text("(6)华为 HMS SDK\n涉及的个人信息类型：应用信息、设备信息（设备的硬件信息、系统基本信息和系统设置）\n使用目的：推送消息\n使用场景：在华为手机终端推送消息时使用\n第三方主体：华为软件技术有限公司\n官网链接：https://developer.huawei.com/consumer/cn/\n隐私政策：https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177")
        Text("(7)OPPO 推送 SDK\n涉及的个人信息类型：应用基本信息（MCS 应用包名、应用版本号、OPUSH SDK版本号），应用内设备标识符（RegistraterID、appKey、appSecret）\n使用目的：推送消息\n使用场景：在 OPPO 手机终端推送消息时使用\n第三方主体：广东欢太科技有限公司\n官网链接：https://open.oppomobile.com/\n隐私政策：https://open.oppomobile.com/new/developmentDoc/info?id=11228")
        Text("(8)梦神APP集成SDK名称：vivo PUSH-SDK 开发者:维沃移动通信有限公司 SDK隐私政策链接：https://dev.vivo.com.cn/documentCenter/doc/652")
        Text("(9)魅族推送 SDK\n涉及的个人信息类型：设备相关信息（手机品牌、手机型号、系统版本、系统语言，以及设备标识符PUSHID）和应用信息、推送状态\n使用目的：提供魅族手机实时消息推送、优化推送体验和统计分析\n使用场景：在魅族手机终端推送消息时使用\n第三方主体：珠海星纪魅族信息技术有限公司\n官网链接：https://open.flyme.cn/service?type=push\n隐私政策：https://open.flyme.cn/docs?id=202")
        // The \" is an escaped quote character and shows up as a literal quote in the rendered
        // text.
        Text("(10) SDK名称：穿山甲广告SDK 开发者:北京巨量引擎网络技术有限公司 合作方式：使用Gromore服务调整广告变现策略。收集的信息：设备信息： 设备品牌、型号、操作系统版本信息、设备标识符（如IMEI、AndroidID、OAID、IMSI、ICCID、GAID、MEID、IDFV、IDFA，具体字段因软硬件版本不同而存在差异），加速度传感器 等基础信息\n应用信息：开发者应用名、应用包名、版本号等信息\n其他信息：运营商信息、设备时区、设备地理位置、网络设备硬件地址（MAC地址）、IP 地址、WLAN接入点（如SSID，BSSID）、蓝牙（Bluetooth）、基站、软件版本号、网络接入方式、类型、状态、网络质量数据、操作、使用、服务日志。\"用途和目的：向您提供帮助调整广告变现策略的服务 隐私政策：https://www.csjplatform.com/privacy")
        Text("(11)梦神APP集成 SDK名称：微信OpenSDK Android 开发者:深圳市腾讯计算机系统有限公司 SDK隐私政策链接：https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8")
        Text("(12)梦神APP集成 SDK名称：性能加速库 开发者:华为软件技术有限公司 SDK隐私政策链接：https://developer.huawei.com/consumer/cn/doc/development/graphics-Guides/sdk-data-security-0000001050700772")
        Text("(13)梦神APP集成 SDK名称：抖音SDK（安卓版） 开发者:北京微播视界科技有限公司 SDK隐私政策链接：https://developer.open-douyin.com/docs/resource/zh-CN/dop/operation-standard/service-protocol/douyinsdk_pingtaiyinsizhengce")
        Text("        4、有下列情况之一的，我们有权公开或向第三方提供您的注册资料及您在使用产品时存储的非公开内容：")
        Text("        ①基于第三方平台的要求，比如微信小程序；")
        Text("        ②与我们的关联公司、合作伙伴及第三方服务供应商、承包商及代理商（例如代表我们发出电子邮件或推送通知的通讯服务提供商、提供位置数据的地图服务供应商）分享以向您提供我们的产品而必须分享的信息或实现“如何收集个人信息”部分所述目的，或履行在本协议或《样例公司用户服务协议》中的义务和行使我们的权利。")
        Text("        ③事先获得您的明确授权；")
        Text("        ④根据有关的法律法规要求；")
        Text("        ⑤按照相关政府主管部门的要求；")
        Text("        ⑥为维护社会公众的利益；")
        Text("        ⑦为维护样例公司的合法权益。")
        Text("        5、共享、披露经匿名化处理的个人信息，不属于个人信息的共享、披露行为，对此类数据的保存及处理无需另行征得您的同意。")
        Text("六、如何存储个人信息")
        Text("        1、我们原则上在中国境内存储您的个人信息，并按照中华人民共和国法律法规、部门规章等规定的存储期限存储您的个人信息，存储期限即为法律规定的期限。当 您决定停止使用梦神APP注销账号之时，我们将及时删除您的个人信息。")
        Text("        2、在您的个人信息超出存储期限后，公司会根据法律的要求删除您的个人信息，或对其进行匿名化处理。如因特殊情形无法按照相关要求删除的除外。")
        Text("        3. 若我们存在合并、收购、资产转让等，您的个人信息有可能因此被转移。如发生以上情况，我们将按照本隐私协议所说明的安全标准要求继受方保护您的个人信息或要求继受方重新征求您的授权同意。")
        Text("七、匿名化处理")
        Text("        匿名化处理是指对个人信息经过处理，无法识别特定自然人且不能复原的过程。我们有权在不泄露您个人信息的前提下，对匿名化处理后的用户数据进行分析、挖掘和利用，有权对梦神APP的使用情况进行统计分析并用于第三方信息共享。")
        Text("八、如何使用 缓存 和同类技术")
        Text("        1、我们的产品上可能会有第三方放置的缓存。这些缓存可能会收集或者使用您的相关信息。请您特别注意：第三方缓存受相关第三方的隐私政策约束，而非本隐私协议约束，我们不对此类缓存承担责任。我们通过使用缓存收集的个人身份信息，经统计处理后可能提供给其他合作方，用于分析用户如何使用我们的服务。")
        Text("        2、为了给您提供完善与良好的用户体验和服务，我们或我们的第三方合作伙伴，可能通过缓存收集和使用您的个人信息，并用于以下用途：")
        Text("        ①分析使用情况，我们使用缓存来了解您使用我们的服务进行哪些活动，从事哪些操作、哪些服务最不受您的欢迎或哪些服务最受您的欢迎。")
        Text("        ②记录服务错误情况，当您使用我们的服务产生错误与问题时，我们将记录和收集错误信息，以便我们修复程序，解决问题，从而给您带来更好的用户体验。")
        Text("        ③记住身份，缓存有助于我们记住您的账号登录状态，或保存您向我们提供的有关您的浏览习惯、浏览时间、阅读喜好或其它信息。")
        Text("九、如何保护个人信息")
        Text("        1、保护个人信息安全是我们追求的目标。我们尽最大合理努力避免您的个人信息被泄漏、毁损或者丢失，我们努力采取各种物理、电子和管理方面的安全措施来保护您的个人信息，包括但不限于SSL、信息加密存储、数据中心的访问控制。我们对可能接触到您个人信息的员工或外包人员也采取了严格管理，包括但不限于采取信息访问权限控制、监控该等人员的操作情况等措施。")
        Text("        2、由于存在各种各样无法预知的情形或现有技术手段无法防御的恶意手段，即便我们已经尽力采取必要的保护措施，您的个人信息仍有可能被泄露、毁损或灭失，所以请您理解并明白。如您发现您的账号、密码已经或者将要泄露时，您应当立即联系我们，我们将及时采取应对措施，防止或减少您的损失。")
        Text("        3、如果我们的产品停止运营的，则我们将及时停止继续收集您的个人信息，我们将以公告、短信等方式通知您。")
        Text("十、服务时限")
        Text("        我们将在10个工作日内作出答复。如您不满意，还可以通过下列途径投诉：发送邮件至support@mail.example。")
        Text("十一、争议管辖")
        Text("        本隐私协议的签订、生效、无效、履行、违约、争议的解决均适用中华人民共和国法律。有关本协议的争议应通过友好协商解决，如果协商不成，该争议将提交杭州仲裁委员会管辖。杭州仲裁委员会的裁决是终局的，对隐私协议的当事人均具有法律约束力。")
        Text("十二、协议修订")
        Text("        我们可不定期修改本隐私协议，变更后的隐私协议将在修订生效前通过梦神APP平台公告或以其他适当方式通知您。若您继续使用我们的服务，即表示同意接受经修订的隐私协议的约束。如果您不同意修订后的隐私协议，请不要使用本协议项下产品。")
        Text("十三、服务费用")
        Text("        我们提供的服务会收取一定的费用。")
        Text("十四、联系方式")
        Text("        您可以通过下述方式联系我们：")
        Text("        样例有限公司")
        Text("        地址：示例省示例市示例路1号")
        Text("        邮箱：support@mail.example")
        // The 50dp spacer lets the last lines scroll clear of the bottom edge instead of ending
        // flush against it.
        Spacer(Modifier.height(50.dp))
    }
}

/**
 * The preview renders the full screen, title bar included, rather than only the scrolling content.
 */
@Preview
@Composable
fun PrivacyAgreementPreview() {
    PrivacyAgreement()
}
