// Stand-in for android-gif-drawable (pl.droidsonroids.gif): an ImageView whose GIF src (android:src naming a
// .gif resource) becomes a GifDrawable; any other src is shown as ImageView shows it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useGifSrc(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        useGifSrc(attrs);
    }

    private void useGifSrc(AttributeSet attrs) {
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (id != 0 && isGif(id)) setImageDrawable(new GifDrawable(getResources(), id));
    }

    private boolean isGif(int id) {
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        return value.string != null && value.string.toString().toLowerCase().endsWith(".gif");
    }
}
