/*
 * Builds a mail-compose chooser for a service inquiry and launches it. The body collects the
 * stored nickname, the device brand and model, the OS release and the app version. The intent
 * targets the given address with a fixed subject. If starting the chooser throws
 * ActivityNotFoundException, a toast event goes through ActivityEventHandler instead.
 */
package app.common.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import app.dao.PreferenceStore
import app.event.AppEvent
import app.navigation.ActivityEventHandler

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

object FeedbackMailer : KoinComponent {

    fun sendInquiryEmail(context: Context, email: String) {
        // The delegate is declared per call, so the store is resolved only when the body below
        // first reads preferences.
        val userId by inject<PreferenceStore>()
        // 메일 보낼 인텐트 생성
        val i = Intent(Intent.ACTION_SENDTO)
        // 보낼 내용 생성
        val emailContent = StringBuffer()
        emailContent.append("\n\n")
        emailContent.append("답변을 위한 나의 정보 입니다.")
        emailContent.append("\nUser : ${userId.preferences.getString(" user_nickname", null)}")
        emailContent.append("\nDevice : ${Build.BRAND} ${Build.MODEL}")
        emailContent.append("\nOS version : ${Build.VERSION.RELEASE}")
        // A missing package entry only drops the version line; the rest of the body is still sent.
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            emailContent.append("\nShopApp version : ${info.versionName}")
        } catch (_: PackageManager.NameNotFoundException) {
        }
        emailContent.append("\n\n")
        emailContent.append("\n나의 Android에서 보냄")

        val recipient = arrayOf(email)
        // intent key
        val subject = Intent.EXTRA_SUBJECT
        val content = Intent.EXTRA_TEXT

        // data set
        i.data = Uri.parse("mailto:")
        // 받는 사람
        i.putExtra(Intent.EXTRA_EMAIL, recipient)
        // 제목
        i.putExtra(subject, "[서비스 문의]")
        // 보낼 내용
        i.putExtra(content, emailContent.toString())

        // 이메일 어플리케이션 실행
        try {
            // Launch failure is reported as a global toast event instead of propagating.
            context.startActivity(Intent.createChooser(i, "연결 프로그램"))
        } catch (e: ActivityNotFoundException) {
            // 핸드폰에 이메일 프로그램이 없을 경웨 exception처리해줌
            get<ActivityEventHandler>().sendGlobalEvent(AppEvent.ShowToastEvent("설치된 메일 앱을 발견하지 못했습니다."))
        }
    }
}
