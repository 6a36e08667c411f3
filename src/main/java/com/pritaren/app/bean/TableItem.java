/*
 * Holds one table cell's text, its size as a large or small cell, and its integer position, all
 * set only by the constructor and read back through getters, with no setters.
 */
package com.pritaren.app.bean;

public class TableItem {
    public enum CellType {
        LARGE_CELL, SMALL_CELL
    }

    private String text;
    private CellType cellType;
    private int position;

    public TableItem(String text, CellType cellType, int position) {
        this.text = text;
        this.cellType = cellType;
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public CellType getCellType() {
        return cellType;
    }

    public int getPosition() {
        return position;
    }
}
