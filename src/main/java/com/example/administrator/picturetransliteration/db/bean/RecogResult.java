/*
 * Holds one result's LineWordResult lines; the list starts null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.List;

public class RecogResult implements Serializable {
    public List<LineWordResult> line_word_result;
}
