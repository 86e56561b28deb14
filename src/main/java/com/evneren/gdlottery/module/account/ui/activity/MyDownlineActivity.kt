/*
 * Shows a scrolling vertical list of ten generated usernames, "username 1" to "username 10". They
 * are built in memory and handed to a UsernameAdapterImpl; the list has no other data source.
 */
package com.evneren.gdlottery.module.account.ui.activity

import adapters.UsernameAdapterImpl
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseListAdapter
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import app.ui.binding.MyDownlineBinding

class MyDownlineActivity : BaseActivity() {

    private lateinit var binding: MyDownlineBinding

    /**
     * Declared nullable but started as an empty list, so the safe calls below always run.
     */
    private var usernames: ArrayList<String>? = ArrayList()

    override fun getScreenTitle(): String = getString(R.string.my_downline)

    private fun initList() {
        binding = MyDownlineBinding.inflate(layoutInflater)

        // dummy username
        for (i in 1 .. 10) {
            usernames?.add("username $i")
        }

        val usernameAdapter: BaseListAdapter<String> = UsernameAdapterImpl()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyDownlineActivity.getContext())
            setHasFixedSize(true)
            adapter = usernameAdapter
        }

        // Items are supplied after the adapter is attached to the RecyclerView, and the binding is
        // set as the content view last.
        usernameAdapter.replaceItems(usernames)

        setContentBinding(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initList is called only here; a second call would append another ten names to the same
        // list.
        initList()
    }

    override fun showBackButton(): Boolean = true
}
