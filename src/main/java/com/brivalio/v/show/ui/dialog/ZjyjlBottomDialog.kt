/*
 * A bottom sheet that shows pass-card task progress. A view model publishes a data bean and toast
 * messages; onCreate binds the views, sets up the task list and registers observers, and bindData
 * copies each bean into the list adapter and text views. Pressing the action button hands the
 * dialog to the caller's callback, and dismissing resets the view model.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.garrilix.common.bean.drama.DramaPassRenWuBean
import com.lxj.xpopup.core.BottomPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.ZjyjlBottomDialogAdapter
import com.brivalio.v.show.viewmodel.ZjyjlBottomDialogViewModel

class ZjyjlBottomDialog(context: Context, var toDoneCallback:(dialog: ZjyjlBottomDialog)->Unit) : BottomPopupView(context), View.OnClickListener {

    /**
     * Created lazily on first access from observeData. It lives as long as this popup object, so
     * onDismiss resets it before any later showing.
     */
    val viewModel by lazy { ZjyjlBottomDialogViewModel() }
    lateinit var tvPassDesc: TextView
    lateinit var rvTask:RecyclerView
    lateinit var adapter:ZjyjlBottomDialogAdapter

    lateinit var tvBottomTip:TextView
    lateinit var tvGet:TextView
    lateinit var tvUsed:TextView
    lateinit var tvSurplus:TextView
    lateinit var btnToDone:Button

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_zjyjl_bottom
    }

    override fun onCreate() {
        super.onCreate()
        tvPassDesc = findViewById(R.id.tv_pass_desc)
        tvGet = findViewById(R.id.tvGet)
        tvUsed = findViewById(R.id.tvUsed)
        tvSurplus = findViewById(R.id.tvSurplus)
        rvTask = findViewById(R.id.rv_task)
        tvBottomTip = findViewById(R.id.tv_bottom_tip)
        btnToDone = findViewById(R.id.btn_to_done)
        btnToDone.setOnClickListener(this)
        // The adapter must exist before the observers are registered, because passData may deliver
        // a value it already holds right away, and bindData uses the adapter.
        initRecyclerView()
        observeData()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismiss, since the same dialog instance and its model can be shown again.
        viewModel.reset()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_to_done->{
                toDoneCallback(this)
            }
        }
    }

    private fun observeData(){
        // The popup is the lifecycle owner, so updates arrive only while its lifecycle is active.
        viewModel.passData.observe(this){
            bindData(it)
        }
        viewModel.toastData.observe(this){
            showToast(it)
        }
    }

    private fun initRecyclerView(){
        rvTask.layoutManager = LinearLayoutManager(context)
        adapter = ZjyjlBottomDialogAdapter(context)
        rvTask.adapter = adapter
    }

    private fun bindData(bean: DramaPassRenWuBean){
        adapter.setData(bean.task_list)
        tvPassDesc.text = bean.explain_text
        // The counts go through toString because TextView.setText with an Int would be taken as a
        // string resource id.
        tvGet.text = bean.win_pass_num.toString()
        tvUsed.text = bean.use_pass_num.toString()
        tvSurplus.text = bean.residue_pass_num.toString()
        tvBottomTip.text = bean.explain_text_two
    }

    private fun showToast(s:String){
        ToastUtils.showShort(s)
    }
}
