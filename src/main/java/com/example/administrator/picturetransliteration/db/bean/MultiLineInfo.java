/*
 * Wraps the list of ImpLineInfo rows; the list starts null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.List;

public class MultiLineInfo implements Serializable {
    public List<ImpLineInfo> imp_line_info;
}
