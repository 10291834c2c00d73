package com.bratenor.readnote2.utils;

public class WidthUtils {
    /**
     * 全角半角转换
     */
    static final char HALF_TILDE = '~';//126;
    static final char HALF_BANG = '!';//33;
    static final char HALF_SPACE = ' ';//32;
    static final char FULL_TILDE = '～';//65374;
    static final char FULL_BANG = '！';//65281;
    static final char FULL_SPACE = '　';//12288;
    /**
     * The shift between fullwidth ！..～ and ASCII ! .. ~; for example, 'Ａ' (65313) becomes 'A'
     * (65).
     */
    static final int FULLWIDTH_OFFSET = FULL_BANG - HALF_BANG;//65248

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        // The ideographic space is outside the offset range, so it is mapped on its own. Null
        // input is returned as is.
        if (input == null) return input;
        StringBuilder sb = new StringBuilder(input.length());
        final char[] cs = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            if (cs[i] >= FULL_BANG && cs[i] <= FULL_TILDE) {
                sb.append((char) (cs[i] - FULLWIDTH_OFFSET));
            } else if (cs[i] == FULL_SPACE) {
                sb.append(HALF_SPACE);
            } else {
                sb.append(cs[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidthInPlace(String input) {

        // The same mapping as toHalfWidth with literal bounds. Null input is not accepted here.
        final char[] cs = (input).toCharArray();

        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == 12288) {
                cs[i] = (char) 32;

                continue;
            }
            if (cs[i] > 65280 && cs[i] < 65375) {
                cs[i] = (char) (cs[i] - 65248);
            }

        }
        return new String(cs);
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidth(String input) {
        if (input == null) return input;
        StringBuilder sb = new StringBuilder(input.length());
        final char[] cs = input.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == HALF_SPACE) {
                sb.append(FULL_SPACE);
            } else if ((cs[i] >= HALF_BANG && cs[i] <= '/') ||
                    (cs[i] >= ':' && cs[i] <= '@') ||
                    (cs[i] >= '[' && cs[i] <= '`') ||
                    (cs[i] >= '{' && cs[i] <= HALF_TILDE)) {
                sb.append((char) (cs[i] + FULLWIDTH_OFFSET));
            } else {
                sb.append(cs[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidthInPlace(String input) {

        final char[] cs = (input).toCharArray();

        for (int i = 0; i < cs.length; i++) {
            if (cs[i] == 32) {
                cs[i] = (char) 12288;

                continue;
            }
            // This widens every printable ASCII character from 33 to 126, including letters and
            // digits.
            if (cs[i] > 32 && cs[i] < 127) {
                cs[i] = (char) (cs[i] + 65248);
            }

        }
        return new String(cs);
    }

    /**
     * isFull true converts to half width. Text inside img tags is split out so the tag attributes
     * are left unchanged.
     */
    public static String toggleWidth(String content, boolean isFull) {
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        //图片去除切换
        if (content.contains("<img ")) {
            String[] imgCont = content.split("\\<img src=\".*?\" width=\".*?\" height=\".*?\" \\/>");
            for (int i = 0; i < imgCont.length; i++) {
                if (StringUtils.isEmpty(imgCont[i])) {
                    continue;
                }
                if (isFull) {
                    String logText = imgCont[i] + "---全角---" + WidthUtils.toHalfWidthInPlace(imgCont[i]);

                    // replace changes every occurrence of the segment in content, not just this
                    // one.
                    content = content.replace(imgCont[i], WidthUtils.toHalfWidthInPlace(imgCont[i]));
                } else {
                    String logText = imgCont[i] + "---半角---" + WidthUtils.toFullWidthInPlace(imgCont[i]);

                    content = content.replace(imgCont[i], WidthUtils.toFullWidthInPlace(imgCont[i]));
                }
            }
        } else {
            if (isFull) {
                content = WidthUtils.toHalfWidthInPlace(content);
            } else {
                content = WidthUtils.toFullWidthInPlace(content);

            }
        }

        return content;
    }
}
