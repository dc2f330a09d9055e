/*
 * Rejects typed or pasted text that contains any character outside an allowed set and shows a
 * toast instead; SubmitFeedbackFragment installs it on its feedback field.
 */
package com.pelrorex.redpacket.view.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.frame.common.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class IllegalCharacterFilter implements InputFilter {
    final SubmitFeedbackFragment feedbackFragment;
    //正则表达式  （特殊字符判定）
    Pattern illegalPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
    IllegalCharacterFilter(SubmitFeedbackFragment feedbackFragment){
        this.feedbackFragment = feedbackFragment;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {   //返回null表示接收输入的字符,返回空字符串表示不接收输入的字符
        // find() scans the whole source for a single character outside the allowed letters,
        // digits, CJK ideographs and listed punctuation, so one such character drops the entire
        // insertion: pasting "hi😀" inserts nothing, not "hi".
        Matcher matcher = illegalPattern.matcher(source);
        if (matcher.find()){
            ToastUtils.showShortToast("非法字符！");
            return "";
        }
        return null;
    }

}
