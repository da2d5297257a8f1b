/*
 * Keeps up to the first nine URLs and a bitmap array of the same length; every compose draws a
 * fresh bitmap of the set size from that array and sets it as the image. load composes at once
 * with placeholders, then starts one Glide request per URL sized to a grid cell, and each arrival
 * fills its slot and composes again. displayImage must come before load, since it sizes the array.
 */
package com.ixvafen.muliao.nine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * A group avatar composed from up to nine member pictures in a grid (one, two or three per row),
 * drawn on a light background. Pictures not loaded (yet) show the default image.
 * Use: displayImage(urls).synthesizedWidthHeight(w, h).defaultImage(res).load().
 */
public class SynthesizedImageView extends ImageView {
    private static final int MAX = 9;
    private final List<String> urls = new ArrayList<>();
    private Bitmap[] pictures = new Bitmap[0];
    private Bitmap defaultBitmap;
    private int width = 200;
    private int height = 200;

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynthesizedImageView displayImage(List<String> images) {
        urls.clear();
        if (images != null) {
            // subList bounds the copy, so a longer list keeps its first nine; null leaves no
            // pictures.
            urls.addAll(images.subList(0, Math.min(MAX, images.size())));
        }
        // A fresh array drops bitmaps from an earlier list, and its length sets the grid layout.
        pictures = new Bitmap[urls.size()];
        return this;
    }

    public SynthesizedImageView synthesizedWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public SynthesizedImageView defaultImage(int resId) {
        defaultBitmap = BitmapFactory.decodeResource(getResources(), resId);
        return this;
    }

    /** Draws the grid now and again as each picture arrives. */
    public void load() {
        compose();
        int cell = cellSize();
        for (int i = 0; i < urls.size(); i++) {
            final int at = i;
            Glide.with(getContext()).asBitmap().load(urls.get(i)).into(new SimpleTarget<Bitmap>(cell, cell) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A later displayImage with fewer URLs can shrink the array before an older
                    // request finishes; the check keeps that from indexing past the end.
                    if (at < pictures.length) {
                        pictures[at] = resource;
                        compose();
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }
            });
        }
    }

    private int columns() {
        int n = pictures.length;
        // One picture: 1 column; two to four: 2; five to nine: 3.
        return n <= 1 ? 1 : n <= 4 ? 2 : 3;
    }

    private int gap() {
        return Math.max(1, width / 40);
    }

    private int cellSize() {
        int cols = columns();
        // Example: 200x200 with 5 pictures gives gap 5, 3 columns, and cell (200 - 20) / 3 = 60.
        return (Math.min(width, height) - gap() * (cols + 1)) / cols;
    }

    private void compose() {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        int n = pictures.length;
        int cols = columns();
        int rows = (n + cols - 1) / cols;
        int cell = cellSize();
        int gap = gap();
        // Example: 5 pictures make 2 rows, so top = (200 - 120 - 5) / 2 = 37.
        int top = (height - rows * cell - (rows - 1) * gap) / 2;
        // the first row takes the remainder and is centred
        int firstRow = n % cols == 0 ? cols : n % cols;
        for (int i = 0; i < n; i++) {
            // Example: 5 pictures in 3 columns give firstRow 2, so indices 0-1 fill row 0 and 2-4
            // fill row 1 at columns 0-2.
            int row = i < firstRow ? 0 : (i - firstRow) / cols + 1;
            int col = i < firstRow ? i : (i - firstRow) % cols;
            int inRow = row == 0 ? firstRow : cols;
            // Example: row 0 with 2 cells of 60 and gap 5 starts at (200 - 120 - 5) / 2 = 37, and
            // its second cell at 102.
            int left = (width - inRow * cell - (inRow - 1) * gap) / 2 + col * (cell + gap);
            int y = top + row * (cell + gap);
            Bitmap b = pictures[i] != null ? pictures[i] : defaultBitmap;
            if (b != null) {
                canvas.drawBitmap(b, null, new Rect(left, y, left + cell, y + cell), null);
            }
        }
        setImageBitmap(out);
    }
}
