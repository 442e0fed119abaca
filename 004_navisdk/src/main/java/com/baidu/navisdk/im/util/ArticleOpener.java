/*
 * Static helpers only. containsEmoji walks the text by code point, getCharCount weighs each UTF-16
 * unit, and the two open methods start ACTION_VIEW intents from an Activity.
 */
package com.baidu.navisdk.im.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the articles and commands that chat messages link to, and the text rules of the chat's
 * input: emoji detection and the character count in which ASCII counts as half.
 */
public class ArticleOpener {

    /** Whether the text holds an emoji: pictographs, symbols, dingbats, flags, joiners, keycaps. */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Advancing by charCount steps over both halves of a surrogate pair; stepping by one would
        // test a lone low surrogate.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // pictographs, emoticons, transport, flags
                || (cp >= 0x2600 && cp <= 0x27BF)   // miscellaneous symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)   // watch, hourglass and other technical
                || (cp >= 0x2B05 && cp <= 0x2B55)   // arrows, squares, star, circle
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }

    /**
     * Characters 1 to 126 count as half, any other as one; a trailing half rounds up, so text
     * over a limit by half a character is over it.
     */
    public static int getCharCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Counts by char, not code point, so an emoji outside the Basic Multilingual Plane is
            // two chars and counts as two. Char 0 counts as a whole character.
            halves += (c > 0 && c < 127) ? 1 : 2;
        }
        // E.g. "ab" is 2 halves, giving 1; "abc" is 3 halves, giving (3 + 1) / 2 = 2; "a中" is also
        // 3 halves, giving 2.
        return (halves + 1) / 2;
    }

    /** Opens a command uri with whatever handles it. */
    public static void open(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no app handles the uri.
        activity.startActivity(intent);
    }

    /** Opens an article url in the browser, in a new task when newTask is set. */
    public static void open(Activity activity, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            // Lets the article open in its own task rather than on top of this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
