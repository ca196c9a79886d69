/*
 * Holds one matched question: its id, a double score, and string fields for the content, subject,
 * answer, analysis, knowledge and summary answer.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class QuestionsBean implements Serializable {
    public String id;
    public double score;
    /**
     * content : 于数1，2，4，7，8，12，…，类比猜想数列13，18，24，31，41，（）的各项规律得出的第6项。41+(12+1)=54
     * subject : 数资
     * answer : 妙算
     * analysis : 于数1，2，4，7，8，12，…，类比猜想数列13，18，24，31，41，（）的各项规律得出的第6项。41+(12+1)=54
     * knowledge : \??????\??????
     * summaryAnswer : 1@%10
     */

    public String content;
    public String subject;
    public String answer;
    public String analysis;
    public String knowledge;
    public String summaryAnswer;
}
