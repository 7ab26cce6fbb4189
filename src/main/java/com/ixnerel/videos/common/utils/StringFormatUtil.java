package com.ixnerel.videos.common.utils;

/**
 * Builds HTML snippets for {@code Html.fromHtml}.
 */
public class StringFormatUtil {

    /**
     * The text in the given color, e.g. ("8钻石", "#FF5500") gives
     * {@code <font color='#FF5500'>8钻石</font>}. The text is HTML-escaped.
     */
    public static String formatContent(String content, String color) {
        return "<font color='" + color + "'>" + escape(content) + "</font>";
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
