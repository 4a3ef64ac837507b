package com.zenvarel.app.page.login_act

import app.social.SocialPerson

/** The social account's birth date ("yyyy-MM-dd") as the login page names it. */
val SocialPerson.birthday: String? get() = birthDate

/** The signed-in member's profile, as the login page observes it. */
val LoginViewModel.lvMyProfileData get() = getLvMyProfileData()
