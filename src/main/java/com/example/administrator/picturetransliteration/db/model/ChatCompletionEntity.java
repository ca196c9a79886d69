/*
 * Carries a single prompt string as a request body holder.
 */
package com.example.administrator.picturetransliteration.db.model;

public class ChatCompletionEntity {
    public String prompt;
}
