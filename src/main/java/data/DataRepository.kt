package data

import app.api.ApiClient
import app.api.service.HomeApi

/** The home screen's content: home data, drawer navigation and partnership. */
class DataRepository {
    private val api get() = ApiClient.create(HomeApi::class.java)

    fun getHome(tag: String) = api.getHome().tagged(tag)

    fun getDrawerNav(tag: String) = api.getDrawerNavData().tagged(tag)

    fun getPartnership(tag: String) = api.getPartnershipData().tagged(tag)
}
