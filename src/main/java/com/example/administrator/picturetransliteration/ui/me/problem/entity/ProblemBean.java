/*
 * A serializable problem entry. FeckBackListAdapter renders only its issue field, which it parses
 * as HTML.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

import java.io.Serializable;

public class ProblemBean implements Serializable {

    public long commonId;//ID

    public String issue;//标题

    public String answer;//内容

    public int appId;//所属app
}
