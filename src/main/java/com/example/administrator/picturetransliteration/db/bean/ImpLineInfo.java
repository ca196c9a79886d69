/*
 * Holds one text line's bounding rectangle together with its integer score and rejection values.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class ImpLineInfo implements Serializable {
    public ImpLineRect imp_line_rect;
    public int strict_score;
    public int total_score;
    public int rec_rejection;
}
