package com.example.administrator.picturetransliteration.common.frame.retrofit.entity;

import java.util.List;

/**
 * One page of rows plus the total row count on the server.
 */
public class PageEntity<T> {

    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
