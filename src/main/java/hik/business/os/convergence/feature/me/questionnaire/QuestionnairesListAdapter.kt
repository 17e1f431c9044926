/*
 * Binds a list of QuestionnaireBean to rows that show each title. The constructor list is copied
 * into questionnaires. Callers may replace that field but must then notify the adapter themselves,
 * since the row count and binding both read it. Tapping a title hands the item to
 * onRecycleOnClickListener when one is set.
 */
package hik.business.os.convergence.feature.me.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.QuestionnaireBean

class QuestionnairesListAdapter(questionnaireList: List<QuestionnaireBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questionnaires: ArrayList<QuestionnaireBean> = ArrayList(questionnaireList)
    var onRecycleOnClickListener: OnRecycleOnClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.layout_questionnaires_item, parent, false)
        return CommonViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         // The cast holds because onCreateViewHolder only creates CommonViewHolder.
         val viewHolder = holder as CommonViewHolder
         val item = questionnaires[position]
         viewHolder.nameView.text = item.title
         // The listener is read at tap time, so one assigned after binding still gets taps. When
         // it is null, a tap does nothing.
         viewHolder.nameView.setOnClickListener { onRecycleOnClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int {
        return questionnaires.size
    }

    /** Told which questionnaire row was tapped. */
    fun interface OnRecycleOnClickListener {
        fun onItemClick(item: QuestionnaireBean)
    }

    inner class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         val nameView: TextView = view.findViewById(R.id.questionnaire_name)
    }
}
