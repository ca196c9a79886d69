package com.example.administrator.picturetransliteration.common.listener;

import java.util.Calendar;

/**
 * 日历选择
 */
public interface DialogCalendarListener {
    /**
     * 日历返回
     *
     * @param selectCalendar
     */
    void sure(Calendar selectCalendar);
}
