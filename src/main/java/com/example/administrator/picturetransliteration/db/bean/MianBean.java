/*
 * Holds a status code, a channel code and the list of AbilityBean features; abilityList starts
 * empty, so callers can loop over it before it is filled.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.util.ArrayList;
import java.util.List;

public class MianBean {

    /**
     * status : 1
     * abilityList : [{"ability":"多图检索","power":0,"synopsis":"","id":5},{"ability":"拍照搜题","power":1,"synopsis":"","id":3},{"ability":"公式识别","power":1,"synopsis":"","id":4},{"ability":"进入题库","power":1,"synopsis":"","id":1},{"ability":"快速识图","power":1,"synopsis":"","id":2},{"ability":"扫一扫","power":1,"synopsis":"","id":6}]
     */

    public int status;
    public String channelCode;
    public List<AbilityBean> abilityList = new ArrayList<>();
}
