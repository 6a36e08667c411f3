/*
 * Builds the rows of a letter-indexed person picker. Index headers show their title string, and
 * each person row shows a ChoicePersonInfo with a one-letter avatar, name, optional position,
 * department and a selected or unselected icon. Tapping a row flips the entity's own choice flag,
 * redraws the icon and then tells the optional listener. When types is 4 and the hosting context
 * is a PickPersonActivity whose data map already has an entry, the adapter refuses a new selection
 * with a toast saying only one executor may be picked, but it still lets a person be deselected.
 */
package com.pritaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaren.app.R;
import com.pritaren.app.activity.workbench.view.PickPersonActivity;
import com.pritaren.app.bean.ChoicePersonInfo;
import com.pritaren.app.utils.StringUtils;
import com.pritaren.app.utils.ToastUtils;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<ChoicePersonInfo> {

    /**
     * Mode value given by the caller; in this adapter only the value 4 changes behaviour, turning
     * on the single-selection check in the click handler.
     */
    public int types;

    public LayoutInflater mInflater;
    public Context context;
    public interface OnRowItemClickListener {
        void OnRowItemClick(ChoicePersonInfo entity);
    }

    public void setOnRowItemClickListener(OnRowItemClickListener onRowItemClickListener) {
        this.onRowItemClickListener = onRowItemClickListener;
    }

    /**
     * Optional; while it is null, a tap only toggles the flag and the icon.
     */
    public OnRowItemClickListener onRowItemClickListener;


    /**
     * The context supplies the inflater and is also checked against PickPersonActivity on each
     * tap, so a different context turns off the single-pick limit even when types is 4.
     */
    public ContactAdapter(Context context, int types) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.types = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);

        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ChoicePersonInfo entity) {
        ContentVH contentVH = (ContentVH) holder;
        // The avatar is the first character of codeName, for example "Wang" gives "W"; a null or
        // empty name gives an empty avatar, because substring(0, 1) would throw on an empty
        // string.
        contentVH.tv_avatar.setText(StringUtils.Companion.isNullOrEmpty(entity.getCodeName()) ? "" : entity.getCodeName().substring(0, 1));
        contentVH.tvName.setText(entity.getCodeName());
        // Both branches set visibility because holders are recycled; without the VISIBLE call, a
        // row hidden for one person would stay hidden for the next person who has a position.
        if (StringUtils.isNullOrEmpty(entity.getPositionName())) {
            contentVH.tv_job.setVisibility(View.GONE);
        } else {
            contentVH.tv_job.setVisibility(View.VISIBLE);
            contentVH.tv_job.setText(entity.getPositionName());
        }
        contentVH.tv_department.setText(entity.getPname());
        // The icon is set on every bind from the entity's flag, since a recycled holder still
        // shows the previous row's icon.
        contentVH.tv_choice.setImageResource(entity.getChoice() ? R.mipmap.person_sel_icon : R.mipmap.person_icon);
        contentVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit applies only when an unselected person is being selected; a tap on
                // someone already chosen falls through and deselects them.
                if (!entity.getChoice()) {
                    if (types == 4) {
                        if (context instanceof PickPersonActivity){
                            if (((PickPersonActivity) context).getDataMap().size() > 0) {
                                ToastUtils.Companion.showToast(context, "执行人员只能选一个");
                                return;
                            }
                        }
                    }
                }
                // The flag is stored on the entity itself, so a rebind after scrolling shows the
                // same state; the icon is updated here directly instead of through a rebind.
                entity.setChoice(!entity.getChoice());
                contentVH.tv_choice.setImageResource(entity.getChoice() ? R.mipmap.person_sel_icon : R.mipmap.person_icon);
                // The listener runs after the toggle, so it receives the entity with its new
                // choice state.
                if (onRowItemClickListener != null) {
                    onRowItemClickListener.OnRowItemClick(entity);
                }
            }
        });
    }

    /**
     * Holds the person row's views, looked up once when the holder is created so that binding does
     * not repeat findViewById.
     */
    public class ContentVH extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tv_avatar;
        public TextView tv_job;
        public TextView tv_department;
        public ImageView tv_choice;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(www.pritaren.cdapp.R.id.tv_name);
            tv_avatar = itemView.findViewById(www.pritaren.cdapp.R.id.tv_avatar);
            tv_job = itemView.findViewById(www.pritaren.cdapp.R.id.tv_job);
            tv_department = itemView.findViewById(www.pritaren.cdapp.R.id.tv_department);
            tv_choice = itemView.findViewById(www.pritaren.cdapp.R.id.tv_choice);

        }
    }

    /**
     * Holds the text view of an index header row.
     */
    public class IndexVH extends RecyclerView.ViewHolder {
        public TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(www.pritaren.cdapp.R.id.tv_index);
        }
    }
}
