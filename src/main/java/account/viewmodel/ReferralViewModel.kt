/*
 * Extends BaseViewModel, reports screenName as its request tag, and declares a behavior relay that
 * holds a list of ReferralModel values.
 */
package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.module.account.model.ReferralModel
import notify.SubjectFactory
import java.util.ArrayList

class ReferralViewModel(
    application: Application,
    private val screenName: String,
) : BaseViewModel(application) {
    override val requestTag: String get() = screenName

    private val referralList = SubjectFactory.behaviorRelay<ArrayList<ReferralModel>>()
}
