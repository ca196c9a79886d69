/*
 * Replaces the right-swipe layouts' default back action when one is set.
 */
package com.example.administrator.picturetransliteration.common.frame.view.back;

public interface ScrollRightBackListener {
    void onBack();
}
