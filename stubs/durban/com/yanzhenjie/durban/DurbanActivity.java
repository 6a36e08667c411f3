// Stand-in for Durban's crop screen (com.yanzhenjie.durban.DurbanActivity), which no registry serves: with no
// user to drag the frame it crops each input image centred to the asked aspect ratio, scales it down to the
// maximum width/height, saves it (JPEG or PNG) under the app's cache folder "durban" and returns the paths
// (RESULT_OK). When no input image can be read it returns RESULT_CANCELED.
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class DurbanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        ArrayList<String> inputs = request.getStringArrayListExtra(Durban.KEY_INPUT_PATHS);
        int maxWidth = request.getIntExtra(Durban.KEY_MAX_WIDTH, Integer.MAX_VALUE);
        int maxHeight = request.getIntExtra(Durban.KEY_MAX_HEIGHT, Integer.MAX_VALUE);
        float aspectX = request.getFloatExtra(Durban.KEY_ASPECT_X, 0f);
        float aspectY = request.getFloatExtra(Durban.KEY_ASPECT_Y, 0f);
        boolean png = request.getIntExtra(Durban.KEY_COMPRESS_FORMAT, Durban.COMPRESS_JPEG) == Durban.COMPRESS_PNG;

        ArrayList<String> outputs = new ArrayList<>();
        File dir = new File(getCacheDir(), "durban");
        if (inputs != null && (dir.isDirectory() || dir.mkdirs())) {
            for (String input : inputs) {
                String output = crop(input, dir, maxWidth, maxHeight, aspectX, aspectY, png);
                if (output != null) {
                    outputs.add(output);
                }
            }
        }
        if (outputs.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Durban.KEY_OUTPUT_PATHS, outputs));
        }
        finish();
    }

    private static String crop(String input, File dir, int maxWidth, int maxHeight, float aspectX, float aspectY,
                               boolean png) {
        Bitmap source = input == null ? null : BitmapFactory.decodeFile(input);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = Math.max(1, Math.round(height * aspectX / aspectY));
            } else {
                height = Math.max(1, Math.round(width * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(input).getName().replaceAll("\\.[^.]*$", "")
                + (png ? ".png" : ".jpg"));
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
