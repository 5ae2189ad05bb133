/*
 * Checks that TemplateBuilder turns an HTML page into a bitmap as wide as the target width it was
 * given. The test fakes the page load, fixes the page height at 600 and fires onPageFinished
 * itself. It then runs the looper until the callback reports a size.
 */
package com.dorsaza.upos.sdk.printer.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateBuilderTest {

    @Test
    public void rendersTheTemplateToABitmapOfTheTargetWidth() throws Exception {
        TemplateBuilder builder = new TemplateBuilder(RuntimeEnvironment.getApplication(), 384);
        final int[] size = new int[2];
        builder.build("<html><body><h1>小票</h1></body></html>", new TemplateBuilder.Callback() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
            }
        });
        // Read after build, because build is what sets the width of the laid-out page.
        int contentWidth = builder.contentWidth;
        // Robolectric's WebView has no engine: the page, 600px tall, finishes loading when the test says so.
        builder.webView.setMinimumHeight(600);
        shadowOf(builder.webView).getWebViewClient().onPageFinished(builder.webView, null);
        // Polls for at most 500 × 10 ms, about five seconds, and stops as soon as the callback has
        // set a width.
        for (int i = 0; i < 500 && size[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(384, size[0]);
        // The height scales with the width. If contentWidth were 768, a 600 px page would come out
        // 600 × 384 / 768 = 300 px tall.
        assertEquals(600 * 384 / contentWidth, size[1]);
    }
}
