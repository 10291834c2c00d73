/*
 * Small text helpers for display and search: number formatting, emptiness checks, keyword
 * splitting and highlighting, rich-text stripping, ISBN checks and author formatting.
 * splitKeywords makes the list that highlightKeywords wraps in font tags.
 */
package com.bratenor.readnote2.utils;

/**
 * Text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** At most two decimals, no trailing zeros: 8.5 gives "8.5", 12.0 gives "12". */
    public static String formatNumber(double value) {
        // US symbols keep the decimal point a dot in every locale; 3.14159 gives "3.14".
        return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
    }

    /** The same form as {@link #formatNumber(double)}, for percentages and page values. */
    public static String formatDecimal(double value) {
        return formatNumber(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String join(java.util.List<String> parts, String separator) {
        return parts == null ? "" : String.join(separator, parts);
    }

    /** The keywords of a search text: its words split at white space. */
    public static java.util.List<String> splitKeywords(String text) {
        java.util.List<String> keywords = new java.util.ArrayList<>();
        if (text != null) {
            // Trimming first stops a leading space from making an empty first word; "  war  peace
            // " gives [war, peace], and an empty text gives an empty list.
            for (String word : text.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    keywords.add(word);
                }
            }
        }
        return keywords;
    }

    /** Appends text to buffer with each keyword wrapped in a coloured font tag, for Html.fromHtml. */
    public static StringBuffer highlightKeywords(String text, java.util.List<String> keywords, StringBuffer buffer) {
        if (text == null) {
            return buffer;
        }
        StringBuilder alternatives = new StringBuilder();
        for (String keyword : keywords) {
            if (!isEmpty(keyword)) {
                // Each keyword is quoted so characters such as . or ( match literally; empty
                // keywords are skipped.
                alternatives.append(alternatives.length() == 0 ? "" : "|").append(java.util.regex.Pattern.quote(keyword));
            }
        }
        if (alternatives.length() == 0) {
            return buffer.append(text);
        }
        // At each position the alternatives are tried in list order, so with keywords book then
        // bookmark, "Bookmark" highlights only "Book"; the matched text keeps its own case.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(alternatives.toString(), java.util.regex.Pattern.CASE_INSENSITIVE).matcher(text);
        while (m.find()) {
            // quoteReplacement stops a $ or \ in the matched text from being read as a group
            // reference.
            m.appendReplacement(buffer, java.util.regex.Matcher.quoteReplacement("<font color='#148E8E'>" + m.group() + "</font>"));
        }
        m.appendTail(buffer);
        return buffer;
    }

    public static StringBuffer highlightKeyword(String text, java.util.List<String> keywords, StringBuffer buffer) {
        return highlightKeywords(text, keywords, buffer);
    }

    /** Drops the image and block tags a rich-text note carries, keeping its text. */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // Example: "<div>a</div><div>b<br/>c</div>" gives "\na\n\nb\nc\n"; other tags stay in
        // place.
        return html.replaceAll("(?i)<img[^>]*>", "").replaceAll("(?i)</?div[^>]*>|<br\\s*/?>", "\n");
    }

    /** A percentage with at most one decimal, e.g. 12.5 or 40. */
    public static String formatPercent(double value) {
        // Uses the default locale, so the decimal separator can be a comma.
        return new java.text.DecimalFormat("0.#").format(value);
    }

    /** A progress value with one decimal, e.g. 15.0. */
    public static String formatProgress(double value) {
        return new java.text.DecimalFormat("0.0").format(value);
    }

    public static int getScreenHeight(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Rounds to the nearest whole number. */
    public static int roundToInt(double value) {
        // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    /** True for a valid ISBN-10 (last digit may be X) or ISBN-13, by its check digit. */
    public static boolean isIsbn(String text) {
        if (text == null) {
            return false;
        }
        // Hyphens are removed and letters upper-cased, so 0-306-40615-x is accepted; only the ends
        // are trimmed, so inner spaces still fail.
        String s = text.replace("-", "").trim().toUpperCase(java.util.Locale.US);
        if (s.matches("\\d{9}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 10; i++) {
                // Weights run from 10 down to 1: 0306406152 sums to 132, a multiple of 11, so it
                // is valid.
                sum += (s.charAt(i) == 'X' ? 10 : s.charAt(i) - '0') * (10 - i);
            }
            return sum % 11 == 0;
        }
        if (s.matches("\\d{13}")) {
            int sum = 0;
            for (int i = 0; i < 13; i++) {
                // Weights alternate 1 and 3: 9780306406157 sums to 100, so it is valid.
                sum += (s.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
            }
            return sum % 10 == 0;
        }
        return false;
    }

    /** An author list for display: the names the backend joins with commas or brackets, split by " / ". */
    public static String formatAuthor(String author) {
        if (isEmpty(author)) {
            return "";
        }
        // Brackets and double quotes are removed first, then each comma with its spaces becomes "
        // / ": ["A", "B"] gives A / B.
        return author.replaceAll("[\\[\\]\"]", "").replaceAll("\\s*[,，、]\\s*", " / ").trim();
    }
}
