/*
 * Turns the owner's WebView into a converted bitmap in the background and hands it to the owner's
 * callback. doInBackground draws the view at contentWidth by contentHeight, scales it to
 * targetWidth and runs TemplateBuilder.convertBitmap under owner.lock. onPostExecute runs on the
 * UI thread: it delivers any non-null result, then always destroys the WebView and releases the
 * owner under the same lock. Any exception or OutOfMemoryError yields null, which skips the
 * callback but not the cleanup.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

class RenderTask extends AsyncTask<Void, Void, Bitmap> {

    final TemplateBuilder owner;

    RenderTask(TemplateBuilder owner) {
        this.owner = owner;
    }

    protected Bitmap doInBackground(Void... voids) {
        Log.d("PrinterSample", "doInBackground()");

        Bitmap result = null;
        Bitmap bitmap = null;
        try {
            int width = owner.contentWidth;
            int height = owner.contentHeight;

            Log.d("PrinterSample", "doInBackground(), after computer width=" + width);
            Log.d("PrinterSample", "doInBackground(), after computer height=" + height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            WeakReference<Bitmap> weakRef = new WeakReference<>(bitmap);
            bitmap = weakRef.get();
            Canvas canvas = new Canvas(bitmap);
            owner.webView.draw(canvas);
            // Keeps the aspect ratio at the target width by multiplying before dividing: 720x1280
            // content at targetWidth 384 gives 384*1280/720 = 682 after truncation.
            int dstHeight = (owner.targetWidth * height) / width;
            Bitmap zoomed = Bitmap.createScaledBitmap(bitmap, owner.targetWidth, dstHeight, true);
            Log.d("PrinterSample", "getByteCount before：" + zoomed.getByteCount());
            Log.d("PrinterSample", "getByteCount after：" + zoomed.getByteCount());

            Bitmap zoomedBit = new WeakReference<>(zoomed).get();
            // The unscaled bitmap is freed once the scaled copy exists, before the conversion
            // allocates more.
            owner.recycleBitmap(bitmap);
            if (zoomedBit != null) {
                Log.d("PrinterSample", "doInBackground(), convertBitmap() begin.");
                synchronized (owner.lock) {
                    Log.d("PrinterSample", "get syncObj 2");
                    // the converted image is left in resultBitmap
                    TemplateBuilder.convertBitmap(owner, zoomedBit);
                    owner.recycleBitmap(zoomedBit);
                    // Taking resultBitmap and nulling it under the lock hands the image to this
                    // task's return value before release() can run under the same lock.
                    result = owner.resultBitmap;
                    owner.resultBitmap = null;
                }
                Log.d("PrinterSample", "doInBackground(), convertBitmap() end.");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            owner.recycleBitmap(bitmap);
            return null;
        } catch (OutOfMemoryError e) {
            owner.recycleBitmap(bitmap);
            return null;
        }
    }

    protected void onPostExecute(Bitmap result) {
        Log.d("PrinterSample", "onPostExecute(), result = " + result);
        if (result != null) {
            // The result is recycled as soon as onGetBitmap returns, so the callback must finish
            // with it, or copy it, before returning.
            owner.callback.onGetBitmap(result);
            owner.recycleBitmap(result);
        }
        if (owner.webView != null) {
            ViewParent pViewParent = owner.webView.getParent();
            if (pViewParent != null) {
                try {
                    Log.d("PrinterSample", "remove webview");
                    ((ViewGroup) pViewParent).removeView(owner.webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            owner.webView.removeAllViews();
            owner.webView.destroy();
        }
        synchronized (owner.lock) {
            Log.d("PrinterSample", "get syncObj 3");
            owner.release();
        }
        Log.d("PrinterSample", "onPostExecute() end.");
    }
}
