package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.holder.PoolViewHolder
import com.evneren.gdlottery.server.response.LotteryPool
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The pool keys of the provider keyboard. The loading state leaves only pools with a 3pm draw
 * selectable, the content state only pools without one (the holder reads both).
 */
class PoolListAdapter : BaseListAdapter<LotteryPool>() {
    private val loadingState = BehaviorSubject.createDefault(false)
    private val contentState = BehaviorSubject.createDefault(false)
    private val buttonsEnabledState = BehaviorSubject.createDefault(true)

    fun getLoadingState(): BehaviorSubject<Boolean> = loadingState

    fun getContentState(): BehaviorSubject<Boolean> = contentState

    fun getButtonsEnabledState(): BehaviorSubject<Boolean> = buttonsEnabledState

    fun setSelectedId(id: Long) = setSelectedPosition(id.toInt())

    fun getItemClick(): Observable<Int> = getClickEvents

    fun setPoolList(list: ArrayList<LotteryPool>?) = replaceItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PoolViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as PoolViewHolder).bind(getItem(position), this)
    }
}
