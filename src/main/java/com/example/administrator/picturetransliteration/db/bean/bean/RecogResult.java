/*
 * Wraps one recognition entry as a list of LineWordResult, each holding the parallel per-word
 * lists of one line.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

public class RecogResult implements Serializable {
//    "recog_result": [
//            {
//            "line_word_result": [

    public List<LineWordResult> line_word_result;
}
