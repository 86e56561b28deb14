package account

import account.ui.PackageInfoDialogFragment
import account.ui.ProfileFragment
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.event.SessionManager
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.AppDriver.app
import com.evneren.gdlottery.AppDriver.follow
import com.evneren.gdlottery.AppDriver.idle
import com.evneren.gdlottery.AppDriver.idleUntil
import com.evneren.gdlottery.AppDriver.open
import com.evneren.gdlottery.R
import com.evneren.gdlottery.module.account.ui.activity.EditProfileActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.server.response.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** Jobs 57 to 62, logged in: profile, edit profile, referral, downline, bonus commission, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val mobile = "123456789"

    @Before
    fun setUp() {
        AppDriver.backend()
        val token = StandInBackend.seedUser(mobile, name = "Ann")
        StandInBackend.user(mobile)!!.packageName = "Basic"
        getKoin().get<SessionManager>().user =
            Gson().fromJson("""{"access_token":"$token","mobile":"$mobile"}""", User::class.java)
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.values.clear()

    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()

    private fun Activity.texts() = window.decorView.texts()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    private fun profile(): ProfileFragment {
        val main = open(Intent(app, MainActivity::class.java).putExtra("OPEN_TYPE", "PROFILE")) as FragmentActivity
        idleUntil("the profile") { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is ProfileFragment }
        val page = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as ProfileFragment
        idleUntil("the user's details") { "Ann" in page.requireView().texts() }
        return page
    }

    @Test
    fun job57ProfileShowsDetailsCopiesUsernameAndOpensPackageInfo() {
        val page = profile()
        assertTrue("60$mobile" in page.requireView().texts())
        assertTrue("GET my-profile" in StandInBackend.calls)

        page.click(R.id.usernameLinearLayout)
        assertEquals("60$mobile", clip())

        page.click(R.id.packageRankLayout)
        idleUntil("the package dialog") { page.childFragmentManager.fragments.any { it is PackageInfoDialogFragment } }
        assertTrue("GET get-package" in StandInBackend.calls)

        page.click(R.id.editProfileLayout)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, next.component!!.className)
    }
}
