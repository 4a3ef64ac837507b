// Stand-in for the EasyLogin library's registry of social sign-ins (not served by any Maven
// registry): it keeps the sign-ins SocialLoginFragment adds, one per social type.
package sociallogin

import app.login.BaseLogin
import app.social.SocialPerson.SocialType

class EasyLogin {
    val networks: MutableMap<SocialType, BaseLogin> = LinkedHashMap()

    fun add(network: BaseLogin) {
        networks[network.loginType] = network
    }

    operator fun get(type: SocialType): BaseLogin = networks.getValue(type)
}
