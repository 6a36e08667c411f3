// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv.IndexableEntity), which no registry serves:
// an item of an IndexableLayout names the field it is indexed by and is told its pinyin.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the item is indexed and sorted by (e.g. a person's name). */
    String getFieldIndexBy();

    /** Given back the indexed text once the layout has read it. */
    void setFieldIndexBy(String indexField);

    /** Given the pinyin (upper-case ASCII letters) of the indexed text. */
    void setFieldPinyinIndexBy(String pinyin);
}
