package com.torvetra.ms.pages.agreement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torvetra.ms.components.utils.TitleBar

@Composable
fun UserAgreement(modifier: Modifier = Modifier) {
    // Only the inner content column scrolls, so the title bar stays at the top while the agreement
    // text moves under it.
    Column(modifier) {
        // The title is a one-space string rather than text, so the bar is shown with no visible
        // heading.
        TitleBar(title = " ")
        UserAgreementContent()
    }
}

@Composable
fun UserAgreementContent(modifier: Modifier = Modifier) {
    // The scroll state is remembered so the reading position survives recomposition. Because the
    // scrollable Column measures its content with unbounded height, this content should not be
    // placed inside another vertically scrolling container.
    val state = rememberScrollState()
    // The padding is applied after verticalScroll, so it belongs to the scrolled content: the 10dp
    // top gap scrolls away with the text instead of staying fixed.
    Column(
        modifier = modifier
            .verticalScroll(state)
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp)
    ) {
        Text("云帆用户服务协议")
        Text("尊敬的用户：")
        Text("        欢迎您选择并使用云帆产品！云帆示例股份公司主营高标准的家庭教育及心理健康服务和互联网产品。")
        Text("        特别提醒")
        Text("        云帆用户服务协议（下称“本协议”，在云帆产品中也可以简称为“用户服务协议”）由用户与云帆示例股份公司（下称“云帆”）共同缔结，是用户使用云帆产品时应遵守的条款。用户与云帆关于服务条款的完整内容以本协议为准。")
        Text("        云帆提醒用户，请仔细阅读以下全部内容，特别是加粗部分，请用户重点阅读。如果用户不同意本协议的任一条款内容，请不要以确认的形式（包括但不限于：点击确认、进入使用程序等）进行下一步操作或使用本协议项下产品。")
        // An annotated string lets one paragraph mix weights. Medium is the emphasis weight that
        // the agreement tells readers to pay attention to, and Normal is the surrounding text.
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("用户在点击同意本协议之前，请务必审慎阅读、充分理解各条款内容。")
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)){
                    append("如用户未满18周岁，请在监护人的陪同下阅读本协议。")
                }
            },
            style = MaterialTheme.typography.bodyLarge)
        // Whole clauses that need emphasis use the fontWeight parameter directly instead of an
        // annotated string, because the entire paragraph carries a single weight.
        Text("        用户按照注册页面提示填写信息，并且同意本协议全部条款，或者用户通过登录授权流程，并且同意本协议全部条款，或者用户通过点击同意本协议全部条款，即表示用户已充分阅读、理解并接受本协议的全部内容，并与云帆就本协议全部条款达成一致意见，成为云帆用户。用户的注册行为或者授权登录行为或者使用行为将被认为是对本协议全部条款毫无保留地接受和遵守。", fontWeight = FontWeight.Medium)
        // The eight leading spaces that indent the first line go inside the first span, so they
        // take that span's Normal weight.
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("        云帆提醒用户，")
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append("云帆有运行在微信小程序中的产品，因此，对于运行在微信小程序中的云帆产品，用户除了遵守云帆的服务协议外，还须遵守微信平台的规则。")
                }
            },
            style = MaterialTheme.typography.bodyLarge)
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("        云帆有权就服务协议进行更新，更新方式包括但不限于不定时发布或修订云帆服务协议、使用规则、公告、提示、通知等内容，更新将会通过系统提示、站内信息推送和／或用户在云帆留下的联系方式通知和提醒用户注意，更新后服务协议依法生效。")
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)){
                    append("如用户继续使用云帆产品，即意味着用户同意接受云帆更新后的服务协议，用户的权利义务、服务内容、费用、结算标准等，均以最新的服务协议为准。如用户不同意变更后的服务协议，请用户停止使用云帆产品。")
                }
            },
            style = MaterialTheme.typography.bodyLarge)
        // Section headings are plain Text calls with the same indentation as body clauses. Only
        // the text itself marks them as headings.
        Text("        一、定义")
        Text("        1、云帆产品（也可简称为“产品”）：指云帆示例股份公司所运营的微信小程序、云帆网站(含手机端、PC端)、微信服务号等产品及相关服务。")
        Text("        2、用户：指同意本协议内容，经过云帆注册流程，或者通过登录授权流程，或者通过点击同意本协议全部条款，使用云帆产品的个人，以下亦称为“您”。")
        Text("        3、付费用户：指在云帆产品上拥有付费账号的用户的统称。")
        Text("        4、服务协议：指云帆制定的本协议及相关协议、管理规范、产品使用规则等文件。")
        Text("        5、账号：指用户经过注册流程或通过登录授权流程在云帆产品上产生的使用ID，一个用户可能有多个账号。")
        Text("        6、付费账号：指在云帆产品上有支付行为的所有账号的统称，包含购买VIP会员的账号和购买除VIP会员外其它项目的账号。")
        Text("        7、VIP会员（也可简称为“会员”）：指使用云帆提供的VIP会员项目的账号。")
        Text("        8、相应措施：指云帆采取的一项或多项措施，包括但不限于以下一项或多项：")
        // Each list item is its own Text, so the items wrap independently and keep the indent only
        // on their first line.
        Text("        ① 更改、删除或屏蔽相关内容；")
        Text("        ② 警告违规账号、违规账号禁言；")
        Text("        ③ 冻结违规账号的用户资金，用于弥补违规账号的用户给云帆、合作方及其关联公司、第三方造成的损失；")
        Text("        ④ 变更、限制或禁止违规账号部分或全部功能；")
        Text("        ⑤ 暂停、限制或终止违规账号的用户使用云帆产品；")
        Text("        ⑥ 注销违规用户账号；")
        Text("        ⑦ 向有关监管部门或国家机关报告；")
        Text("        ⑧ 云帆认为合理的其他措施。")
        Text("        二、用户注册、登录授权或使用的条件")
        Text("        1、您注册、登录授权或使用云帆产品，应当具备完全民事行为能力。")
        Text("        2、如果您是未满18周岁的未成年人的，应当取得监护人同意，并在监护人同意和监护下使用云帆产品。")
        Text("        三、注册、登录授权或使用")
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("        1、您在微信小程序、手机应用、云帆网站上进行注册、登录授权或使用。")
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append("您的帐号和密码请您自行保管。您应当对以您的帐号进行的所有活动负完全法律责任。")
                }
            },
            style = MaterialTheme.typography.bodyLarge)
        Text("        2、您注册、登录授权或使用时，在账号名称、头像和简介等信息中不得出现违法和不良信息，否则云帆有权拒绝注册、登录授权或使用和提供产品，并删除该账号。")
        Text("        3、您不具备注册、登录授权或使用条件的，由此产生的一切责任、后果由使用人及其监护人承担，云帆有权立即注销不具备用户注册、登录授权或使用条件的帐号。", fontWeight = FontWeight.Medium)
        Text("        四、用户的权利和义务")
        Text("        1、您注册、登录授权或使用的帐号所有权归属云帆，您享有帐号的排他使用权，非经您许可，任何第三方不得使用您注册、登录授权或使用的账号。")
        Text("        2、在您完成云帆账号注册、登录授权或使用后，意味着您已获得该账号的排他使用权。")
        Text("        3、您应妥善保管您的账号和密码，任何通过您的账号和密码操作或实施的行为，将视为您本人的行为，由您本人承担相应的责任和后果。您不得以任何形式转让自己的云帆账号，亦不得盗用第三方帐号。如果您未保管好自己的帐号和密码而对您、云帆或第三方造成损害，您将承担全部责任。", fontWeight = FontWeight.Medium)
        Text("        4、您如果授权第三方使用您的账号，将由您承担第三方使用账号的法律责任。", fontWeight = FontWeight.Medium)
        Text("        5、您应遵守中华人民共和国相关法律法规，如果您是中华人民共和国境外的使用者，还应遵守所属国家或地区的法律法规。您对自己在云帆产品上发布的信息及行为承担法律责任。")
        Text("        6、您不得发布违法信息、不实信息、不当信息，不得恶意评价其他用户、不得对产品内其他用户进行骚扰、侮辱、人身攻击等行为。如您违反上述规则，造成恶劣影响、损害第三方合法权利，您将承担所有法律责任，云帆有权对您采取相应措施。", fontWeight = FontWeight.Medium)
        Text("        7、您应当就您在使用产品时创作、传送或展示的任何内容所造成的后果承担法律责任，包括对云帆可能遭受的任何损失，但云帆不对您或任何第三方承担法律责任。", fontWeight = FontWeight.Medium)
        Text("        8、用户通过云帆产品与其它用户联系，因受误导或欺骗等而导致的任何心理、生理上以及经济上的损失，均由过错方依法承担所有责任，一律与云帆及合作方无关。", fontWeight = FontWeight.Medium)
        Text("        9、用户通过产品授权分享某个信息时须注意：一旦授权分享某个信息，我们将会定期或不定期将您的数据与您授权的用户（帐号）进行同产品内或跨产品的分享，用户为其授权分享的内容及可能造成的后果承担全部责任。", fontWeight = FontWeight.Medium)
        Text("        10、用户应充分理解产品预测会存在误差，以及理解月经周期和怀孕几率等数字的不确定性，因参考云帆产品推算的月经周期、排卵期（日）、怀孕几率等而意外怀孕或未能按照预期怀孕，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        11、用户在使用云帆产品的过程中，可能会获取医疗和健康相关建议及指导，这些信息仅供用户参考。对因这些建议或指导而导致的损失，云帆不承担任何责任。用户在做出任何医疗决定之前，均应寻求医生或医疗机构的专业指导。", fontWeight = FontWeight.Medium)
        Text("        12、用户在使用云帆产品的过程中，可能会获取与亲子关系、两性关系相关建议及指导，这些信息仅供用户参考。对因这些建议或指导而导致的损失，云帆不承担任何责任。用户在做出任何决定之前，应当综合考虑实际情况或寻求专业指导。", fontWeight = FontWeight.Medium)
        Text("        13、云帆产品中有为用户定制虚拟名片、虚拟个人介绍并且为用户推送站内信或邮件（比如将用户填写的名称填入虚拟“录用通知”海报并发送给用户）、游戏后获得的证书（比如用户在游戏中“鞠躬”一定次数后生成的可用于分享的图片“证书”）等，用户充分理解并同意此类型的名片、介绍及推送内容等均为虚拟内容，用户不得用其于侵犯任何组织、单位或个人权利的用途。如果用户将这类虚拟内容用于不合法或不合规的用途，将依法律法规承担全部责任，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        14、云帆产品中有根据人格类型测评等心理测评推送情感类、励志类等类别语句的功能。用户充分理解并同意此类功能及生成结果均为系统根据自有规则随机生成，且云帆及合作方对此类功能生产的结果不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        15、云帆产品中有论坛（用户可以发布公开信息及参与投票等）功能，用户充分理解并同意此类信息须谨慎甄别。如果用户将这类内容用于真实决定造成损失的，或用于不合法或不合规的用途，将依法律法规承担全部责任，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        16、云帆产品中有提供随机决策游戏，供用户随机抛硬币、生成随机数、生成随机语句等功能，用户充分理解并同意此类功能及生成结果均为系统随机生成，且云帆及合作方对此类功能生产的结果不承担任何责任。如果用户将这类内容用于真实决定造成损失的，或用于不合法或不合规的用途，将依法律法规承担全部责任，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        17、云帆产品中有记录省钱信息、记账等功能，用户充分理解并同意此类内容仅用于帮助用户整理信息。如果用户将此类信息用于不合法或不合规的用途，将依法律法规承担全部责任，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        18、云帆产品中有各类科普文章，用户充分理解并同意此类内容仅供参考，如果用户将这类内容用于真实决定造成损失的，或用于不合法或不合规的用途，将依法律法规承担全部责任，云帆及合作方不承担任何责任。", fontWeight = FontWeight.Medium)
        Text("        五、云帆的权利和义务")
        Text("        1、云帆致力于提供文明健康、规范有序的产品。云帆不断创新，以向用户提供最优体验。")
        Text("        2、如果云帆禁用您的帐号的使用权，则您无法使用产品、您的帐号资料及包含在您帐号中的任何文件或其他内容。")
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("        3、家庭教育及心理测评是根据心理学一般规则研发的，您完成测试后的测试结果由系统自动生成，不受人为干预，测评结果和个人分析报告仅供您单方参考，")
                }
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append("云帆对测评结果不负任何使用效果的保证，不承担任何形式的法律责任。提醒您注意：测试结果不得用于心理疾病的治疗、心理危机的干预或解除等。")
                }
            },
            style = MaterialTheme.typography.bodyLarge)
        Text("        4、云帆将会尽合理努力以保护用户的设备资源及通讯的隐私性和完整性，但是用户承认及同意云帆不能就此事提供任何保证。")
        Text("        5、以上内容涉及到规则的，都以云帆最新制定的内容为准，最终解释权归云帆所有。")
        Text("        6、云帆将努力改进现有技术，维护产品正常运行，着重提升用户体验。")
        Text("        7、对您在注册、登录授权或使用产品过程中所遇到的问题及反映的情况，云帆将及时作出回应。")
        Text("        8、云帆可以不经事先通知您而不时更新产品，")
        Text("        云帆享有随时变更、中断或终止部分或全部产品的权利。")
        Text("        9、您或其它第三方通知云帆，认为某个具体用户、具体行为、具体事项可能存在重大问题，并提供构成侵权的初步证明材料的，云帆有权删除相关信息、停止提供产品，并追究相关责任人法律责任。")
        Text("        10、云帆有权对您的数据及活动行为进行查阅，发现数据或活动行为中存在任何问题，均有权向您发出询问，并要求您改正或者直接作出删除等处理。")
        Text("        六、付费用户的权利和义务")
        Text("        1、云帆可能会对产品中的部分项目收取一定费用，云帆将会对收费标准给予明确的提示。")
        Text("        2、收费项目一旦售出，不予退费。云帆在此特别提醒您，请您仔细核对账号信息、购买的项目内容、价格、服务期限等信息。", fontWeight = FontWeight.Medium)
        Text("        3、VIP会员一经开通后不可退款。云帆在此特别提醒您，您在购买VIP会员之前应仔细核对账号信息、购买的项目内容、价格、服务期限等信息。", fontWeight = FontWeight.Medium)
        Text("        4、付费用户的福利和权益以购买时云帆产品界面描述的内容为准，最终解释权归云帆所有。")
        Text("        5、所有用户都可以在任何时候选择购买或者续费VIP会员。")
        Text("        七、知识产权")
        Text("        云帆拥有所有产品、技术、程序、资料、信息内容（包括但不限于文字、图片、图像、照片、音频、视频、图表、色彩、版面设计、电子文档）的所有权利，包括但不限于著作权、商标权、专利权、商业秘密及其他所有相关权利。")
        Text("        八、软件更新")
        Text("        1、云帆将不断努力开发新的产品，改善用户体验、完善产品内容。云帆还为您不时提供软件更新，这些更新可能会采取软件替换、修改、功能强化、版本升级等多种形式。")
        Text("        2、云帆有权不经向您特别通知而对软件进行更新，或者对软件的部分功能效果进行改变或限制，以保证软件及产品的安全性和功能的一致性。软件新版本发布后，旧版本的软件可能无法使用。请您随时核对并下载最新版本。")
        Text("        3、软件应用需要定期或不定期地进行维护，以维护软件的正常运行。因此类情况而造成的产品中断、停止，您应该予以充分理解。云帆应尽力避免产品中断、停止或将中断、停止时间限制在最短时间内。因系统维护或升级的需要而需暂停使用产品，云帆将尽可能事先进行通告。")
        Text("        九、修改服务协议")
        Text("        1、云帆有权根据产品使用情况修改服务协议的各项条款，云帆将会通过适当方式向您提示修改内容。")
        Text("        2、如果您不同意云帆修改服务协议，请停止使用云帆产品。如果您继续使用云帆产品，则视为您接受云帆修改后的服务协议。", fontWeight = FontWeight.Medium)
        Text("        十、隐私保护")
        Text("        1、保护您的隐私是云帆的一项基本原则，云帆保证不对外公开或向第三方提供您的注册资料及您在使用云帆产品时存储的非公开内容。")
        Text("        2、有下列情况之一的，云帆有权公开或向第三方提供您的注册资料及您在使用云帆产品时存储的非公开内容：", fontWeight = FontWeight.Medium)
        Text("        ①基于第三方平台的要求，比如微信小程序；", fontWeight = FontWeight.Medium)
        Text("        ②事先获得您的明确授权；", fontWeight = FontWeight.Medium)
        Text("        ③用户参与产品与合作方发起的特定活动，此情况下公司与合作方不得向其它组织或个人公开相关信息。", fontWeight = FontWeight.Medium)
        Text("        ④根据有关的法律法规要求；", fontWeight = FontWeight.Medium)
        Text("        ⑤按照相关政府主管部门的要求；", fontWeight = FontWeight.Medium)
        Text("        ⑥为维护社会公众的利益；", fontWeight = FontWeight.Medium)
        Text("        ⑦为维护云帆的合法权益。", fontWeight = FontWeight.Medium)
        Text("        十一、隐私保护范围")
        Text("        1、您注册云帆账号时，根据产品要求提供的个人信息。")
        Text("        2、您使用云帆产品时，上传的非公开的申请书、资料等文字、图片、数据信息。")
        Text("        十二、信息使用")
        Text("        1、云帆有权通过使用您的个人信息向您提供产品，包括但不限于向您发出活动和产品信息等。")
        Text("        2、云帆有权与第三方合作向您提供相关的产品，在此情况下，如该第三方同意承担保护您隐私的责任，则云帆有权将您的注册资料等提供给该第三方。", fontWeight = FontWeight.Medium)
        Text("        3、云帆有权对整个用户数据库进行分析，进行商业上的利用。")
        Text("        4、您在回答云帆产品测试题时所给出的答案，云帆后台会获取并用作分析统计等，以便更好地升级产品，忠实地服务用户。", fontWeight = FontWeight.Medium)
        // This section's heading and its clauses are all Medium, so the whole section stands out
        // from the normal-weight sections around it.
        Text("        十三、免责条款", fontWeight = FontWeight.Medium)
        Text("        在下列种情况下，云帆均不对产品中断、产品停止或产品延迟承担法律责任：", fontWeight = FontWeight.Medium)
        Text("        Internet连接故障，电脑、通讯或其他系统的故障，电力故障，罢工，劳动争议，暴乱，起义，骚乱，生产力或生产资料不足，火灾，雪灾、冻雨、疫情、隔离、洪水，风暴，爆炸，不可抗力，战争，政府行为，国际、国内法院的命令或第三方的作为或者不作为。", fontWeight = FontWeight.Medium)
        Text("        十四、违约责任", fontWeight = FontWeight.Medium)
        Text("        1、如果您有下列任一行为的，云帆有权采取相应措施，不做任何补偿或退费：")
        Text("        ①您提供虚假注册信息的；", fontWeight = FontWeight.Medium)
        Text("        ②您违反服务协议中约定的条款的；", fontWeight = FontWeight.Medium)
        Text("        ③您通过非法手段或其他不公平的手段使用云帆产品的；", fontWeight = FontWeight.Medium)
        Text("        ④您有损害云帆利益的行为的；", fontWeight = FontWeight.Medium)
        Text("        ⑤您有损害其他用户利益的行为的；", fontWeight = FontWeight.Medium)
        Text("        ⑥您有违反中华人民共和国法律、法规的行为或言论的；", fontWeight = FontWeight.Medium)
        Text("        ⑦您有违反社会主义核心价值观、公序良俗、公平原则、诚信原则的行为的；", fontWeight = FontWeight.Medium)
        Text("        ⑧您有其他妨碍云帆提供产品的行为的；", fontWeight = FontWeight.Medium)
        Text("        ⑨云帆认为您有不当行为的。", fontWeight = FontWeight.Medium)
        Text("        2、如果同一用户有任一账号存在上述任一行为的，云帆有权对用户下的所有账号采取相应措施，云帆不对用户承担任何义务和责任。")
        Text("        3、如您违反有关法律、法规或本协议项下的任何条款而给云帆或任何其他第三方造成损失的，您应承担损害赔偿责任。")
        Text("        十五、解除协议")
        Text("        1、如发生下列任何一种情形，云帆有权解除本协议，终止您使用产品：", fontWeight = FontWeight.Medium)
        Text("        ①您违反国家法律法规的；", fontWeight = FontWeight.Medium)
        Text("        ②您在云帆产品上的行为被行政或司法机构拘留或起诉；", fontWeight = FontWeight.Medium)
        Text("        ③您发布违法信息、违禁信息、不实信息、不当信息，恶意评价其他用户，盗用第三方账号，骗取第三方财物的；", fontWeight = FontWeight.Medium)
        Text("        ④您传播虚假信息，歪曲事实的；", fontWeight = FontWeight.Medium)
        Text("        ⑤您骚扰、侮辱其他用户，对其他用户进行人身攻击的；", fontWeight = FontWeight.Medium)
        Text("        ⑥您违反云帆服务协议的；", fontWeight = FontWeight.Medium)
        Text("        ⑦云帆认为需要终止服务的其它情况。", fontWeight = FontWeight.Medium)
        Text("        2、除前款所述情形外，云帆享有在不事先通知您的情况下随时中断或终止部分或全部产品的权利，对于产品的中断或终止而造成您的损失的，云帆不承担任何法律责任。", fontWeight = FontWeight.Medium)
        Text("        3、协议解除、终止后，云帆仍享有以下权利：")
        Text("        ①云帆有权保留您的数据及以前的行为记录；")
        Text("        ②如您在协议解除、终止前，存在违法行为或违反本协议的行为，云帆仍可追究您应承担的责任。")
        Text("        十六、通知送达")
        Text("        1、云帆对于您所有的通知均可通过网页公告、电子邮件、手机短信、微信消息或常规的信件传送等方式进行。使用网页公告、电子邮件、手机短信、微信消息的，则数据电文发送成功即视为送达。采用常规的信件传送的，应使用具有良好信誉的特快专递送达，签收即视为送达。")
        Text("        2、您对于云帆的通知应当通过云帆对外正式公布的通信地址、电子邮件地址等联系信息进行送达。")
        Text("        十七、争议解决")
        Text("        1、本协议之解释与适用，均适用中华人民共和国法律。")
        Text("        本协议有关的争议，双方同意由杭州仲裁委员会管辖。", fontWeight = FontWeight.Medium)
        Text("        2、如本协议的任何条款被视作无效，则上述条款无效，但其余部分仍有效。")
        // The 50dp spacer is the last child of the scrolled column, so it adds blank space after
        // the final clause. That space appears only when the reader scrolls to the end.
        Spacer(modifier = Modifier.height(50.dp))
    }
}

/**
 * This function renders the full screen, including the title bar, with default modifiers.
 */
@Composable
fun UserAgreementPreview() {
    UserAgreement()
}
