/*
 * Screen that lists point records page by page. Pull-to-refresh restarts at page 1, reaching the
 * end of the list asks for the next page, and one observer on the ViewModel's LiveData handles
 * every page's result. The page field tells that observer whether to replace the adapter's items
 * or append to them, so it must be set before each load.
 */
package com.velnetro.risense.mvvm.point

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.velnetro.risense.R
import com.velnetro.risense.common.base.BaseActivity
import com.velnetro.risense.common.coopertuils.StatusBarCompat
import com.velnetro.risense.common.utils.T
import com.velnetro.risense.databinding.AcPointRecordBinding
import com.velnetro.risense.view.recycleview.LoadNextListener

import app.frame.executor.ActivityExecutor

class PointsRecordActivity : BaseActivity<ActivityExecutor>() {

    private lateinit var binding: AcPointRecordBinding

    private lateinit var viewModel: PointRecordViewModel

    private var page = 1

    override fun setContent(bundle: Bundle?): Int {
        return R.layout.ac_point_record
    }


    override fun initExecutor(): ActivityExecutor? = null

    override fun init() {
        binding = AcPointRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.mainPaddingView)
        StatusBarCompat.translucentStatusBar(this, true, binding.paddingView)
        binding.backButton.setOnClickListener {
            finish()
        }
        // Resets paging and turns load-more back on. The returned LiveData is ignored because it
        // is the same instance already observed below.
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            binding.recycler.setLoadToEnd(false)
            viewModel.loadPointRecords(page)
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.setLoadNextListener(object : LoadNextListener {
            override fun onLoadStateChanged(loading: Boolean) {
            }

            // page is raised before the request so the observer treats the answer as an appended
            // page. The refresh spinner also serves as the loading indicator.
            override fun onLoadNext() {
                page++
                binding.swipeRefresh.isRefreshing = true
                viewModel.loadPointRecords(page)
            }
        })
        pointsRecordAdapter = PointsRecordAdapter(this)
        binding.recycler.adapter = pointsRecordAdapter
        // The listeners above read viewModel and the adapter only when they fire, so both are
        // assigned here before any refresh or scroll callback can run.
        viewModel = ViewModelProvider(this)[PointRecordViewModel::class.java]
        viewModel.loadPointRecords(page).observe(this) { res ->
            binding.swipeRefresh.isRefreshing = false
            binding.recycler.setLoadingState(false)
            // A null list, a non-zero code or a missing code all count as failure, since a null
            // code gives null, which is not 0. In that case the message is shown, loading more
            // stops, and only on the first page does the empty view replace the list.
            if (res == null || res.resList == null || (res.code?.toInt() != 0)) {
                T.show(res!!.msg)
                binding.recycler.setLoadToEnd(true)
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE  //显示空界面
                    binding.recycler.visibility = View.GONE
                }
                return@observe
            }
            //有数据
            if (page == 1) {
                if (res.resList.size == 0) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                }
                pointsRecordAdapter.replaceItems(res.resList)
            } else {
                pointsRecordAdapter.addItems(res.resList)
            }
            // Paging ends once the adapter holds at least total rows. For example, a total of 45
            // in pages of 20 ends after page 3, with 20, 40 and then 45 rows.
            if (pointsRecordAdapter.getItems().size >= res.total) {
                binding.recycler.setLoadToEnd(true)
            }
        }
    }

    private lateinit var pointsRecordAdapter: PointsRecordAdapter

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, PointsRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
