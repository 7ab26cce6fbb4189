package com.ixnerel.videos.common.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into toneless pinyin, e.g. "向上" into "xiang shang", so that spoken
 * directions can be matched whatever characters the recogniser chose.
 */
public class ChineseUtils {

    private static final String TRANSLITERATION = "Han-Latin; Latin-ASCII; Lower";

    /**
     * Readings used where the system transliterator is not available (before Android 10): the
     * direction words and the characters a recogniser commonly hears for them.
     */
    private static final Map<Character, String> FALLBACK = new HashMap<>();

    static {
        put("shang", "上尚伤商赏裳墒");
        put("sang", "桑丧嗓");
        put("xia", "下夏吓虾侠霞峡狭瞎匣辖");
        put("sha", "沙杀傻啥纱砂鲨");
        put("sa", "萨撒洒飒");
        put("zuo", "左做作坐座昨佐");
        put("zhuo", "桌捉卓啄灼");
        put("you", "右又有友油由游幼佑优邮犹");
        put("xiang", "向像想象响");
        put("bian", "边变便遍");
        put("mian", "面");
    }

    private static void put(String pinyin, String characters) {
        for (int i = 0; i < characters.length(); i++) {
            FALLBACK.put(characters.charAt(i), pinyin);
        }
    }

    /**
     * The pinyin of the text in lower case, syllables separated by spaces; characters that are not
     * Chinese are kept as they are. Null gives "".
     */
    public static String chineseToPinYin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return android.icu.text.Transliterator.getInstance(TRANSLITERATION).transliterate(text);
            } catch (RuntimeException e) {
                // falls back to the table below
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = FALLBACK.get(c);
            if (pinyin == null) {
                sb.append(c);
            } else {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') {
                    sb.append(' ');
                }
                sb.append(pinyin).append(' ');
            }
        }
        return sb.toString().trim();
    }
}
