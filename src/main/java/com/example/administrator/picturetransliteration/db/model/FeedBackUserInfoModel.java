/*
 * Groups a feedback user bean and an order bean, both built with the instance, so a fresh model
 * holds neither as null.
 */
package com.example.administrator.picturetransliteration.db.model;

import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedBackOrderBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedBackUserBean;

public class FeedBackUserInfoModel {

    public FeedBackUserBean user = new FeedBackUserBean();
    public FeedBackOrderBean order = new FeedBackOrderBean();
}
