/*
 * Lists the languages from the session's master data and saves the one the user picks. A load
 * event publishes the current list on the languages relay. A selection event maps a list position
 * to a language id, stores that id in the session and then emits languageSelectedEvent.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.model.LanguageId
import com.evneren.gdlottery.server.response.Language
import app.event.SessionManager
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

class LanguageViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val screenName: String
) : BaseViewModel(application) {

    private val languages = SubjectFactory.behaviorRelay<ArrayList<Language>>()
    private val languageSelectedEvent = SubjectFactory.publishRelay<Unit>()

    interface LanguageSelectedOutput {
        val languageSelectedEvent: Observable<Unit>
    }

    interface LanguagesOutput {
        val languagesFlow: Observable<ArrayList<Language>>
    }

    interface LanguageInput {
        val disposeBag: DisposeBag?
        val loadEvent: Observable<Unit>
        val languageSelection: Observable<Int>
    }

    fun bindInput(input: LanguageInput) {
        // The input's bag is optional; without one nothing is passed to the base disposeBag.
        input.disposeBag?.let(disposeBag::accept)
        subscribeOnMain(input.loadEvent, ::loadLanguages)
        subscribeOnMain(input.languageSelection, ::onLanguageSelected)
    }

    fun getLanguageSelectedOutput() = object : LanguageSelectedOutput {
        override val languageSelectedEvent: Observable<Unit>
            get() = this@LanguageViewModel.languageSelectedEvent
    }

    override val requestTag: String get() {
        return screenName
    }

    fun getLanguagesOutput() = object : LanguagesOutput {
        override val languagesFlow: Observable<ArrayList<Language>>
            get() = this@LanguageViewModel.languages
    }

    private fun loadLanguages(unit: Unit) {
        // If the master data or its language list is missing, nothing is emitted and any
        // previously loaded list stays current.
        sessionManager.getMasterData()?.language?.let { languagesList ->
            languages.accept(languagesList)
        }
    }

    private fun onLanguageSelected(position: Int) {
        // The position indexes the last loaded list; a missing list or an out-of-range position,
        // such as 5 in a three-item list, selects the English code.
        val selectedLanguageId = languages.value?.getOrNull(position)?.id
            ?: LanguageId.LANGUAGE_ENGLISH.code
        sessionManager.setLanguageId(selectedLanguageId)
        languageSelectedEvent.accept(Unit)
    }
}
