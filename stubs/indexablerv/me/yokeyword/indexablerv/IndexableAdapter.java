// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableAdapter), which no registry serves:
// holds the items of an IndexableLayout and makes / binds its title rows (index letters) and content rows.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    interface DataObserver {
        void onChanged();
    }

    private List<T> items;
    private DataObserver observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items to show; the layout groups them by index letter and sorts them. */
    public void setDatas(List<T> datas) {
        items = datas;
        if (observer != null) {
            observer.onChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    void setDataObserver(DataObserver observer) {
        this.observer = observer;
    }
}
