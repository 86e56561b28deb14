/*
 * Builds the package list for the selected rank from the latest package info and publishes it to
 * the view. bindInput only stores rank key changes and package info updates in relays; a refresh
 * click is what runs buildPackageList, so the info must arrive before a refresh for a list to
 * appear. buildPackageList picks a rank by key, attaches provider icon lists to packages with
 * known game codes and emits a new list through the output relay.
 */
package account.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.model.GameCode
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.response.GetPackageInfoCover
import com.evneren.gdlottery.server.response.Package
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory

class PackageListViewModel(
    app: Application,
    private val screenName: String
) : BaseViewModel(app) {

    interface PackageListInput {
        fun getDisposeBag(): DisposeBag?
        fun refreshClicks(): Observable<Unit>
        fun rankKeyChanges(): Observable<String>
        fun packageInfoUpdates(): Observable<GetPackageInfoCover>
    }

    /**
     * EmptyOutputs has no members; createEmptyOutputs returns a new EmptyOutputsImpl on each call.
     */
    interface EmptyOutputs

    interface PackageListOutputs {
        fun getPackageList(): Observable<ArrayList<Package?>>
    }

    private val rankKeySubject = SubjectFactory.behaviorRelay<String?>()
    private val packageInfoSubject = SubjectFactory.behaviorRelay<GetPackageInfoCover?>()
    private val packageListSubject = SubjectFactory.behaviorRelay<ArrayList<Package?>>()

    override val requestTag: String get() = screenName

    fun createEmptyOutputs(): EmptyOutputs = EmptyOutputsImpl()

    class EmptyOutputsImpl : EmptyOutputs

    /**
     * Each icon getter builds a fresh list per call, so no two packages share one list object.
     */
    private fun getProviderIconsForH(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.p4_h_ac_135
        )
    }

    private fun getProviderIconsForGnl(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.p4_gnl_ac_56,
            R.drawable.p4_gnl_ac_122,
            R.drawable.p4_gnl_ac_155,
            R.drawable.p4_gnl_ac_227
        )
    }

    private fun getProviderIconsForMptsbkw(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.p4_mptsbkw_ac_60,
            R.drawable.p4_mptsbkw_ac_164,
            R.drawable.p4_mptsbkw_ac_255,
            R.drawable.p4_mptsbkw_ac_195,
            R.drawable.p4_mptsbkw_ac_199,
            R.drawable.p4_mptsbkw_ac_197,
            R.drawable.p4_mptsbkw_ac_213
        )
    }

    private fun getProviderIconsForE(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.p4_e_ac_113
        )
    }

    /**
     * Reads both relays' current values at call time, not as a stream, so later rank or info
     * changes take effect only on the next refresh.
     */
    private fun buildPackageList() {
        // Last rank whose key equals the selected one; the first rank when none does
        var matchedKeyIndex = 0
        packageInfoSubject.value?.rankList?.forEachIndexed { index, rank ->
            if (rank?.rankKey.equals(rankKeySubject.value)) {
                matchedKeyIndex = index
            }
        }

        // Packages are copied in order into a new list, and that list is emitted rather than the
        // rank's own list.
        arrayListOf<Package?>().also { packages ->
            (packageInfoSubject.value?.rankList
                ?.get(matchedKeyIndex)?.packageData as ArrayList<Package?>)
                .forEach {
                    // Packages whose id matches none of the four game codes keep whatever
                    // providerImageDrawableIdList they already had; every package, matched or not,
                    // is added.
                    when (it?.id) {
                        GameCode.MPTSBKW.code -> it.providerImageDrawableIdList =
                            getProviderIconsForMptsbkw()

                        GameCode.GNL.code -> it.providerImageDrawableIdList =
                            getProviderIconsForGnl()

                        GameCode.H.code -> it.providerImageDrawableIdList = getProviderIconsForH()
                        GameCode.E.code -> it.providerImageDrawableIdList = getProviderIconsForE()
                    }
                    packages.add(it)
                }
        }.also(packageListSubject::accept)
    }

    fun getPackageListOutputs(): PackageListOutputs {
        return object : PackageListOutputs {
            override fun getPackageList(): Observable<ArrayList<Package?>> = packageListSubject
        }
    }

    fun bindInput(input: PackageListInput) {
        input.getDisposeBag()?.also(disposeBag::accept)

        input.refreshClicks().subscribeOnMain {
            buildPackageList()
        }

        input.rankKeyChanges().subscribeOnMain {
            rankKeySubject.accept(it)
        }

        input.packageInfoUpdates().subscribeOnMain {
            packageInfoSubject.accept(it)
        }
    }
}
