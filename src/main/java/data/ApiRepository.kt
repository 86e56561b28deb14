/*
 * Sends content requests to ContentApi: CMS data, blogs, promotions, package info and package
 * update, and the random number. Each one goes through tagged, so a failure is logged with the
 * caller's tag.
 */
package data

import app.api.ApiClient
import app.api.service.ContentApi
import com.evneren.gdlottery.server.body.UpdatePackageParam

/** Content: CMS data, blogs, promotions, packages and the lucky numbers. */
class ApiRepository {
    /**
     * A getter, so ApiClient.create runs on every access.
     */
    private val api get() = ApiClient.create(ContentApi::class.java)

    fun getCmsData(tag: String) = api.getCmsData().tagged(tag)

    fun getAllBlog(category: String?, tag: String) = api.getAllBlog(category).tagged(tag)

    fun getPromotions(tag: String) = api.getPromotion().tagged(tag)

    fun getPackageInfo(tag: String) = api.getPackage().tagged(tag)

    /**
     * param is nullable and is passed on unchanged.
     */
    fun updatePackage(param: UpdatePackageParam?, tag: String) = api.updatePackage(param).tagged(tag)

    fun getRandomNumber(tag: String) = api.getRandomNumber().tagged(tag)
}
