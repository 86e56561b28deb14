/*
 * Maps two referral pages to string codes equal to their lowercase names.
 */
package app.model

enum class ReferralPage(val code: String) {
    REFERRAL_INFO("referral_info"),
    MY_REWARDS("my_rewards")
}
