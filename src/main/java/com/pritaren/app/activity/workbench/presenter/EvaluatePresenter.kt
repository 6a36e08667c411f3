/*
 * Carries a score submission from the IEvaluate view to EvaluateModel through doScore.
 * scoreSuccess and the loading and toast calls are passed back to the view unchanged.
 */
package com.pritaren.app.activity.workbench.presenter

import com.pritaren.app.activity.workbench.model.EvaluateModel
import com.pritaren.app.activity.workbench.view.IEvaluate
import com.pritaren.app.bean.ScoreRequestInfo

class EvaluatePresenter(viewInterface: IEvaluate) : IEvaluatePresenter {

    var viewInterface: IEvaluate = viewInterface
    var model = EvaluateModel(this)

    /**
     * A null info is forwarded as is; no checking happens here before the model sees it.
     */
    override fun doScore(info: ScoreRequestInfo?) {
        model.doScore(info)
    }

    override fun scoreSuccess() {
        viewInterface.scoreSuccess()
    }

    override fun showLoading() {
        viewInterface.showLoading()
    }

    override fun hideLoading() {
        viewInterface.hideLoading()
    }

    override fun showToast(message: String?) {
        viewInterface.showToast(message)
    }
}
