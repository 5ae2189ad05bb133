package com.dorsaza.upos.sdk.printer.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Renders an HTML print template to a black and white Bitmap of the printer's width. The page is
 * laid out in a WebView as wide as the screen; when it has loaded, RenderTask draws it, scales it
 * to targetWidth and hands the result to the callback on the main thread.
 */
public class TemplateBuilder {

    public interface Callback {
        void onGetBitmap(Bitmap bitmap);
    }

    private final Context context;
    final Object lock = new Object();
    int contentWidth;
    int contentHeight;
    int targetWidth;
    WebView webView;
    Bitmap resultBitmap;
    Callback callback;

    public TemplateBuilder(Context context, int targetWidth) {
        this.context = context;
        this.targetWidth = targetWidth;
        contentWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Each build renders in a new WebView, which RenderTask destroys when done.
     */
    public void build(String template, Callback callback) {
        this.callback = callback;
        webView = new WebView(context);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's height is the WebView's height when it may grow freely.
                view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                contentHeight = view.getMeasuredHeight();
                view.layout(0, 0, contentWidth, contentHeight);
                new RenderTask(TemplateBuilder.this).execute();
            }
        });
        webView.loadDataWithBaseURL(null, template, "text/html", "utf-8", null);
    }

    /**
     * Leaves in owner.resultBitmap a copy of bitmap in black and white only, as a thermal printer
     * prints it: a pixel darker than mid grey is black.
     */
    static void convertBitmap(TemplateBuilder owner, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = gray < 128 ? Color.BLACK : Color.WHITE;
        }
        owner.resultBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    void release() {
        recycleBitmap(resultBitmap);
        resultBitmap = null;
        webView = null;
        callback = null;
    }
}
