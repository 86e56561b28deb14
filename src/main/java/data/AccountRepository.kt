/*
 * Sends profile, referral and commission requests to ReferralApi, one call per method. Each
 * returned Observable passes through tagged, so a failure is logged under the caller's tag before
 * it reaches subscribers.
 */
package data

import app.api.ApiClient
import app.api.service.ReferralApi
import com.evneren.gdlottery.server.body.ReferralCustomNameParam
import com.evneren.gdlottery.server.body.UpdateProfileParam

/** Profile, referral link, downline and bonus commission. */
class AccountRepository {
    /**
     * A getter, so ApiClient.create runs each time this is used rather than once per repository.
     */
    private val api get() = ApiClient.create(ReferralApi::class.java)

    fun getProfile(tag: String) = api.getProfile().tagged(tag)

    fun updateProfile(param: UpdateProfileParam, tag: String) = api.updateProfile(param).tagged(tag)

    fun getReferral(tag: String) = api.getReferral().tagged(tag)

    fun referralCustomName(param: ReferralCustomNameParam, requestTag: String) =
        api.updateReferralCustomName(param).tagged(requestTag)

    fun getReferralUsers(page: Int?, pageSize: Int?, tag: String) = api.getReferralUserList(page, pageSize).tagged(tag)

    fun getBonusCommissions(page: Int?, pageSize: Int?, tag: String) =
        api.getAffiliateCommission(page, pageSize).tagged(tag)
}
