/*
 * Extends EditText with optional input filtering and a length limit, and draws a "current/max"
 * counter in one corner. One TextWatcher, added in initAttributes, does all the work:
 * beforeTextChanged saves the old text, onTextChanged puts it back when the inserted text contains
 * emoji or only spaces and that kind of input is turned off, and afterTextChanged recounts the
 * length, cuts overlong text and asks for a redraw. The ignoreChange flag makes the watcher skip
 * the change caused by its own restore. onDraw then uses the measure helpers to place the counter
 * text.
 */
package com.baidu.navisdk.im.ui.material.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.im.util.ArticleOpener;

public class CountDownEditText extends EditText {
    private Paint maxPaint, curPaint; //画笔
    /**
     * maxLength -100 means no limit. Any other value, including 0, turns on truncation and the
     * counter.
     */
    private int maxLength, currentLength; //最大字符数与当前字符数
    private boolean emojiEnabled = false;
    private boolean spaceEnabled = true;
    private boolean limitVisible = true;


    private float maxTextSize;      //最大限制字符串字体大小
    private int maxTextColor;       //最大限制字符串字体颜色

    private float curTextSize;  //当前计数器字符串字体大小
    private int curTextColor;   //当前计数器字符串字体颜色

    //计数器位置,0:计数器绘制在文本框右上角, 1:计数器绘制在文本框右下角(默认),如1/60
    private int limitStyle;
    /**
     * Text from just before the latest change, saved only while emoji or spaces are filtered.
     */
    private String lastText;
    /**
     * Set right before the restoring setText, and cleared by the first onTextChanged that sees it,
     * so the restore is not checked again.
     */
    private boolean ignoreChange = false;
    private Toast limitToast = null;

