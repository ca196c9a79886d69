/*
 * Shows one question and its answer from a ProblemBean passed in by the caller; everything is
 * filled in once during onCreate, and the resume and result hooks add nothing.
 */
package com.example.administrator.picturetransliteration.ui.me.problem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.me.problem.entity.ProblemBean
import kotlinx.android.synthetic.main.activity_feck_back_detail.*

class FeckBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feck_back_detail)
        initToolBar()
        initRecyclerView()
    }

    private fun initToolBar() {
        setTitle("问题详情")
        // The caller must put a ProblemBean under "problemBean"; the non-null cast throws if the
        // extra is missing or of another type.
        val bean = intent.getSerializableExtra("problemBean") as ProblemBean
        tv_issue.setText("Q：" + bean.issue)
        // Joining with a string turns the parsed HTML into plain text, so tags are removed and no
        // styling survives.
        tv_answer.setText("A：" + Html.fromHtml(bean.answer))
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
    }

    private fun initRecyclerView() {

    }
}
