/*
 * Tests BaseViewModel's request handling and list paging through Vm, a small subclass that makes
 * them callable. Each request test hands a ready Observable to Vm.load and runs the main looper
 * until it is idle. It then checks what Vm kept in answer, along with viewState and errorMessage.
 * The paging test calls updateList twice with the same pair of relays, so the second call sees
 * what the first one stored.
 */
package app.base

import android.app.Application
import android.os.Looper
import app.event.ActionEventBus
import app.event.SessionManager
import com.evneren.gdlottery.server.response.RootResponse
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import sync.DataSyncService
import java.io.IOException

/** Every screen's requests: success, a refused answer, field errors, no connection, paging. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * Vm keeps a successful answer in answer and passes every failure to handleCommonError, so
     * answer stays null in each test that expects a refusal.
     */
    private class Vm(app: Application) : BaseViewModel(app) {
        override val requestTag = "test"
        var answer: RootResponse? = null

        fun load(source: Observable<RootResponse>) =
            request(source, { answer = it }, { handleCommonError(it) }, tag = generateUniqueTag())

        fun page(items: ArrayList<String>, all: BehaviorRelay<ArrayList<String>>, shown: BehaviorRelay<ArrayList<String>>) =
            items.updateList(all, BehaviorRelay.create(), shown)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var vm: Vm

    @Before
    fun setUp() {
        stopKoin() // the one the app (BaseApplication) started
        // Vm is built only after this line, so any Koin lookup it makes while being constructed
        // finds this single DataSyncService.
        startKoin { modules(module { single { DataSyncService(app, SessionManager(app), ActionEventBus()) } }) }
        vm = Vm(app)
    }

    @After
    fun tearDown() = stopKoin().let { }

    private fun load(source: Observable<RootResponse>) {
        vm.load(source)
        // Idling runs whatever the request posted to the main looper, so the results are in place
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun code1000IsASuccess() {
        val ok = RootResponse(1000, "done")
        load(Observable.just(ok))

        assertEquals(ok, vm.answer)
        assertEquals(LoadState.SUCCESS, vm.viewState.value)
    }

    @Test
    fun anotherCodeEndsTheLoadingWithTheServersMessage() {
        // The state is set to DISPLAY_LOADING first, so the test can show that a refused answer
        // moves it back to SUCCESS rather than leaving it unchanged.
        vm.viewState.accept(LoadState.DISPLAY_LOADING)
        load(Observable.just(RootResponse(2001, "Insufficient balance")))

        assertNull(vm.answer)
        assertEquals(LoadState.SUCCESS, vm.viewState.value)
        assertEquals("Insufficient balance", vm.errorMessage.value)
    }

    @Test
    fun anotherCodeWithoutAMessageStillEndsTheLoading() {
        vm.viewState.accept(LoadState.DISPLAY_LOADING)
        load(Observable.just(RootResponse(2001)))

        assertNull(vm.answer)
        assertEquals(LoadState.SUCCESS, vm.viewState.value)
    }

    @Test
    fun fieldErrorsShowTheGeneralMessage() {
        // The message expected is the single entry under error.general, not anything taken from
        // the 422 status.
        val body = """{"code":422,"error":{"general":["Account is locked"]}}""".toResponseBody()
        load(Observable.error(HttpException(Response.error<RootResponse>(422, body))))

        assertEquals(LoadState.SUCCESS, vm.viewState.value)
        assertEquals("Account is locked", vm.errorMessage.value)
    }

    @Test
    fun anUnreachableServerShowsNoInternet() {
        load(Observable.error(IOException("unreachable")))

        assertEquals(LoadState.NO_INTERNET, vm.viewState.value)
    }

    @Test
    fun laterPagesAreAppendedToTheFirstWhichStaysAsItCame() {
        val all = BehaviorRelay.create<ArrayList<String>>()
        val shown = BehaviorRelay.create<ArrayList<String>>()
        // Example: after [a, b] and then [c], shown holds [a, b, c] while all still holds only the
        // first page, [a, b].
        vm.page(arrayListOf("a", "b"), all, shown)
        vm.page(arrayListOf("c"), all, shown)

        assertEquals(listOf("a", "b", "c"), shown.value)
        assertEquals(listOf("a", "b"), all.value)
    }
}