    public CountDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CountDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        maxPaint = new Paint();
        curPaint = new Paint();
        //默认值
        maxLength = -100;
        currentLength = 0;
        //获得自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownEditText);
        if (array != null) {
            maxLength = array.getInt(R.styleable.CountDownEditText_limitTextLength, maxLength);
            limitVisible = array.getBoolean(R.styleable.CountDownEditText_limitTextVisible, true);
            emojiEnabled = array.getBoolean(R.styleable.CountDownEditText_emojiEnable, false);
            spaceEnabled = array.getBoolean(R.styleable.CountDownEditText_spaceEnable, true);
            // The fallback 15 is used as raw pixels, because getDimension returns the default
            // without converting it.
            maxTextSize = array.getDimension(R.styleable.CountDownEditText_maxTextSize, 15);
            maxTextColor = array.getColor(R.styleable.CountDownEditText_maxTextColor, Color.GRAY);
            curTextSize = array.getDimension(R.styleable.CountDownEditText_curTextSize, 15);
            curTextColor = array.getColor(R.styleable.CountDownEditText_curTextColor, Color.GRAY);
            // Without the attribute the counter goes in the bottom-right corner.
            limitStyle = array.getInt(R.styleable.CountDownEditText_limitStyle, 1);
            array.recycle();
        }
        maxPaint.setTextSize(maxTextSize);
        maxPaint.setColor(maxTextColor);
        curPaint.setTextSize(curTextSize);
        curPaint.setColor(curTextColor);
        //设置EditText文字变化的监听
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved only when some filter is on and the change is not the watcher's own
                // restore.
                if ((!emojiEnabled || !spaceEnabled) && !ignoreChange) {
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With both kinds of input allowed there is nothing to check.
                if (emojiEnabled && spaceEnabled) {
                    return;
                }
                if (ignoreChange) {
                    ignoreChange = false;
                    return;
                }
                // Only the inserted range is checked. Typing "a" at the end of "hi" gives start 2
                // and count 1, so currText is "a".
                String currText = s.subSequence(start, start + count).toString();
                boolean hasEmote = false;
                boolean isBlankSpace = false;
                if (!emojiEnabled) {
                    hasEmote = ArticleOpener.containsEmoji(currText);
                }
                if (!spaceEnabled && !TextUtils.isEmpty(currText)) {
                    // Only the ' ' character is stripped, so "  " counts as blank while "a " and a
                    // tab do not.
                    isBlankSpace = TextUtils.isEmpty(currText.replaceAll(" ", ""));
                }
                if (hasEmote || isBlankSpace) {
                    ignoreChange = true;
                    // Restores the saved text and puts the caret at its end; the flag set just
                    // before makes the resulting onTextChanged return early.
                    setText(lastText);
                    setSelection(lastText.length());
                    // Only the emoji case shows a toast; a rejected blank insertion is restored
                    // silently.
                    if (!emojiEnabled && hasEmote) {
                        if (limitToast == null) {
                            Toast.makeText(getContext(), R.string.bd_im_group_count_down_edittext_disable_emoji_tip, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), R.string.bd_im_group_count_down_edittext_disable_emoji_tip, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxLength != -100) {
                    // The count comes from ArticleOpener.getCharCount, and the cut point from
                    // countFittingChars.
                    currentLength = ArticleOpener.getCharCount(CountDownEditText.this.getText().toString());
                    if (currentLength > maxLength) {
                        String content = s.toString();
                        content = content.substring(0, countFittingChars(content, maxLength));
                        // Calling setText here runs this watcher again on the shortened text.
                        setText(content);
                        setSelection(content.length());
                    }
                }
                // Redraws so onDraw shows the new count even when nothing was cut.
                invalidate();
            }
        });
    }


    // ASCII 字符计 0.5, 其他字符计 1, 返回不超过限制的字符个数
    public int countFittingChars(String text, int limit) {
        // Example: for "abc中" with limit 1, a, b and c bring the count to 0.5, 1.0 and 1.5; the
        // third pass goes over the limit, so the result is 2. A limit at or above the string
        // length returns the whole length, since no char weighs more than 1.
        if ((TextUtils.isEmpty(text)) || (limit == 0)) {
            return 0;
        }
        if (limit >= text.length()) {
            return text.length();
        }
        float count = 0;
        int i = 0;
        char[] chars = text.toCharArray();
        int length = chars.length;
        int k = 0;
        while (k < length) {
            char c = chars[k];
            // Only codes 1 to 126 count as half a character; 0, 127 and every non-ASCII char count
            // as 1, and each half of a surrogate pair counts separately.
            if ((c > 0) && (c < 127)){
                count += 0.5f;
            } else {
                count += 1;
            }
            // The char that goes over the limit is not counted, while a total exactly equal to the
            // limit is kept.
            if (count > limit) {
                break;
            }
            k++;
            i++;
        }
        return i;
    }

    /**
     * Returns the x where the current count starts, so the count followed by the "/max" text ends
     * at the right padding edge. Example: width 300, scrollX 0, right padding 10 and 40 px of text
     * give 250.
     */
    protected float measureCounterX(String currText, String limitText) {
        int length;
        float[] widths;
        float textWidth = 0;
        length = 0;
        if (!TextUtils.isEmpty(currText)) {
            length = currText.length();
        }
        widths = new float[length];
        // Measured with curPaint, while the limit text below uses maxPaint, since the two parts
        // can differ in size.
        curPaint.getTextWidths(currText, widths);

        for (int j = 0; j < length; ++j) {
            textWidth += widths[j];
        }
        length = 0;
        if (!TextUtils.isEmpty(limitText)) {
            length = limitText.length();
        }
        widths = new float[length];
        maxPaint.getTextWidths(limitText, widths);
        for (int k = 0; k < length; ++k) {
            textWidth += widths[k];
        }
        // getScrollX is added because onDraw's canvas scrolls with the text, so the counter stays
        // fixed on screen.
        return (getWidth() + getScrollX()) - textWidth - getPaddingRight();
    }

    /**
     * Right-aligns the "/max" text alone, which puts it right after the count placed by
     * measureCounterX.
     */
    protected float measureSuffixX(String limitText) {
        int length;
        float[] widths;
        float textWidth = 0;

        length = 0;
        if (!TextUtils.isEmpty(limitText)) {
            length = limitText.length();
        }
        widths = new float[length];
        maxPaint.getTextWidths(limitText, widths);
        for (int k = 0; k < length; ++k) {
            textWidth += widths[k];
        }
        return (getWidth() + getScrollX()) - textWidth - getPaddingRight();
    }

    /**
     * Returns the text baseline. Style 0 puts it one text height below the top padding, using the
     * larger of the two sizes; style 1 and any other value put it on the bottom padding edge.
     */
    protected float getLimitIndicatorY() {
        float y = 0;
        switch (limitStyle) {
            case 0:
                y = getScrollY() + getPaddingTop();
                if (maxTextSize > curTextSize) {
                    y += maxTextSize;
                } else {
                    y += curTextSize;
                }
                break;
            case 1:
                y = (getScrollY() + getHeight() - getPaddingBottom());
                break;
            default:
                y = (getScrollY() + getHeight() - getPaddingBottom());
                break;
        }
        return y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxLength != -100 && limitVisible) {
            // With 12 characters typed and a limit of 60 this draws "12" and then "/60".
            String currText = String.valueOf(currentLength);
            String limitText = "/" + maxLength;
            float xCur = measureCounterX(currText, limitText);
            float xLim = measureSuffixX(limitText);
            float y = getLimitIndicatorY();
            canvas.drawText(currText, xCur, y, curPaint);
            canvas.drawText(limitText, xLim, y, maxPaint);
        }
    }

    //动态设置当前限制字符串颜色
    public void setCurTextColor(int color) {
        // Only the paint changes; the new color appears at the next redraw.
        curPaint.setColor(color);
    }

    //动态设置最终限制字符串颜色
    public void setMaxTextColor(int color) {
        maxPaint.setColor(color);
    }
}
