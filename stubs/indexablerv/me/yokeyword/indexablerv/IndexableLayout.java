// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableLayout), which no registry serves:
// a RecyclerView listing the adapter's items grouped under their index letter (first letter of the pinyin of
// getFieldIndexBy(), "#" for anything else), sorted A..Z then "#", with an index bar on the right; tapping a
// letter scrolls to its group and shows the letter in a centre overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    /** Sort within a letter group: 0 by the index letter only (given order kept), 1 by the whole pinyin. */
    private int compareMode = 0;

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private TextView overlay;
    private IndexableAdapter<?> adapter;
    private final RowAdapter rowAdapter = new RowAdapter();

    /** One row: a title (entity == null) or an item. */
    private static final class Row {
        final String index;
        final String pinyin;
        final IndexableEntity entity;

        Row(String index, String pinyin, IndexableEntity entity) {
            this.index = index;
            this.pinyin = pinyin;
            this.entity = entity;
        }
    }

    private final List<Row> rows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The letter tapped on the index bar shows in the middle of the layout. */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        overlay = new TextView(getContext());
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0x99000000);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(View.GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        rows.clear();
        List<? extends IndexableEntity> items = adapter == null ? null : adapter.getItems();
        List<Row> content = new ArrayList<>();
        if (items != null) {
            for (IndexableEntity entity : items) {
                if (entity == null) {
                    continue;
                }
                String field = entity.getFieldIndexBy();
                String pinyin = Pinyin.of(field);
                entity.setFieldIndexBy(field);
                entity.setFieldPinyinIndexBy(pinyin);
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
                content.add(new Row(index, pinyin, entity));
            }
        }
        // stable sort: "#" after the letters
        Collections.sort(content, (a, b) -> {
            int c = indexKey(a.index).compareTo(indexKey(b.index));
            if (c != 0 || compareMode != 1) {
                return c;
            }
            return a.pinyin.compareTo(b.pinyin);
        });
        List<String> letters = new ArrayList<>();
        String last = null;
        for (Row row : content) {
            if (!row.index.equals(last)) {
                rows.add(new Row(row.index, row.index, null));
                letters.add(row.index);
                last = row.index;
            }
            rows.add(row);
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar(letters);
    }

    private static String indexKey(String index) {
        return "#".equals(index) ? "{" : index;
    }

    private void buildIndexBar(List<String> letters) {
        indexBar.removeAllViews();
        for (String letter : letters) {
            TextView tv = new TextView(getContext());
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            tv.setPadding(pad, 0, pad, 0);
            // Only a tap on a letter scrolls here. Dragging a finger along the bar does nothing,
            // unlike the library's index bar, which follows the touch as it moves.
            tv.setOnClickListener(v -> scrollToIndex(letter));
            indexBar.addView(tv);
        }
    }

    private void scrollToIndex(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row.entity == null && row.index.equals(letter)) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                break;
            }
        }
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(View.VISIBLE);
            removeCallbacks(hideOverlay);
            postDelayed(hideOverlay, 500);
        }
    }

    private final Runnable hideOverlay = () -> {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    };

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.index);
            } else {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, row.entity);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }

    /** Chinese characters to upper-case pinyin letters through the platform's ICU (Han-Latin). */
    static final class Pinyin {
        private static Object transliterator;
        private static boolean tried;

        static String of(String text) {
            if (text == null) {
                return "";
            }
            String latin = text;
            try {
                if (!tried) {
                    tried = true;
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                if (transliterator != null) {
                    latin = ((android.icu.text.Transliterator) transliterator).transliterate(text);
                }
            } catch (RuntimeException | LinkageError e) {
                // If ICU's Han-Latin transliterator cannot be loaded, the text is kept as is, so
                // Chinese names fall under "#". The library converts them with its own bundled
                // pinyin converter instead.
                transliterator = null;
            }
            return latin.replace(" ", "").trim().toUpperCase(Locale.ROOT);
        }
    }
}
