/*
 * Loads task templates, dictionary entries and users for a task-creation screen, and submits a new
 * task in two steps. Each request runs on the IO dispatcher, then switches to the main dispatcher
 * to pass its result to the presenter. The three loads pass only code 200 responses on and
 * otherwise make no callback. Committing creates a preview, then confirms it by its task number.
 * The loading indicator shown at commit stays up across both requests.
 */
package com.pritaren.app.activity.workbench.model

import com.pritaren.app.activity.workbench.presenter.ICreateTaskPresenter
import com.pritaren.app.bean.TaskTemplateInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateTaskModel(var presenter: ICreateTaskPresenter) : ICreateTaskModel {
    override fun getTaskTemplate() {
        CoroutineScope(Dispatchers.IO).launch {
            val rm = WorkbenchRepository().taskTemplate()
            CoroutineScope(Dispatchers.Main).launch {
                if (rm.code == 200){
                    presenter.taskTemplateResult(rm.data)
                }
            }
        }
    }

    override fun getDict(dict: List<String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val rm = WorkbenchRepository().dictData(dict)
            CoroutineScope(Dispatchers.Main).launch {
                if (rm.code == 200){
                    presenter.taskDictResult(rm.data)
                }
            }
        }
    }

    override fun getPerson() {
        CoroutineScope(Dispatchers.IO).launch {
            val rm = WorkbenchRepository().users()
            CoroutineScope(Dispatchers.Main).launch {
                if (rm.code == 200){
                    presenter.setPerson(rm.data)
                }
            }
        }
    }

    override fun doCommit(info: TaskTemplateInfo) {
        presenter.showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val rm = WorkbenchRepository().createPreview(info)
            CoroutineScope(Dispatchers.Main).launch {
                // A failed preview hides the loading indicator here, since doFinal, which
                // otherwise hides it, never runs.
                if (rm.code != 200){
                    presenter.hideLoading()
                    presenter.showToast(rm.msg)
                }else{
                    // Preview created: confirm it to finish the task creation
                    doFinal(rm.data?.taskNo)
                }
            }
        }
    }

    /**
     * Confirms the previewed task by its number, which is null if the preview response carried no
     * data.
     */
    fun doFinal(taskNo: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val rm = WorkbenchRepository().confirm(taskNo)
            CoroutineScope(Dispatchers.Main).launch {
                if (rm.code == 200){
                    presenter.finishActivity()
                }
                // The server message is shown and loading is hidden on success and failure alike;
                // only a 200 also closes the screen.
                presenter.showToast(rm.msg)
                presenter.hideLoading()
            }
        }
    }
}
