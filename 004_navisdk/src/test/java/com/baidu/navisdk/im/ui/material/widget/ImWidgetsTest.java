/*
 * Robolectric tests for two IM widgets. CountDownEditText is built from an attribute set, with or
 * without a length limit, and must trim text past the limit and refuse emoji with a toast.
 * BubbleImageView is measured and laid out at 200 by 200, then drawn into a bitmap, and must paint
 * its image inside a shape that leaves the corners transparent. Each check reads only the widget's
 * text, the latest toast or pixels of the drawn bitmap.
 */
package com.baidu.navisdk.im.ui.material.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.baidu.navisdk.embed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImWidgetsTest {

    @Test
    public void countDownCutsPastLimitAndRejectsEmoji() {
        Context context = RuntimeEnvironment.getApplication();
        CountDownEditText edit = new CountDownEditText(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.limitTextLength, "3").build());
        // ASCII counts as half: 6 fit in a limit of 3, the 7th is cut
        edit.setText("abcdefg");
        assertEquals("abcdef", edit.getText().toString());

        edit.setText("ab");
        // Appending to text that is already there feeds the emoji in as new input. The surrogate
        // pair is removed and the two earlier characters stay.
        edit.getText().append("\uD83D\uDE00");
        assertEquals("ab", edit.getText().toString());
        // The refusal is reported only through a toast, so the check reads the last toast
        // Robolectric recorded and compares it with the string resource.
        assertEquals(context.getString(R.string.bd_im_group_count_down_edittext_disable_emoji_tip),
                ShadowToast.getTextOfLatestToast());

        // A layout that sets no limit keeps all that is typed.
        CountDownEditText free = new CountDownEditText(context, Robolectric.buildAttributeSet().build());
        free.setText("abcdefg");
        assertEquals("abcdefg", free.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bubbleDrawsBitmapInsideRoundedShape() {
        // Native graphics mode on this test makes drawing write real pixels that getPixel can read
        // back.
        BubbleImageView view = new BubbleImageView(RuntimeEnvironment.getApplication());
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        // Exact 200 by 200 specs plus layout give the view a size before draw. The assertions
        // expect the 50 by 50 bitmap to cover the view, reaching pixel (100, 5) near the top edge.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        assertEquals(Color.RED, out.getPixel(100, 100));
        assertEquals(Color.RED, out.getPixel(100, 5));
        // Corner pixels (1, 1) and (198, 198) must be fully transparent, while the edge midpoint
        // above is red, so the shape clips the image at its corners.
        assertEquals(0, Color.alpha(out.getPixel(1, 1)));
        assertEquals(0, Color.alpha(out.getPixel(198, 198)));

        // A shape without a size of its own fills the bubble with its color.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        view.setImageDrawable(shape);
        // The reused output bitmap is cleared so the second draw is judged on its own pixels.
        out.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(out));
        assertEquals(Color.BLUE, out.getPixel(100, 100));
    }
}
